/*
 * Runs one support or settings action, chosen by an integer code, against the given context. Some
 * codes open fixed web pages or a chat link. Others open the unknown-sources setting, start the
 * install through PermissionStatusStore, or show a reminder time picker. The result is always
 * Unit.
 */
package app.tutoring

import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.actions.AuthSession
import app.actions.PermissionStatusStore
import app.actions2.ReminderSettings
import app.actions2.ReminderTimeListener
import app.ui.screens.openUrl

internal class SupportLinkAction(private val context: Context, private val action: Int) : () -> Unit {
    override fun invoke(): Unit {
        when (action) {
            0 -> {
                // Any exception from startActivity is caught and dropped, for example when no
                // activity handles this settings intent, so the tap then does nothing.
                runCatching {
                    context.startActivity(
                        Intent(
                            "android.settings.MANAGE_UNKNOWN_APP_SOURCES",
                            Uri.parse("package:" + context.packageName)
                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            }
            1 -> {
                PermissionStatusStore.install(context)
            }
            2 -> {
                openUrl(context, "https://www.tutorat.example/espace-tuteur")
            }
            3 -> {
                openUrl(context, "https://www.tutorat.example/espace-tuteur/tps")
            }
            4 -> {
                openUrl(context, "https://www.tutorat.example/aide/apprenant.html")
            }
            5 -> {
                openUrl(context, "https://www.tutorat.example/cgu")
            }
            6 -> {
                // The link is built from whatever value supportPhone holds at the time of the tap.
                openUrl(context, "https://wa.me/" + AuthSession.supportPhone.value)
            }
            7 -> {
                val listener = ReminderTimeListener(context)
                // The picker opens at 6:00 in 24-hour mode, and ReminderTimeListener receives the
                // chosen time.
                TimePickerDialog(context, listener, 6, 0, true).show()
            }
            8 -> {
                openUrl(context, "https://www.tutorat.example/memoire/conditions")
            }
            else -> {
                // Reminders are switched off before the support chat opens, unlike code 6, which
                // only opens the chat.
                ReminderSettings.setEnabled(false)
                openUrl(context, "https://wa.me/" + AuthSession.supportPhone.value)
            }
        }
        return Unit
    }
}
