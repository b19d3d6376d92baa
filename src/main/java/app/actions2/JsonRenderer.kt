package app.actions2

import android.app.DatePickerDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.MultipartPart
import app.screens.ScreenHelpers
import app.ui.jsonArray
import app.ui.jsonString
import app.ui.screens.composeWith
import com.voskil.app.VoskilApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Calendar
import androidx.compose.runtime.snapshots.SnapshotStateList

/** The Mémoire module's JSON-described blocks and the helpers around them. */
object JsonRenderer {
    /** Opens the Mémoire section [name] ("abonnement": the offers, "tout": the tools) for the item [json]. */
    @JvmStatic fun openSection(name: String, json: org.json.JSONObject) {
        ConversationLogger.selection.value = json
        ConversationLogger.open(if (name == "abonnement") "offres" else "outils")
    }

    /** Set once an encadreur has been sent to the students' conversations. */
    @JvmField var supervisorRedirected: Boolean = false

    /** Stores [value] under [key] in the form [values] and in [prefs]. */
    @JvmStatic fun storeValue(values: SnapshotStateMap<String, String>, prefs: SharedPreferences, key: String, value: String) {
        values[key] = value
        prefs.edit().putString(key, value).apply()
    }

    @JvmStatic fun savePreference(values: SnapshotStateMap<String, String>, prefs: SharedPreferences, key: String, value: String) =
        storeValue(values, prefs, key, value)

    /** Asks for a date (seeded with [value], yyyy-MM-dd) and hands the one picked to [saver]. */
    @JvmStatic fun persist(context: Context, value: String?, saver: PreferenceSaver) {
        val at = Calendar.getInstance()
        value?.split("-")?.mapNotNull { it.toIntOrNull() }?.takeIf { it.size == 3 }?.let { at.set(it[0], it[1] - 1, it[2]) }
        DatePickerDialog(context, { _, year, month, day -> saver("%04d-%02d-%02d".format(year, month + 1, day)) },
            at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH)).show()
    }

    /** Whether the Mémoire account [user] has a paid offer still running. */
    @JvmStatic fun isValid(user: JSONObject): Boolean = HomeUi.plan(user) != "gratuit" &&
        (jsonString("subscription_until", user)?.let { it >= formatDay(Calendar.getInstance()) } ?: true)

    private fun formatDay(c: Calendar) = "%04d-%02d-%02d".format(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))

    @JvmStatic fun copyText(context: Context, text: String) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("Voskil", text))
    }

    /** Keeps the answer [answer] under [key] in the Mémoire preferences. */
    @JvmStatic fun store(key: String, answer: MutableIntState, commit: Boolean) {
        val editor = LocalStore.prefs.edit().putInt(key, answer.intValue)
        if (commit) editor.commit() else editor.apply()
    }

    /** Waits until the form [values] has been loaded. */
    @JvmStatic suspend fun awaitReady(values: SnapshotStateMap<String, String>) {
        snapshotFlow { values.isNotEmpty() }.first { it }
    }

    /** The camera took the photo at [uri]: it goes to the encadreur with the text typed in [input]. */
    @JvmStatic fun onUriConfirmed(context: Context, scope: CoroutineScope, input: MutableState<String>, sending: MutableState<Boolean>,
                                  messages: SnapshotStateList<Any?>, listState: LazyListState, uri: Uri) {
        val (name, type) = ScreenHelpers.getFileInfo(context, uri)
        sending.value = true
        scope.launch(block = MessageSender(input.value, MultipartPart("file", name, type) { context.contentResolver.openInputStream(uri) },
            null, context, input, messages, listState, sending))
    }

    private fun block(json: JSONObject, composer: Composer, changed: Int) = composeWith(composer, changed) {
        Column(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
            jsonString("title", json)?.let { Text(it, fontWeight = FontWeight.SemiBold) }
            (jsonString("text", json) ?: jsonString("body", json))?.let { Text(it) }
            val items = jsonArray("items", json)
            for (i in 0 until items.length()) Text("· " + (items.optJSONObject(i)?.let { jsonString("title", it) ?: jsonString("label", it) } ?: items.opt(i)))
        }
    }

    @JvmStatic fun Banner(json: JSONObject, composer: Composer, changed: Int) = block(json, composer, changed)
    @JvmStatic fun Footer(json: JSONObject, composer: Composer, changed: Int) = block(json, composer, changed)
    @JvmStatic fun Card(json: JSONObject, composer: Composer, changed: Int) = block(json, composer, changed)
    @JvmStatic fun Tags(json: JSONObject, composer: Composer, changed: Int) = block(json, composer, changed)
    @JvmStatic fun Notes(json: JSONObject, composer: Composer, changed: Int) = block(json, composer, changed)
    @JvmStatic fun Links(json: JSONObject, composer: Composer, changed: Int) = block(json, composer, changed)
    @JvmStatic fun Timeline(json: JSONObject, composer: Composer, changed: Int) = block(json, composer, changed)
    @JvmStatic fun Stats(json: JSONObject, composer: Composer, changed: Int) = block(json, composer, changed)
    @JvmStatic fun Header(json: JSONObject, composer: Composer, changed: Int) = block(json, composer, changed)
    @JvmStatic fun Details(json: JSONObject, composer: Composer, changed: Int) = block(json, composer, changed)
    @JvmStatic fun Summary(json: JSONObject, composer: Composer, changed: Int) = block(json, composer, changed)
    @JvmStatic fun renderCard(json: JSONObject, widthFraction: Float, composer: Composer, changed: Int) = block(json, composer, changed)
    @JvmStatic fun renderObject(label: JSONObject, input: JSONObject, number: JSONObject, composer: Composer, changed: Int) = block(label, composer, changed)
    @JvmStatic fun renderArray(label: JSONObject, input: JSONObject, number: JSONObject, composer: Composer, changed: Int) = block(label, composer, changed)

    /** A small tag, in the accent colour when [style] is "accent". */
    /** [label] and [value] on one line, the label in [color]. */
    @JvmStatic fun render(label: String, value: String, color: Long, modifier: Modifier?, composer: Composer, changed: Int) = composeWith(composer, changed) {
        Row(modifier ?: Modifier) { Text("$label : ", color = Color(color.toULong())); Text(value) }
    }

    @JvmStatic fun LabelValue(label: String, value: String, composer: Composer, changed: Int, default: Int) = composeWith(composer, changed) {
        Row { Text("$label : ", fontWeight = FontWeight.SemiBold); Text(value) }
    }

    /** The value [kind] of a progress as a percentage of [fraction]. */
    @JvmStatic fun renderValue(kind: Int, fraction: Float, composer: Composer, changed: Int) = composeWith(composer, changed) {
        Text("${(fraction * 100).toInt()} %")
    }

    @JvmStatic fun renderIcon(name: String, color: Long, sizeDp: Float, composer: Composer, changed: Int) = HomeUi.icon(name, color, sizeDp, composer, changed)
    // Discover (ComposableLabels): a small tag, warm (amber), free (green) or plain.
    @JvmStatic fun tag(text: String, tone: String?, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) =
        app.ui.screens.composeWith(composer, 0) {
            val (background, foreground) = when (tone) {
                "warm" -> app.tutoring.TutoringColors.highlightContainer to app.tutoring.TutoringColors.highlight
                "free" -> app.tutoring.TutoringColors.positiveContainer to app.tutoring.TutoringColors.positive
                else -> app.tutoring.AppTheme.colors().track to app.tutoring.AppTheme.colors().text
            }
            app.ui.Badge(text, background, foreground)
        }
}
