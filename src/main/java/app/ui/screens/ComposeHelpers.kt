@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import org.json.JSONArray
import org.json.JSONObject
import app.actions2.SessionState
import app.alerts.AppHost
import app.alerts.ParamLambda

/** Runs composable [content] on a Composer that Java code handed over. */
@Suppress("UNCHECKED_CAST")
internal fun composeWith(composer: Composer, changed: Int, content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit).invoke(composer, changed)

/**
 * Runs a parameterless screen as its own restart group, recomposed through ParamLambda [id] with
 * the flags it was called with, as the app's parameterless screens are.
 */
internal fun restartable(composer: Composer, changed: Int, key: Int, id: Int, content: @Composable () -> Unit) {
    val c = composer.startRestartGroup(key)
    if (changed == 0 && c.skipping) c.skipToGroupEnd() else composeWith(c, 0, content)
    c.endRestartGroup()?.updateScope { next, _ -> ParamLambda(changed, id).invoke(next, 0) }
}

/**
 * Static helpers that Java code calls: the JSON accessors under the several names the code gives
 * them (a missing key or a JSON null gives the default), result helpers, and composables that take
 * the Composer and change flags Java holds.
 */
abstract class ComposeHelpers {
    companion object {
        @JvmStatic fun jsonString(key: String, o: JSONObject): String? = app.ui.jsonString(key, o)
        @JvmStatic fun getString(key: String, o: JSONObject): String? = jsonString(key, o)
        @JvmStatic fun readString(key: String, o: JSONObject): String? = jsonString(key, o)
        @JvmStatic fun stringOrNull(key: String, o: JSONObject): String? = jsonString(key, o)
        @JvmStatic fun optStringOrNull(key: String, o: JSONObject): String? = jsonString(key, o)
        @JvmStatic fun getInt(o: JSONObject, key: String, def: Int): Int = app.ui.jsonInt(o, key, def)
        @JvmStatic fun readInt(o: JSONObject, key: String, def: Int): Int = getInt(o, key, def)
        @JvmStatic fun intOrDefault(o: JSONObject, key: String, def: Int): Int = getInt(o, key, def)
        @JvmStatic fun jsonArray(key: String, o: JSONObject): JSONArray = app.ui.jsonArray(key, o)
        @JvmStatic fun getArray(key: String, o: JSONObject): JSONArray = jsonArray(key, o)
        @JvmStatic fun jsonObject(key: String, o: JSONObject): JSONObject? = app.ui.jsonObject(key, o)
        @JvmStatic fun getObject(key: String, o: JSONObject): JSONObject? = jsonObject(key, o)
        @JvmStatic fun getBoolean(key: String, o: JSONObject): Boolean = app.ui.jsonBool(key, o)
        @JvmStatic fun jsonObjectOf(vararg pairs: Pair<String, Any?>): JSONObject = app.ui.jsonObjectOf(*pairs)
        @JvmStatic fun toJsonObject(pairs: Array<Pair<String, Any?>>): JSONObject = jsonObjectOf(*pairs)
        @JvmStatic fun jsonOf(pairs: Array<Pair<String, Any?>>): JSONObject = jsonObjectOf(*pairs)

        /** Rethrows the failure a coroutine was resumed with, as a compiled suspend body does first. */
        @JvmStatic fun throwOnFailure(result: Any?) {
            if (result is Result.Failure) throw result.exception
        }
        @JvmStatic fun requireNoFailure(result: Any?) = throwOnFailure(result)

        /** A failure value for [t], as runCatching gives. */
        @JvmStatic fun reportError(t: Throwable): Any = createFailure(t)
        @JvmStatic fun toFailure(t: Throwable): Any = reportError(t)
        @JvmStatic fun logError(t: Throwable): Any {
            android.util.Log.w("Voskil", t)
            return reportError(t)
        }

        /** Sets the counter to [value]. */
        @JvmStatic fun stepTo(value: Int, counter: MutableIntState) {
            counter.intValue = value
        }

        /** The app: a spinner until the saved session is resumed, then the screens. */
        @JvmStatic
        fun showLoadingIndicator(changed: Int, composer: Composer) = restartable(composer, changed, 0x6c6f6164, 0) {
            if (SessionState.flag.value) AppHost()
            else Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }
    }
}
