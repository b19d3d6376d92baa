/*
 * Draws the update panel for the current DownloadState, holding the context and coroutine scope
 * that its button actions need. Each phase shows a single control: a button to start, a spinner
 * while work runs, a button to install, the steps to allow installs from this source, or an error
 * with a retry. The buttons hand their work to DownloadAction or SupportLinkAction. The error text
 * and the retry label are read from PermissionStatusStore state.
 */
package app.tutoring

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.DownloadState
import app.actions.PermissionStatusStore
import app.ui.screens.LoadingIndicator
import app.ui.screens.PrimaryButton
import kotlinx.coroutines.CoroutineScope

internal class UpdateStatusContent(private val context: Context, private val scope: CoroutineScope) {
    @Composable
    operator fun invoke(phase: DownloadState) {
        // Branches on the ordinal rather than the constant, so reordering DownloadState's entries
        // changes which panel each phase shows.
        when (phase.ordinal) {
            0 -> {
                val icon = MaterialIcons.icon("download", "M4 16v1a3 3 0 003 3h10a3 3 0 003-3v-1m-4-4l-4 4m0 0l-4-4m4 4V4", 2.0f)
                // DownloadAction with mode 1 is remembered per scope and context, so recomposition
                // reuses the same action object.
                PrimaryButton("Mettre à jour maintenant", icon, remember(scope, context) { DownloadAction(scope, context, 1) })
            }
            // Both ordinals 1 and 2 show only the spinner, with no button to press.
            1, 2 -> {
                LoadingIndicator()
            }
            3 -> {
                val icon = MaterialIcons.icon("check", "M5 13l4 4L19 7", 2.5f)
                // SupportLinkAction code 1 starts the install through
                // PermissionStatusStore.install.
                PrimaryButton("Installer maintenant", icon, remember(context) { SupportLinkAction(context, 1) })
            }
            4 -> {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        "Dernière étape : autorisez Exemplo à installer sa mise à jour (une seule fois).",
                        color = Color.White,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                    )
                    Text(
                        "Dans le réglage qui s'ouvre, activez « Autoriser cette source », puis revenez ici.",
                        modifier = Modifier.padding(top = 4.dp, bottom = 12.dp),
                        color = Color(0xB3FFFFFF),
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center,
                    )
                    val icon = MaterialIcons.icon("shield", "M9 12l2 2 4-4m5.618-4.016A11.955 11.955 0 0112 2.944a11.955 11.955 0 01-8.618 3.04A12.02 12.02 0 003 9c0 5.591 3.824 10.29 9 11.622 5.176-1.332 9-6.03 9-11.622 0-1.042-.133-2.052-.382-3.016z", 2.0f)
                    // SupportLinkAction code 0 opens the system setting for installing from this
                    // source.
                    PrimaryButton("Ouvrir le réglage", icon, remember(context) { SupportLinkAction(context, 0) })
                }
            }
            5 -> {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // Falls back to a generic message when errorMessage is null.
                    Text(
                        PermissionStatusStore.errorMessage.value ?: "Une erreur est survenue.",
                        modifier = Modifier.padding(bottom = 12.dp),
                        color = Color(0xFFFECACA),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                    )
                    val icon = MaterialIcons.icon("refresh", "M4 4v5h.582m15.356 2A8.001 8.001 0 004.582 9m0 0H9m11 11v-5h-.581m0 0a8.003 8.003 0 01-15.357-2m15.357 2H15", 2.0f)
                    PrimaryButton(
                        if (PermissionStatusStore.downloadedBytes.longValue > 0L) "Reprendre" else "Réessayer",
                        icon,
                        remember(scope, context) { DownloadAction(scope, context, 0) }
                    )
                }
            }
            else -> {
                // An ordinal above 5 has no panel and throws.
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
