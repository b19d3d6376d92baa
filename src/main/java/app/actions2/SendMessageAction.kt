/*
 * Posts the message content with the route's receiver, course and chapter ids to messages/send. On
 * success it empties contentState and raises counter by one. On ApiException it
 * shows the exception text, or "Envoi impossible." when that is null.
 */
package app.actions2

import app.actions.ApiClient
import app.actions.ApiException
import app.tutoring.ChatRoute
import app.tutoring.PendingRemovalState
import app.ui.screens.ComposeHelpers
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope

class SendMessageAction(
    val route: ChatRoute,
    val content: String,
    val contentState: MutableState<String>,
    val counter: MutableIntState,
    val sendingState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            ApiClient.post(
                "messages/send",
                ComposeHelpers.jsonObjectOf(
                    "receiver_id" to route.receiverId,
                    "course_id" to route.courseId,
                    "content" to content,
                    "chapter_id" to route.chapterId
                )
            )
            // These steps run only after post returns without throwing, so a failed send keeps the
            // draft text.
            contentState.value = ""
            counter.intValue = counter.intValue + 1
        } catch (exception: ApiException) {
            PendingRemovalState.show(exception.message ?: "Envoi impossible.")
        }
        // This runs after both success and ApiException, but any other exception type leaves the
        // try early and skips it.
        sendingState.value = false
    }
}
