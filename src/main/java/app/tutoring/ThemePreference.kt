package app.tutoring

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The stored theme mode: "system", "light" or "dark". */
object ThemePreference {
    private var prefs: SharedPreferences? = null

    val mode: MutableState<String> = mutableStateOf("system")

    fun init(context: Context) {
        prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
        mode.value = prefs?.getString("theme", "system") ?: "system"
    }

    fun set(key: String) {
        mode.value = key
        prefs?.edit()?.putString("theme", key)?.apply()
    }
}
