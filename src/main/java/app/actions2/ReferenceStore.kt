package app.actions2

import android.content.Context
import com.voskil.app.VoskilApp
import org.json.JSONArray

/** The bibliography's references ({author, title, publisher, year, note}), kept on the phone. */
object ReferenceStore {
    private val prefs get() = VoskilApp.instance.getSharedPreferences("vrm", Context.MODE_PRIVATE)
    private var loaded: JSONArray? = null

    @JvmStatic fun references(): JSONArray = loaded ?: runCatching { JSONArray(prefs.getString("references", "[]")) }
        .getOrDefault(JSONArray()).also { loaded = it }

    @JvmStatic fun save() {
        prefs.edit().putString("references", references().toString()).apply()
    }
}
