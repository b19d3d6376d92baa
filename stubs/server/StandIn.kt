/*
 * Starts the stand-in server for a test or the start command, points the app at it and, when a
 * login is given, leaves that user's session saved as the app keeps it, so the app starts signed in.
 */
package stubs.server

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.actions.ApiClient
import app.actions.AuthSession
import java.net.HttpURLConnection
import java.net.URL
import com.voskil.app.VoskilApp
import kotlinx.coroutines.cancelChildren
import android.os.Looper
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.junit.rules.ExternalResource

class StandIn(private val login: String? = null, private val password: String? = null) : ExternalResource() {
    lateinit var server: ApiServer
    lateinit var base: String

    override fun before() {
        server = ApiServer()
        base = server.start()
        ApiClient.baseUrl = base
        ApiClient.token = null
        if (login != null) {
            val reply = post("auth/login", JSONObject().put("login", login).put("password", password))
            ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("session", Context.MODE_PRIVATE).edit()
                .putString("token", reply.getString("token")).putString("user", reply.getJSONObject("user").toString()).commit()
        }
        // The app had started before the session was saved: it takes it now, as a new start would.
        AuthSession.restore()
        // FileProvider keeps each authority's folders in a static map, and each test has its own data folder.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    override fun after() {
        // Replies still on their way land before the next test starts, not in it.
        repeat(10) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        server.stop()
        // The work the app left running ends with it, as it would with its process.
        VoskilApp.appScope.coroutineContext.cancelChildren()
    }

    /** A JSON POST to the stand-in's API, outside the app. */
    fun post(path: String, body: JSONObject): JSONObject {
        val conn = URL(base + "api/" + path).openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.outputStream.use { it.write(body.toString().toByteArray()) }
        return JSONObject(conn.inputStream.use { it.readBytes().toString(Charsets.UTF_8) })
    }
}
