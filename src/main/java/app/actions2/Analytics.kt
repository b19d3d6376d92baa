package app.actions2

import app.actions.ApiClient
import com.voskil.app.VoskilApp
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Audience measurement: each event goes to the site's stats/evenement; a failure is dropped.
 * properties() collects the fields of the next event, which flush() sends.
 */
object Analytics {
    private val pending = mutableMapOf<String, Any?>()

    @JvmStatic fun properties(): MutableMap<String, Any?> = pending

    @JvmStatic fun flush() {
        val fields = pending.toMap()
        pending.clear()
        VoskilApp.appScope.launch { send("step", fields) }
    }

    /** Sends one event with its fields. */
    suspend fun send(event: String, fields: Map<String, Any?>) {
        val body = JSONObject().put("event", event)
        for ((k, v) in fields) if (v != null) body.put(k, v)
        runCatching { ApiClient.post("stats/evenement", body) }
    }
}
