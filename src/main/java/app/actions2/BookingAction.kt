/*
 * Turns a booking entry's JSON into one navigation step when invoked: kind 0 opens a chat, kind 1
 * may open a tutor assignment, and any other kind opens a reservation cancel.
 */
package app.actions2

import app.tutoring.AppRouter
import app.tutoring.ChatRoute
import app.tutoring.ReservationCancel
import app.tutoring.TutorAssignment
import app.ui.jsonBool
import app.ui.jsonInt
import app.ui.jsonString
import org.json.JSONObject

class BookingAction(val kind: Int, val data: JSONObject) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Missing ids default to 0, and a missing name or course becomes an empty string.
                val courseId = jsonInt(data, "course_id", 0)
                val contactId = jsonInt(data, "contact_id", 0)
                AppRouter.navigate(
                    ChatRoute(
                        courseId, contactId,
                        jsonString("name", data).orEmpty(),
                        jsonString("course", data).orEmpty(),
                        null
                    )
                )
            }
            1 -> {
                // Skipped while the booking is not live and still pending
                val live = jsonBool("live", data) || jsonString("status", data) != "en_attente"
                // Example: live false with status "en_attente" leaves the screen unchanged.
                if (live) AppRouter.navigate(TutorAssignment(jsonInt(data, "tutor_id", 0)))
            }
            else -> AppRouter.navigate(ReservationCancel(jsonInt(data, "id", 0)))
        }
    }
}
