/*
 * The Mémoire and tutoring network calls that Java actions hand their states to (a goal's status,
 * a message with its part), and the small composables Java restart wrappers call.
 */
package app.actions2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.actions.ApiClient
import app.actions.ApiException
import app.actions.MultipartPart
import app.alerts.NotifierScheduler
import app.ui.screens.composeWith
import com.voskil.app.VoskilApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import androidx.compose.runtime.snapshots.SnapshotStateList

/** The look of a tile: its background and text colours (packed). */
class TileStyle(val background: Long, val text: Long)

object AppLog {
    /**
     * Posts [body] to [path] (a goal's status): [loading] while it runs; then [onDone] gets the reply and
     * [next] runs, or [error] gets the server's message ([message] when it has none).
     */
    @JvmStatic fun updateGoal(scope: CoroutineScope, onDone: (Any?) -> Any?, loading: MutableState<Any?>, error: MutableState<Any?>,
                              message: String, next: () -> Any?, path: String, body: JSONObject, silent: Boolean, flags: Int) {
        loading.value = true
        error.value = null
        scope.launch {
            try {
                onDone(ApiClient.post(path, body))
                next()
            } catch (e: ApiException) {
                error.value = e.message ?: message
            }
            loading.value = false
        }
    }

    /**
     * Sends [fields] and [part] as a multipart POST to [endpoint]: [sending] shows [label] meanwhile; the
     * message sent joins [messages] and [sent] counts it (the list scrolls to it), and the fast
     * notification mode starts; an error goes to [error].
     */
    @JvmStatic fun send(scope: CoroutineScope, sending: MutableState<Any?>, endpoint: String, error: MutableState<Any?>, input: MutableState<Any?>,
                        messages: SnapshotStateList<Any?>, sent: MutableIntState, s8: MutableState<Any?>, s9: MutableState<Any?>, s10: MutableState<Any?>,
                        s11: MutableState<Any?>, fields: Map<String, String>, part: MultipartPart?, label: String) {
        sending.value = label
        error.value = null
        scope.launch {
            try {
                val reply = withContext(Dispatchers.IO) { ApiClient.upload(endpoint, fields, listOfNotNull(part)) }
                reply.optJSONObject("message")?.let { messages.add(it) }
                sent.intValue += 1
                NotifierScheduler.startFastMode(VoskilApp.instance)
            } catch (e: ApiException) {
                error.value = e.message ?: "Erreur."
            }
            sending.value = null
        }
    }

    @JvmStatic fun JsonSection(json: JSONObject, composer: Composer, changed: Int) = JsonRenderer.Card(json, composer, changed)

    @JvmStatic fun StyledTile(icon: ImageVector, title: String, style: TileStyle, onClick: () -> Any?, composer: Composer, changed: Int) =
        logContent(icon, title, style.background, style.text, onClick, composer, changed, 0)

    /** A tappable row: [icon] and [title] in [color] on [background]. */
    @JvmStatic fun logContent(icon: ImageVector, title: String, background: Long, color: Long, onClick: () -> Any?, composer: Composer,
                              changed: Int, default: Int) = composeWith(composer, changed) {
        Row(Modifier.fillMaxWidth().clickable { onClick() }.padding(12.dp)) {
            Icon(icon, null, tint = Color(color.toULong())); Text(title, Modifier.padding(start = 8.dp), color = Color(color.toULong()))
        }
    }

    /** A message's text, cut to its first lines unless [full]; [chapter] above it when set. */
    @JvmStatic fun log(body: String, full: Boolean, chapter: Int, composer: Composer, changed: Int, default: Int) = composeWith(composer, changed) {
        Column { if (chapter > 0) Text("Chapitre $chapter", fontWeight = FontWeight.SemiBold); Text(body, maxLines = if (full) Int.MAX_VALUE else 4) }
    }
}
