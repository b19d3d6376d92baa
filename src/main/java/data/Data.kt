/* The list items and the reminder-time picker the Mémoire screens name under data. */
package data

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
import app.tutoring.PendingRemovalState
import org.json.JSONObject

/** A course of the learner's list. */
class Item(val id: String, val title: String, val json: JSONObject)

/** Opens the 24-hour picker of the writing reminders' time ([code] 7), seeded with [hour]; the choice is stored and shown. */
class PickerAction(val context: Context, val code: Int, val hour: MutableIntState) : () -> Unit {
    override fun invoke() {
        app.actions.DispatchAction(context, hour, mutableIntStateOf(ReminderScheduler.reminders.minute), 11)()
    }
}
