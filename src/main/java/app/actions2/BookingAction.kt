/*
 * Turns a booking entry's JSON into one navigation step when invoked: kind 0 opens a chat, kind 1
 * may open a tutor assignment, and any other kind opens a reservation cancel.
 */
package app.actions2

import app.tutoring.AppRouter
import app.tutoring.ChatRoute
import app.tutoring.ReservationCancel
import app.tutoring.TutorAssignment
import app.ui.screens.boolOf
import app.ui.screens.intOf
import app.ui.screens.stringOf
import org.json.JSONObject

class BookingAction(val kind: Int, val data: JSONObject) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Missing ids default to 0, and a missing name or course becomes an empty string.
                val courseId = data.intOf("course_id", 0)
                val contactId = data.intOf("contact_id", 0)
                AppRouter.navigate(
                    ChatRoute(
                        courseId, contactId,
                        stringOf("name", data).orEmpty(),
                        stringOf("course", data).orEmpty(),
                        null
                    )
                )
            }
            1 -> {
                // Skipped while the booking is not live and still pending
                val live = boolOf("live", data) || stringOf("status", data) != "en_attente"
                // Example: live false with status "en_attente" leaves the screen unchanged.
                if (live) AppRouter.navigate(TutorAssignment(data.intOf("tutor_id", 0)))
            }
            else -> AppRouter.navigate(ReservationCancel(data.intOf("id", 0)))
        }
    }
}
