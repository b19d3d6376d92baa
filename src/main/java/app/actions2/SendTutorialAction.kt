/*
 * Uploads a tutoring message with an optional attachment, then resets the composer and reloads the
 * conversation. The form fields are copied, and the key and an optional chapter id are added to
 * the copy. After a successful upload, the reset, chapter and busy states are cleared before
 * loadMessages refills the message list.
 */
package app.actions2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.actions.ApiClient
import app.actions.ApiException
import app.actions.MultipartPart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.notifyMessageSent
import app.tutoring.PendingRemovalState

class SendTutorialAction(
    private val fields: Map<String, Any?>,
    private val attachment: MultipartPart?,
    private val key: String,
    private val chapterState: MutableState<Int?>,
    private val resetState: MutableState<Any?>,
    private val busyState: MutableState<String?>,
    private val messages: SnapshotStateList<TutoringMessage>,
    private val loaded: MutableIntState,
    private val titleState: MutableState<Any?>,
    private val spaceState: MutableState<Any?>,
    private val chaptersState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Copying leaves the caller's map unchanged while the extra entries are added.
            val payload = fields.toMutableMap()
            payload["k"] = key
            val chapterId = chapterState.value
            if (chapterId != null) {
                payload["chapter_id"] = chapterId.toString()
            }
            val attachments = if (attachment != null) listOf(attachment) else emptyList()
            // The upload runs on the IO dispatcher, so the network call stays off the caller's
            // thread.
            withContext(Dispatchers.IO) {
                ApiClient.upload("tutorat/envoyer", payload, attachments)
            }
            notifyMessageSent()
            resetState.value = null
            chapterState.value = null
            busyState.value = null
            loadMessages(key, messages, loaded, titleState, spaceState, chaptersState, errorState)
        } catch (exc: ApiException) {
            // On failure only the busy state is cleared, so the chosen chapter and the reset state
            // stay as they were for another attempt.
            PendingRemovalState.show(exc.message ?: "Message non envoyé.")
            busyState.value = null
        }
    }
}
