/*
 * Small pieces of the tutor's tools, each drawn with the Composer and flags Java holds and
 * recomposed through its restart body (the *Action classes beside this file).
 */
package app.tutoring

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.screens.restartable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private fun date(ms: Long) = SimpleDateFormat("d MMM yyyy, HH:mm", Locale.FRANCE).format(Date(ms))

object TutoringScreens {
    /** A certificate being exported: its title, how far along (percent) and when. */
    @JvmStatic fun ExportCertificate(title: String, modifier: Modifier?, progress: Int, timestamp: Long, composer: Composer, changed: Int, default: Int) =
        restartable(composer, changed, 0x65787063, ExportCertificateAction(title, modifier, progress, timestamp, changed, default)) {
            Column((modifier ?: Modifier).fillMaxWidth().padding(12.dp)) {
                Text(title, style = MaterialTheme.typography.titleSmall)
                LinearProgressIndicator({ DispatchAction(progress, 0)() as Float }, Modifier.fillMaxWidth().padding(vertical = 6.dp))
                Text(date(timestamp), color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }

    /** A publication being sent: its title and text, with how far the sending is. */
    @JvmStatic fun PublishPost(title: String, text: String, progress: Float, modifier: Modifier?, composer: Composer, changed: Int, default: Int) =
        restartable(composer, changed, 0x70756270, PublishPostAction(title, text, progress, modifier, changed, default)) {
            Column((modifier ?: Modifier).fillMaxWidth().padding(12.dp)) {
                Text(title, style = MaterialTheme.typography.titleSmall)
                Text(text)
                if (progress > 0f) LinearProgressIndicator({ progress }, Modifier.fillMaxWidth().padding(top = 6.dp))
            }
        }

    /** The publish button, showing [content] and, while sending, the progress. */
    @JvmStatic fun PublishPostConfirm(modifier: Modifier?, onClick: () -> Unit, progress: Float, content: ComposableLambda, composer: Composer, changed: Int, default: Int) =
        restartable(composer, changed, 0x70756263, PublishPostAction(modifier, onClick, progress, content, changed, default)) {
            Button(onClick, modifier ?: Modifier, enabled = progress == 0f) { content.invoke(this, currentComposer, 0) }
        }

    /** Saves the draft [draftId]; disabled once published or when not [enabled]. */
    @JvmStatic fun SaveDraft(draftId: String, modifier: Modifier?, isDraft: Boolean, isPublished: Boolean, enabled: Boolean, onSave: () -> Unit,
                             composer: Composer, changed: Int, default: Int) =
        restartable(composer, changed, 0x73617664, SaveDraftAction(draftId, modifier, isDraft, isPublished, enabled, onSave, changed, default)) {
            OutlinedButton(onSave, modifier ?: Modifier, enabled = enabled && !isPublished) {
                Text(if (isDraft) "Enregistrer le brouillon" else "Enregistrer")
            }
        }

    @JvmStatic fun SyncDraft(text: String, modifier: Modifier?, isDraft: Boolean, onSync: () -> Unit, composer: Composer, changed: Int, default: Int) =
        restartable(composer, changed, 0x73796e63, SyncDraftAction(text, modifier, isDraft, onSync, changed, default)) {
            Row(modifier ?: Modifier) {
                Text(text, Modifier.weight(1f))
                if (isDraft) TextButton(onSync) { Text("Synchroniser") }
            }
        }

    /** When a user's digest covers: from [start] to [end]. */
    @JvmStatic fun ScheduleDigest(userName: String, start: Long, end: Long, composer: Composer, changed: Int, default: Int) =
        restartable(composer, changed, 0x64696773, ScheduleDigestAction(userName, start, end, changed, default)) {
            Text("$userName : du ${date(start)} au ${date(end)}")
        }

    @JvmStatic fun ScheduleReminder(userName: String, timestamp: Long, composer: Composer, changed: Int, default: Int) =
        restartable(composer, changed, 0x72656d69, ScheduleReminderAction(changed, default, timestamp, userName)) {
            Text("$userName : rappel le ${date(timestamp)}")
        }

    /** A line of a sheet with its close button. */
    @JvmStatic fun SheetDismiss(text: String, flag: Boolean, onClick: () -> Unit, composer: Composer, changed: Int, default: Int) =
        restartable(composer, changed, 0x73686431, SheetDismissAction(text, flag, onClick, changed, default, 0)) {
            Row { Text(text, Modifier.weight(1f)); if (flag) TextButton(onClick) { Text("Fermer") } }
        }

    /** The same with the close button as the line's action. */
    @JvmStatic fun SheetDismissWithAction(text: String, flag: Boolean, onClick: () -> Unit, composer: Composer, changed: Int, default: Int) =
        restartable(composer, changed, 0x73686432, SheetDismissAction(text, flag, onClick, changed, default, 1)) {
            TextButton(onClick, enabled = flag) { Text(text) }
        }
}
