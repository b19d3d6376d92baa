/* The session, list items and click actions the Mémoire screens name under data. */
package data

import android.app.TimePickerDialog
import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import app.actions2.ColorSchemes
import app.actions2.FileSource
import app.actions2.LocalStore
import app.actions2.SyncPlanTask
import app.tutoring.CookieCleaner
import com.voskil.app.VoskilApp
import kotlinx.coroutines.launch
import java.io.File
import app.actions2.ReminderScheduler
import app.actions2.TimeSetListener
import app.tutoring.PendingRemovalState
import org.json.JSONObject

typealias Session = app.actions.AuthSession

/** A course of the learner's list. */
class Item(val id: String, val title: String, val json: JSONObject)

/**
 * Has the shape of app.actions.DispatchAction: becomes `typealias CallbackAction = app.actions.DispatchAction`
 * when that file joins the build. Until then it runs, as DispatchAction does, the kinds the Mémoire screens
 * build: 1 (a choice chip), 6 (a camera photo), 10 (a link), 14 (the plan) and 16 (a voice note).
 */
class CallbackAction(val firstArg: Any?, val secondArg: Any?, val thirdArg: Any?, val kind: Int) : () -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        val f = firstArg; val g = secondArg; val h = thirdArg
        when (kind) {
            1 -> (f as (String, String) -> Unit).invoke(g as String, h as String)
            6 -> {
                val context = f as Context
                val photo = File(File(context.cacheDir, "photos").apply { mkdirs() }, "photo-" + System.currentTimeMillis() + ".jpg")
                val uri = FileProvider.getUriForFile(context, context.packageName + ".files", photo)
                (g as MutableState<Uri?>).value = uri
                runCatching { (h as ActivityResultLauncher<Uri>).launch(uri) }.exceptionOrNull()?.let { PendingRemovalState.show("Aucune application Appareil photo.") }
            }
            10 -> {
                val url = g as MutableState<String>
                if (!ColorSchemes.urlRegex.containsMatchIn(url.value)) PendingRemovalState.show("Collez une adresse qui commence par https://")
                else (f as (String, String) -> Unit).invoke(url.value, (h as MutableState<String>).value)
            }
            14 -> {
                val plan = h as MutableState<String>
                LocalStore.save(mapOf("plan" to plan.value))
                (f as JSONObject).optJSONObject("project")?.put("plan", plan.value)
                if (app.actions.Session.current() != null) VoskilApp.appScope.launch(block = SyncPlanTask(plan, null))
                CookieCleaner.clear(); PendingRemovalState.show("Plan enregistré."); (g as () -> Any?).invoke()
            }
            16 -> if ((f as Context).checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) (g as FileSource).start()
                else (h as ActivityResultLauncher<String>).launch(Manifest.permission.RECORD_AUDIO)
        }
        return Unit
    }
}

/** Opens the 24-hour picker of the writing reminders' time ([code] 7), seeded with [hour]; the choice is stored and shown. */
class PickerAction(val context: Context, val code: Int, val hour: MutableIntState) : () -> Unit {
    override fun invoke() {
        val minute = mutableIntStateOf(ReminderScheduler.reminders.minute)
        TimePickerDialog(context, TimeSetListener(hour, minute), hour.intValue, minute.intValue, true).show()
    }
}
