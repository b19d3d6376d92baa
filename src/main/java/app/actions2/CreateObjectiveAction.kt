/*
 * Posts a new objective linking tutor tutorId and learner learnerId to the API, then clears the title and
 * due date, sets savingState to false and calls onDone. If the post throws an ApiException, the
 * error is shown, savingState is set to false so the form can be sent again, and the function
 * returns before the other state is touched.
 */
package app.actions2

import app.actions.ApiClient
import app.actions.ApiException
import app.tutoring.PendingRemovalState
import app.ui.screens.ComposeHelpers

internal suspend fun CreateObjectiveAction(
    tutorId: Int,
    learnerId: Int,
    onDone: () -> Unit,
    titleState: androidx.compose.runtime.MutableState<String>,
    dueDateState: androidx.compose.runtime.MutableState<String>,
    savingState: androidx.compose.runtime.MutableState<Boolean>
) {
    try {
        val title = titleState.value
        // An empty or whitespace-only due date is sent as null rather than as text. For example, "
        // " becomes null and "2" stays "2".
        val dueDate = dueDateState.value.ifBlank { null }
        ApiClient.post(
            "tutorat/objectifs",
            ComposeHelpers.jsonObjectOf(
                "tutor_id" to tutorId,
                "learner_id" to learnerId,
                "title" to title,
                "due_date" to dueDate
            )
        )
    } catch (e: ApiException) {
        // When the exception carries no message, the generic "Erreur." text is shown instead.
        PendingRemovalState.show(e.message ?: "Erreur.")
        savingState.value = false
        return
    }
    savingState.value = false
    titleState.value = ""
    dueDateState.value = ""
    onDone()
}
