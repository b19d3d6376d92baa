package app.actions

import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

/**
 * The site's REST API: BASE + "api/" + path, JSON in and out, the bearer token when signed in.
 * An HTTP error becomes an ApiException with the server's message and its JSON body as details;
 * network trouble becomes NetworkCallSuspend's no-connection ApiException. With auth, a refused
 * token (401) ends the session.
 */
object ApiClient {
    /** The site's root URL; the start command and the tests point it at the stand-in server. */
    @JvmField var baseUrl: String = "https://www.studia.example/"

    @JvmField @Volatile var token: String? = null

    /** Where multipart bodies are written before they are sent. */
    @JvmField var cacheDir: File = File(System.getProperty("java.io.tmpdir"))

    fun writeLine(out: OutputStream, line: String) = out.write((line + "\r\n").toByteArray(Charsets.UTF_8))

    fun openConnection(timeoutMs: Int, path: String, method: String): HttpURLConnection =
        (URL(baseUrl + path).openConnection() as HttpURLConnection).apply {
            requestMethod = method
            connectTimeout = timeoutMs
            readTimeout = timeoutMs
            setRequestProperty("Accept", "application/json")
            token?.let { setRequestProperty("Authorization", "Bearer $it") }
        }

    /** The reply as JSON (an object or an array; an empty body is an empty object), or the error it carries. */
    fun readJson(conn: HttpURLConnection): JSONObject = when (val json = readAny(conn, false)) {
        is JSONObject -> json
        else -> JSONObject().put("items", json)
    }

    private fun readAny(conn: HttpURLConnection, auth: Boolean): Any {
        val code = conn.responseCode
        val stream = if (code >= 400) conn.errorStream else conn.inputStream
        val text = stream?.use { it.readBytes().toString(Charsets.UTF_8) }.orEmpty()
        val json = runCatching { JSONTokener(text).nextValue() }.getOrNull()
        if (code >= 400) {
            val details = json as? JSONObject
            if (code == 401 && auth) AuthSession.clearSession()
            throw ApiException(details?.optString("error")?.takeIf { it.isNotBlank() }
                ?: details?.optString("message")?.takeIf { it.isNotBlank() } ?: "Erreur du serveur ($code).", details)
        }
        return if (text.isBlank()) JSONObject() else json ?: JSONObject()
    }

    private suspend fun call(method: String, path: String, body: JSONObject?, auth: Boolean, timeoutMs: Int = 30_000): Any =
        withContext(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            val block = NetworkCallSuspend({
                val conn = openConnection(timeoutMs, "api/$path", method)
                try {
                    if (body != null) {
                        conn.doOutput = true
                        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                        conn.outputStream.use { it.write(body.toString().toByteArray(Charsets.UTF_8)) }
                    }
                    readAny(conn, auth)
                } finally {
                    conn.disconnect()
                }
            }, null) as suspend CoroutineScope.() -> Any
            block()
        }

    /** GET api/[target] with the given auth mode: the parsed JSON, an object or an array. */
    suspend fun execute(target: Any?, flag: Boolean): Any? = call("GET", target.toString(), null, flag)

    suspend fun get(path: String, auth: Boolean = true): Any = execute(path, auth)!!

    suspend fun getJson(path: String, auth: Boolean = true): JSONObject = when (val json = get(path, auth)) {
        is JSONObject -> json
        else -> JSONObject().put("items", json as JSONArray)
    }

    suspend fun post(path: String, body: JSONObject): JSONObject = call("POST", path, body, true) as JSONObject

    /** A paid task: like post, with room for a slow reply; the reply or the error may ask for a payment. */
    suspend fun postPayment(path: String, body: JSONObject): JSONObject = call("POST", path, body, true, 60_000) as JSONObject

    /** POST with a body, GET without one. */
    suspend fun request(path: String, body: JSONObject? = null): Any? = call(if (body == null) "GET" else "POST", path, body, true)

    /**
     * A multipart POST of [fields] (null ones left out) and [parts] to api/[path], blocking: run it off
     * the main thread. DispatchAction kind 0 writes and sends it; network trouble becomes the
     * no-connection ApiException, as for the other calls.
     */
    fun upload(path: String, fields: Map<String, Any?>, parts: List<UploadPart>): JSONObject = try {
        DispatchAction(path, fields.mapNotNull { (k, v) -> v?.let { k to it.toString() } }.toMap(), parts, 0)() as JSONObject
    } catch (e: IOException) {
        throw ApiException(0, 14, "Pas de connexion internet. Réessayez quand le réseau revient.")
    }
}
