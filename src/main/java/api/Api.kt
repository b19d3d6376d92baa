/* The API names the feed and the tutoring space use: the signed-in session and an uploaded file. */
package api

import app.actions.AuthSession
import app.actions.TutorProfile

/** A file part of an upload. */
typealias Attachment = app.actions.MultipartPart

/** The session: the signed-in user, or null. */
object Session {
    @JvmStatic fun current(): TutorProfile? = AuthSession.currentUser()
}
