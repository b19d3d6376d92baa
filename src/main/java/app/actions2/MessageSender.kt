/*
 * Sends the trimmed text, with the attachment when there is one, as a single request on the IO
 * dispatcher, then updates the screen from the response. On success it notifies listeners, scrolls
 * the message list to its end, shows the reply when the response has one and schedules
 * notifications. An ApiException shows its message instead.
 */
package app.actions2

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.actions.ApiException
import app.actions.ApiRequest
import app.actions.MultipartPart
import app.actions.NetworkCallSuspend
import app.alerts.NotifierScheduler
import app.tutoring.MessageEvents
import app.tutoring.PendingRemovalState
import app.ui.screens.ComposeHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** Envoie un message (avec pièce jointe éventuelle), puis fait défiler la liste et affiche la réponse. */
internal class MessageSender(private val text: String,
    private val attachment: MultipartPart?,
    private val presetText: String?,
    private val context: Context,
    private val input: MutableState<String>,
    private val messages: SnapshotStateList<*>,
    private val listState: LazyListState,
    private val sending: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val body = text.trim()
            val fields = mapOf("body" to body)
            val parts = if (attachment != null) listOf(attachment) else emptyList()
            val request = ApiRequest("vrm/messages", fields, parts, 0)
            val response = withContext(Dispatchers.IO, NetworkCallSuspend(request, null)) as JSONObject
            // The input is cleared only when presetText is null; with a preset text the field
            // keeps its content.
            if (presetText == null) {
                input.value = ""
            }
            MessageEvents.notifySent()
            scrollToEnd(messages, listState)
            val reply = ComposeHelpers.getString("response", response)
            if (reply != null) {
                PendingRemovalState.show("Envoyé. Réponse $reply.")
            }
            NotifierScheduler.startFastMode(context)
        } catch (error: ApiException) {
            PendingRemovalState.show(error.message ?: "Erreur.")
        }
        // Reached after success and after an ApiException alike, so the sending flag is cleared in
        // both cases.
        sending.value = false
    }
}
