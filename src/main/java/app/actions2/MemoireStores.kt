/*
 * The Mémoire module's state kept on the phone and synced: the project's fields (LocalStore), the
 * guide's progress (ProgressStore), the coach state (Session), the faculties and their filières,
 * the tools' sheets and notices, and the small holders (Busy, PreviewHolder) and Dispatcher.
 */
package app.actions2

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color
import app.actions.ApiClient
import app.actions.AuthSession
import com.voskil.app.VoskilApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import org.json.JSONArray
import org.json.JSONObject
import kotlin.coroutines.Continuation

/** The project's fields (subject, university, faculty, filiere, method, start_date, defense_date, plan), kept on the phone. */
object LocalStore {
    val prefs: SharedPreferences get() = VoskilApp.instance.getSharedPreferences("vrm_projet", Context.MODE_PRIVATE)

    fun values(): Map<String, String> = prefs.all.mapNotNull { (key, value) -> (value as? String)?.let { key to it } }.toMap()

    @JvmStatic fun save(fields: Map<String, String>) = prefs.edit().apply { fields.forEach { (key, value) -> putString(key, value) } }.apply()
}

/** Sends the project kept on the phone, with the plan [plan], to vrm/projet; failures leave it on the phone. */
class SyncPlanTask(private val plan: MutableState<String>, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { ApiClient.post("vrm/projet", JSONObject(LocalStore.values() + ("plan" to plan.value))) }
    }
}

/** The guide's progress: the step reached and each ticked checklist entry ("c<n>"). */
object ProgressStore {
    val prefs: SharedPreferences get() = VoskilApp.instance.getSharedPreferences("vrm_guide", Context.MODE_PRIVATE)

    @JvmStatic fun snapshot(): JSONObject = JSONObject(prefs.all.filterValues { it is Boolean || it is Int })

    /** Takes the progress the server keeps (after signing in on another phone). */
    fun load(progress: JSONObject) = prefs.edit().apply {
        for (key in progress.keys()) when (val value = progress.get(key)) { is Boolean -> putBoolean(key, value); is Int -> putInt(key, value) }
    }.apply()
}

/** The Mémoire state values kept on the phone ("stage": the coach tour's stage). */
object StateStore {
    private val prefs get() = VoskilApp.instance.getSharedPreferences("vrm_state", Context.MODE_PRIVATE)
    private val values: MutableMap<String, String> by lazy { prefs.all.mapValues { it.value.toString() }.toMutableMap() }

    @JvmStatic fun values(): MutableMap<String, String> = values

    @JvmStatic fun commit() = prefs.edit().apply { values.forEach { (key, value) -> putString(key, value) } }.commit()
}

/** The Mémoire account ({plan, subscription_until, encadreur, is_encadreur, whatsapp, unread, coach}) of the signed-in user. */
object Session {
    @JvmField val account: MutableState<JSONObject> = mutableStateOf(JSONObject())

    @JvmStatic fun state(): JSONObject = account.value

    @JvmStatic fun currentUser(): Any? = AuthSession.currentUser()

    /** Forgets the account loaded. */
    @JvmField val store: () -> Unit = { account.value = JSONObject() }
}

/** The filières of each faculty, from the universities the profile lists. */
object FacultyRepository {
    @JvmField val universities: MutableState<JSONArray> = mutableStateOf(JSONArray())

    @JvmStatic fun faculties(university: String): List<JSONObject> = (0 until universities.value.length())
        .map { universities.value.getJSONObject(it) }.firstOrNull { it.optString("name") == university }
        ?.optJSONArray("faculties")?.let { array -> List(array.length()) { array.getJSONObject(it) } } ?: emptyList()

    @JvmStatic fun programsFor(university: String, faculty: String): Collection<String> =
        faculties(university).firstOrNull { it.optString("name") == faculty }?.optJSONArray("programs")
            ?.let { array -> List(array.length()) { array.getString(it) } } ?: emptyList()
}

/** A tool of the tools list; an id "r:<id>" names a resource. */
class ToolEntry(val id: String, val title: String)

/** The sheet of a tool ([type] 1: the upsell of an "autonome" tool, with its prompt filled in). */
class ToolSheet(val type: Int, val extra: Any?, val title: String, val desc: String, val prompt: String?)

/** A notice over the Mémoire screen ([kind] 9: an offer's feature the user lacks). */
class Notice(val kind: Int, val extra: Any?, val title: String, val text: String, val action: Any?)

object Busy {
    val busy = mutableStateOf(false)
    fun set(value: Boolean) { busy.value = value }
}

object PreviewHolder {
    @JvmField val current: MutableState<Any?> = mutableStateOf(null)
}

/** Runs an action after the current event, on the main thread. */
object Dispatcher {
    @JvmStatic fun dispatch(action: () -> Any?) { Handler(Looper.getMainLooper()).post { action() } }
}

/** Waits until [config] (an account or project loading) holds its data. */
suspend fun awaitReady(config: JSONObject) {
    while (config.length() == 0) delay(50)
}

/** Shows the last message of [messages]. */
suspend fun scrollToEnd(messages: SnapshotStateList<*>, state: LazyListState) {
    if (messages.isNotEmpty()) state.animateScrollToItem(messages.size - 1)
}

/** When the encadreur answers, by the offer [key] of the account [json]: "sous 24 h". */
fun replyHint(key: String, json: JSONObject): String = HomeUi.responseTime(HomeUi.plan(json), json)

val progressArcFill: Color get() = app.tutoring.TutoringTheme.primary

/** Runs the blocking network [call] (NetworkCallSuspend) in [context]. */
suspend fun withContext(context: kotlin.coroutines.CoroutineContext, call: app.actions.NetworkCallSuspend): Any? =
    kotlinx.coroutines.withContext(context) { call.invoke(this, null) }
