/*
 * The stand-in for the site's API server, for the tests and the start command: a JDK HttpServer on
 * 127.0.0.1 and a free port; state in memory, loaded at start from stubs/server/seed.json (keys
 * ending in _h / _d are hour / day offsets from now; strings starting with "@/" get the base URL).
 * It stores what is posted and returns what is stored; payments are recorded, never granted.
 * REST under /api/, JSON in and out, errors {"error"} with a 4xx status; * = Bearer token needed.
 *   POST auth/login {login, password} -> {token, user}
 *   POST auth/code {login, purpose: register|reset|login} -> {sent}; prints the 6-digit code
 *   POST auth/verify {login, code, name?, password?} -> {token, user};  POST auth/logout* -> {ok}
 *   GET  app/me* -> {user, unread, whatsapp, payment_phone}
 *   GET|POST profil* {last_name, middle_name, first_name, situation, university, ...} -> fields + lists | {user}
 *   GET  app/home -> {searches, categories, offers, tip, pitfall, courses, tutors, books, resume, stats}
 *   GET  recherche?q= -> {courses, tutors, books};  GET tutorat/<slug> -> {course}
 *   GET  apprendre/<slug>?chapter= -> {course_id, enrolled, part, chapter, contents, tps, next, stylesheet}
 *   POST souscrire* {course_id};  tutorat/reponse* {tp_id, content} (+file);  tutorat/etape* {chapter_id, stage}
 *   GET  tuteurs?categorie= -> {categories, tutors};  tuteur/<id> -> {tutor};  mes-tuteurs* -> {items, tutors, learners}
 *   GET  opportunites?kind= -> {items, kinds};  opportunite/<slug> -> {opportunity}
 *   GET  publications?page= (10 a page) -> {items};  POST publications/aimer* {post_id} -> {liked, count}
 *   GET  ouvrages?section= -> {items};  ouvrage/<slug> -> {book};  mes-ouvrages* -> {items}
 *   GET  app/notifications* -> {items, unread};  POST notifications/read* {all | id}
 *   GET  app/certificats* -> {items};  app/conversations* -> {items}
 *   GET  messages/fetch*?contact_id=&course_id= -> {me, messages};  POST messages/send* {receiver_id, course_id, content, chapter_id}
 *   POST messages/joindre* multipart {contact_id, course_id} + file
 *   GET  tutorat/fils* -> {items, upcoming};  tutorat/fil*?k= -> thread;  POST tutorat/envoyer* multipart {k, content, chapter_id?} + file?
 *   GET|POST tutorat/objectifs* {tutor_id, learner_id, title, due_date} -> {goals} | {goal};  POST tutorat/objectif/statut* {goal_id, status}
 *   GET  vrm/compte*, vrm/projet*, vrm/messages*, vrm/fichiers*;  POST vrm/projet* {fields}
 *   POST vrm/messages* multipart {body, voice?} + file? -> {message, response};  vrm/fichiers* multipart {folder} + file
 *   POST vrm/tache* (the paid-task endpoint) -> 402 {requires_payment, reference, title, price_label}
 *   POST payments/mobile-money* {reference, phone}, .../confirm* {reference, transaction_id}, payments/recu* (+file) -> {message, paid: false}
 *   POST stats/evenement {event, category, id, slug, label, path};  GET app/update -> {version, url, size, sha256}
 *   GET  /telecharger/<apk>;  /media/<path>* (Range -> 206);  /<site page> -> a minimal HTML page
 */
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.text.Normalizer
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONObject

class ApiServer(private val seedFile: File = File(System.getProperty("voskil.seed") ?: "stubs/server/seed.json")) {
    class Http(val status: Int, message: String, val extra: JSONObject = JSONObject()) : Exception(message)
    class Part(val filename: String, val type: String, val bytes: ByteArray)
    class Req(val method: String, val path: String, val q: Map<String, String>, val body: JSONObject,
              val files: List<Part>, val token: String?, val user: JSONObject?) {
        fun s(k: String) = (q[k] ?: if (body.isNull(k)) "" else body.optString(k)).trim()
        fun i(k: String) = s(k).toIntOrNull()
    }

    /** The whole state: the seed's lists, plus the orders, payments and events recorded since start. */
    lateinit var db: JSONObject; private set
    var base = ""; private set
    private val codes = mutableMapOf<String, Pair<String, String>>()   // login key -> (code, purpose)
    private val tokens = mutableMapOf<String, Int>()
    private val media = mutableMapOf<String, Pair<String, ByteArray>>()
    private var http: HttpServer? = null
    private var now = 0L
    private val profileFields = listOf("last_name", "middle_name", "first_name", "situation", "university",
        "university_other", "faculty", "filiere", "promotion")

    fun start(): String {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        base = "http://127.0.0.1:${s.address.port}/"
        load()
        s.createContext("/") { ex -> before(ex.requestURI.path); synchronized(this) { serve(ex) } }
        s.executor = Executors.newCachedThreadPool { r -> Thread(r, "stand-in").apply { isDaemon = true } }
        s.start(); http = s
        return base
    }

    fun stop() { http?.stop(0); http = null }

    /** Runs with each request's path before it is served, outside the lock: a test holds a reply there. */
    @Volatile var before: (String) -> Unit = {}

    // ---- read access for the tests ----
    fun list(name: String): List<JSONObject> = synchronized(this) { all(name) }
    fun insert(name: String, item: JSONObject): JSONObject = synchronized(this) { add(name, item) }
    fun codeFor(login: String): String? = synchronized(this) { codes[key(login)]?.first }
    fun tokenFor(login: String): String = synchronized(this) { session(findLogin(login) ?: error("no user $login")).getString("token") }
    fun notify(userId: Int, title: String, content: String, link: String?) = synchronized(this) { note(userId, title, content, link) }
    fun file(path: String): ByteArray? = synchronized(this) { media[path]?.second }

    // ---- state and helpers ----
    private fun load() {
        now = System.currentTimeMillis()
        db = fix(JSONObject(seedFile.readText())) as JSONObject
        for (k in listOf("orders", "payments", "events")) if (!db.has(k)) db.put(k, JSONArray())
        val m = db.getJSONObject("media")
        for (p in m.keys()) m.getJSONObject(p).let { e ->
            media[p] = e.getString("type") to when {
                e.has("b64") -> Base64.getDecoder().decode(e.getString("b64"))
                e.has("pdf") -> pdf(e.getString("pdf"))
                else -> e.getString("text").toByteArray()
            }
        }
        for (c in all("certificates")) {
            val ref = c.getString("reference"); val path = "certificats/$ref.pdf"
            media[path] = "application/pdf" to pdf("Certificat de tutorat $ref : ${c.getString("title")}")
            c.put("pdf_url", base + "media/" + path).put("verify_url", base + "certificat/" + ref)
        }
    }

    private fun fix(v: Any?): Any? = when (v) {
        is JSONObject -> JSONObject().also { o ->
            for (k in v.keys()) v.get(k).let { x ->
                when {
                    k.endsWith("_h") && x is Number -> o.put(k.dropLast(2), iso(now + (x.toDouble() * 3_600_000).toLong()))
                    k.endsWith("_d") && x is Number -> o.put(k.dropLast(2), fmt("yyyy-MM-dd").format(now + x.toLong() * 86_400_000))
                    else -> o.put(k, fix(x))
                }
            }
        }
        is JSONArray -> JSONArray().also { a -> for (i in 0 until v.length()) a.put(fix(v.get(i))) }
        is String -> if (v.startsWith("@/")) base + v.drop(2) else v
        else -> v
    }

    private fun fmt(p: String) = SimpleDateFormat(p, Locale.FRANCE).apply { timeZone = TimeZone.getTimeZone("Africa/Lubumbashi") }
    private fun iso(ms: Long = System.currentTimeMillis()) = fmt("yyyy-MM-dd'T'HH:mm:ss").format(ms)
    private fun ms(s: String) = runCatching { fmt("yyyy-MM-dd'T'HH:mm").parse(s.replace(' ', 'T'))!!.time }.getOrDefault(0L)
    private val JSONObject.id: Int get() = getInt("id")
    private fun JSONObject.n(k: String) = getInt(k)
    private fun JSONObject.s(k: String): String = getString(k)
    private fun JSONArray.objs() = (0 until length()).map { getJSONObject(it) }
    private fun copy(j: JSONObject) = JSONObject(j.toString())
    private fun all(name: String) = db.optJSONArray(name)?.objs() ?: emptyList()
    private fun add(name: String, o: JSONObject) = o.also { it.put("id", (all(name).maxOfOrNull { x -> x.id } ?: 0) + 1); db.getJSONArray(name).put(it) }
    private fun mine(name: String, u: JSONObject, k: String = "user_id") = all(name).filter { it.n(k) == u.id }
    private fun byId(name: String, id: Int?) = all(name).firstOrNull { it.id == id }
    private fun o(vararg p: Pair<String, Any?>) = JSONObject().apply {
        for ((k, v) in p) put(k, when (v) { null -> JSONObject.NULL; is List<*> -> JSONArray(v); else -> v })
    }
    private fun str(j: JSONObject, k: String): String? = if (j.isNull(k)) null else j.optString(k)
    private fun norm(s: String?) = Normalizer.normalize((s ?: "").lowercase(), Normalizer.Form.NFD).replace(Regex("\\p{M}"), "")
    private fun note(userId: Int, title: String, content: String, link: String?) = add("notifications",
        o("user_id" to userId, "title" to title, "content" to content, "link" to link, "is_read" to false, "created_at" to iso()))

    // ---- HTTP ----
    private fun serve(ex: HttpExchange) {
        try {
            val path = URLDecoder.decode(ex.requestURI.rawPath, "UTF-8").trimStart('/')
            when {
                path.startsWith("api/") -> send(ex, 200, api(request(ex, path.removePrefix("api/"))))
                path.startsWith("media/") -> serveMedia(ex, path.removePrefix("media/"))
                path.startsWith("telecharger/") -> {
                    if (path != "telecharger/" + update().s("file")) throw Http(404, "Fichier introuvable.")
                    raw(ex, 200, "application/vnd.android.package-archive", apk())
                }
                else -> page(ex, "/$path")
            }
        } catch (e: Http) {
            send(ex, e.status, copy(e.extra).put("error", e.message))
        } catch (e: Exception) {
            e.printStackTrace(); send(ex, 500, o("error" to "Erreur du serveur."))
        } finally { ex.close() }
    }

    private fun userOf(ex: HttpExchange): Pair<String?, JSONObject?> {
        val t = ex.requestHeaders.getFirst("Authorization")?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")?.trim()
        return t to tokens[t]?.let { byId("users", it) }
    }

    private fun request(ex: HttpExchange, path: String): Req {
        val q = (ex.requestURI.rawQuery ?: "").split('&').filter { '=' in it }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val bytes = ex.requestBody.readBytes()
        val ct = ex.requestHeaders.getFirst("Content-Type") ?: ""
        var body = JSONObject()
        val files = mutableListOf<Part>()
        if (ct.startsWith("multipart/form-data")) multipart(bytes, ct.substringAfter("boundary=").substringBefore(';').trim('"'), body, files)
        else if (bytes.isNotEmpty()) body = runCatching { JSONObject(String(bytes)) }.getOrElse { throw Http(400, "Requête invalide.") }
        val (t, u) = userOf(ex)
        return Req(ex.requestMethod, path.trimEnd('/'), q, body, files, t, u)
    }

    /** multipart/form-data: text fields go into [fields], file parts into [files]. */
    private fun multipart(b: ByteArray, boundary: String, fields: JSONObject, files: MutableList<Part>) {
        val delim = "--$boundary".toByteArray()
        var i = find(b, delim, 0)
        while (i >= 0) {
            val start = i + delim.size + 2
            val next = find(b, delim, start)
            if (next < 0) break
            val headEnd = find(b, "\r\n\r\n".toByteArray(), start)
            val head = String(b, start, headEnd - start)
            val data = b.copyOfRange(headEnd + 4, next - 2)
            val name = Regex(";\\s*name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: ""
            val file = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            val type = Regex("(?i)content-type:\\s*([^\\r\\n;]+)").find(head)?.groupValues?.get(1)?.trim() ?: "application/octet-stream"
            if (file != null) files += Part(file, type, data) else fields.put(name, String(data))
            i = next
        }
    }

    private fun find(b: ByteArray, p: ByteArray, from: Int): Int {
        outer@ for (i in from..b.size - p.size) { for (j in p.indices) if (b[i + j] != p[j]) continue@outer; return i }
        return -1
    }

    private fun send(ex: HttpExchange, status: Int, json: Any) = raw(ex, status, "application/json; charset=utf-8", json.toString().toByteArray())
    private fun raw(ex: HttpExchange, status: Int, type: String, b: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (b.isEmpty()) -1 else b.size.toLong())
        if (b.isNotEmpty()) ex.responseBody.write(b)
    }

    private fun serveMedia(ex: HttpExchange, p: String) {
        if (userOf(ex).second == null) throw Http(401, "Connectez-vous pour ouvrir ce fichier.")
        val (type, b) = media[p] ?: throw Http(404, "Fichier introuvable.")
        ex.responseHeaders.set("Accept-Ranges", "bytes")
        val range = ex.requestHeaders.getFirst("Range") ?: return raw(ex, 200, type, b)
        val g = Regex("bytes=(\\d*)-(\\d*)").matchEntire(range.trim())?.groupValues ?: listOf("", "x", "x")
        val from = if (g[1].isEmpty()) b.size - (g[2].toIntOrNull() ?: 0) else g[1].toIntOrNull() ?: -1
        val to = if (g[1].isEmpty() || g[2].isEmpty()) b.size - 1 else minOf(g[2].toIntOrNull() ?: -1, b.size - 1)
        if (from < 0 || from > to) {
            ex.responseHeaders.set("Content-Range", "bytes */${b.size}"); return raw(ex, 416, type, ByteArray(0))
        }
        ex.responseHeaders.set("Content-Range", "bytes $from-$to/${b.size}")
        raw(ex, 206, type, b.copyOfRange(from, to + 1))
    }

    private fun page(ex: HttpExchange, path: String) {
        val pages = db.getJSONObject("pages")
        val p = pages.optJSONObject(path) ?: pages.optJSONObject(path.substringBeforeLast('/') + "/*") ?: throw Http(404, "Page introuvable.")
        val t = p.s("title")
        raw(ex, 200, "text/html; charset=utf-8", ("<!doctype html><html lang=\"fr\"><head><meta charset=\"utf-8\"><title>$t</title></head>" +
            "<body><h1>$t</h1>${p.optString("html").replace("@/", base)}</body></html>").toByteArray())
    }

    /** A one-page PDF showing [text]. */
    private fun pdf(text: String): ByteArray {
        val t = text.replace(Regex("[\\\\()]"), "")
        val objs = listOf("<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
            "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
            "BT /F1 14 Tf 50 780 Td ($t) Tj ET".let { "<</Length ${it.toByteArray(Charsets.ISO_8859_1).size}>>stream\n$it\nendstream" },
            "<</Type/Font/Subtype/Type1/BaseFont/Helvetica/Encoding/WinAnsiEncoding>>")
        val sb = StringBuilder("%PDF-1.4\n"); val offs = mutableListOf<Int>()
        objs.forEachIndexed { i, s -> offs += sb.length; sb.append("${i + 1} 0 obj\n$s\nendobj\n") }
        val x = sb.length
        sb.append("xref\n0 ${objs.size + 1}\n0000000000 65535 f \n")
        offs.forEach { sb.append("%010d 00000 n \n".format(it)) }
        sb.append("trailer<</Size ${objs.size + 1}/Root 1 0 R>>\nstartxref\n$x\n%%EOF\n")
        return sb.toString().toByteArray(Charsets.ISO_8859_1)   // one byte a char, so the offsets hold
    }

    private fun update() = db.getJSONObject("settings").getJSONObject("update")
    /**
     * The APK download body is only this one line of text, not an Android package, so an installer
     * on a device would reject it, unlike the site's real update file. app/update hashes these
     * same bytes, so its size and sha256 still agree with what /telecharger/ returns.
     */
    private fun apk() = "Voskil stand-in APK ${update().s("version")}".toByteArray()

    /** Keeps an uploaded file under /media/<folder>/ and describes it. */
    private fun store(p: Part, folder: String): JSONObject {
        val path = "$folder/${media.size + 1}/${p.filename.replace(Regex("[^A-Za-z0-9._-]"), "_")}"
        media[path] = p.type to p.bytes
        val kind = when { p.type.startsWith("image/") -> "image"; p.type.startsWith("audio/") -> "audio"; else -> "fichier" }
        return o("name" to p.filename, "kind" to kind, "type" to p.type, "size" to p.bytes.size, "url" to base + "media/" + path)
    }

    // ---- JSON views ----
    private fun me(r: Req) = r.user ?: throw Http(401, "Connectez-vous pour continuer.")
    private fun user(id: Int) = byId("users", id) ?: throw Http(404, "Utilisateur introuvable.")
    private fun userJson(u: JSONObject) = o("id" to u.id, "name" to u.s("name"), "email" to str(u, "email"),
        "phone" to str(u, "phone"), "avatar" to str(u, "avatar"), "role" to u.s("role"), "is_mentor" to u.optBoolean("is_mentor"),
        "profile_complete" to u.getJSONObject("profile").let { it.optString("last_name").isNotBlank() && it.optString("first_name").isNotBlank() })
    private fun person(id: Int) = user(id).let { o("id" to id, "name" to it.s("name"), "avatar" to str(it, "avatar")) }
    private fun key(login: String) = login.trim().lowercase().let { if ('@' in it) it else it.filter(Char::isDigit).takeLast(9) }
    private fun findLogin(login: String) = key(login).let { k ->
        all("users").firstOrNull { k.isNotEmpty() && (k == key(it.optString("email")) || k == key(it.optString("phone"))) } }
    private fun session(u: JSONObject): JSONObject {
        val t = UUID.randomUUID().toString(); tokens[t] = u.id
        return o("token" to t, "user" to userJson(u))
    }
    private fun unread(u: JSONObject) = all("notifications").count { it.n("user_id") == u.id && !it.optBoolean("is_read") }

    private fun catLabel(slug: String?) = all("categories").firstOrNull { it.s("slug") == slug }?.s("label")
    private fun chapters(c: JSONObject) = c.getJSONArray("parts").objs().flatMap { p -> p.getJSONArray("chapters").objs().map { p to it } }
    private fun tpIds(ch: JSONObject) = ch.optJSONArray("tps")?.objs().orEmpty().map { it.id }
    private fun enrollment(u: JSONObject?, c: JSONObject) = u?.let { all("enrollments").firstOrNull { e -> e.n("user_id") == u.id && e.n("course_id") == c.id } }
    private fun progress(u: JSONObject, c: JSONObject): Int {
        val ids = chapters(c).map { it.second.id }
        val done = all("stages").filter { it.n("user_id") == u.id && it.n("chapter_id") in ids }.map { it.n("chapter_id") }.toSet()
        return if (ids.isEmpty()) 0 else done.size * 100 / ids.size
    }
    private fun courseJson(c: JSONObject, u: JSONObject?) = copy(c).apply {
        listOf("parts", "description", "plan").forEach(::remove)
        val cat = catLabel(c.s("category")); val e = enrollment(u, c)
        put("category_slug", c.s("category")).put("category", cat).put("tutor", person(c.n("tutor_id"))).put("enrolled", e != null)
        put("meta", listOfNotNull(cat, if (c.getDouble("price") == 0.0) "Gratuit" else str(c, "price_label")).joinToString(" · "))
        if (e != null) put("progress", progress(u!!, c))
    }

    private fun liveSub(learner: Int, tutor: Int) = all("subscriptions").firstOrNull {
        it.n("learner_id") == learner && it.n("tutor_id") == tutor && it.s("status") == "actif" }
    private fun tutors() = all("users").filter { it.has("tutor") }
    private fun tutorCats(u: JSONObject) = u.getJSONObject("tutor").getJSONArray("categories").let { a -> (0 until a.length()).map { a.getString(it) } }
    private fun tutorJson(u: JSONObject, me: JSONObject?) = copy(u.getJSONObject("tutor")).apply {
        remove("bio")
        put("id", u.id).put("slug", "${u.id}-" + norm(u.s("name")).replace(Regex("[^a-z0-9]+"), "-").trim('-'))
        put("name", u.s("name")).put("avatar", u.opt("avatar")).put("category", catLabel(tutorCats(u).firstOrNull()) ?: JSONObject.NULL)
        put("learners", all("subscriptions").count { it.n("tutor_id") == u.id && it.s("status") == "actif" })
        put("courses", all("courses").count { it.n("tutor_id") == u.id }).put("subscribed", me != null && liveSub(me.id, u.id) != null)
    }

    private fun oppJson(p: JSONObject) = copy(p).put("open", ms(p.s("deadline") + " 23:59") > System.currentTimeMillis())
    private fun bookJson(b: JSONObject, u: JSONObject?): JSONObject {
        val bought = u != null && all("purchases").any { it.n("user_id") == u.id && it.n("book_id") == b.id }
        return copy(b).put("purchased", bought).put("image", b.opt("cover")).apply { if (!bought) remove("pdf_url") }
    }
    private fun postJson(p: JSONObject, u: JSONObject?): JSONObject {
        val author = user(p.n("author_id"))
        val locked = p.optBoolean("subscribers_only") && (u == null || (u.id != author.id && liveSub(u.id, author.id) == null))
        val likes = all("likes").filter { it.n("post_id") == p.id }
        return copy(p).put("name", author.s("name")).put("avatar", author.opt("avatar")).put("locked", locked)
            .put("body", if (locked) "" else p.s("body")).put("likes", likes.size).put("liked", u != null && likes.any { it.n("user_id") == u.id })
            .put("course", byId("courses", p.optInt("course_id"))?.let { o("id" to it.id, "slug" to it.s("slug"), "title" to it.s("title")) } ?: JSONObject.NULL)
            .put("share_url", base + "publication/" + p.id)
    }

    private fun chapterTitle(id: Int) = all("courses").flatMap { chapters(it) }.firstOrNull { it.second.id == id }?.second?.s("title")
    /** A message as the app's message lists read it (messages/fetch, tutorat/fil, vrm/messages). */
    private fun msgJson(m: JSONObject, me: Int) = o("id" to m.id, "sender_id" to m.n("sender_id"),
        "sender_name" to user(m.n("sender_id")).s("name"), "mine" to (m.n("sender_id") == me),
        "content" to m.optString("content"), "created_at" to m.s("created_at"), "kind" to m.opt("kind"),
        "chapter_id" to m.opt("chapter_id"), "chapter_title" to (if (m.isNull("chapter_id")) null else chapterTitle(m.n("chapter_id"))),
        "has_file" to !m.isNull("attachment"), "attachment_kind" to (m.optJSONObject("attachment")?.s("kind") ?: "")
    ).apply { m.optJSONObject("attachment")?.let { a ->
        put("attachment_name", a.s("name")).put(if (a.s("kind") == "audio") "audio_url" else "file_url", a.s("url")) } }

    private fun sub(key: String, me: JSONObject) = (all("subscriptions").firstOrNull { "esp-" + it.id == key } ?: throw Http(404, "Espace de tutorat introuvable."))
        .also { if (me.id != it.n("learner_id") && me.id != it.n("tutor_id")) throw Http(403, "Cet espace ne vous concerne pas.") }
    /** A tutoring space (one subscription of a learner to a tutor) seen by [me]. */
    private fun space(s: JSONObject, me: Int): JSONObject {
        val tutor = user(s.n("tutor_id")); val other = if (me == tutor.id) user(s.n("learner_id")) else tutor
        return copy(s).put("key", "esp-" + s.id).put("title", "Tutorat avec " + other.s("name")).put("role", if (me == tutor.id) "tuteur" else "tutore")
            .put("name", other.s("name")).put("avatar", other.opt("avatar")).put("verified", tutor.getJSONObject("tutor").optBoolean("verified"))
            .put("live", s.s("status") == "actif")
            .put("unread", all("thread").count { it.n("sub_id") == s.id && it.n("sender_id") != me && !it.optBoolean("read") })
    }

    private fun plan(name: String) = db.getJSONObject("settings").getJSONObject("vrm_plans").getJSONObject(name)
    private fun vrmAccount(u: JSONObject) = all("vrm_accounts").firstOrNull { it.n("user_id") == u.id }
        ?: add("vrm_accounts", o("user_id" to u.id, "plan" to "gratuit", "subscription_until" to null, "encadreur_id" to null))
    // ---- the API ----
    private fun api(r: Req): Any {
        val settings = db.getJSONObject("settings")
        when ("${r.method} ${r.path}") {
            "POST auth/login" -> {
                if (r.s("login").isEmpty() || r.s("password").isEmpty()) throw Http(400, "Veuillez remplir tous les champs.")
                val u = findLogin(r.s("login"))
                if (u == null || u.s("password") != r.s("password")) throw Http(401, "Identifiant ou mot de passe incorrect.")
                return session(u)
            }
            "POST auth/code" -> {
                val login = r.s("login"); val purpose = r.s("purpose").ifEmpty { "login" }
                if (login.isEmpty()) throw Http(400, "Veuillez remplir tous les champs.")
                if (purpose !in listOf("register", "reset", "login")) throw Http(400, "Demande invalide.")
                val exists = findLogin(login) != null
                if (purpose == "register" && exists) throw Http(409, "Un compte existe déjà avec cet identifiant : connectez-vous.")
                if (purpose != "register" && !exists) throw Http(404, "Aucun compte avec cet identifiant.")
                val code = "%06d".format((0..999_999).random())
                codes[key(login)] = code to purpose
                println("[stand-in] code for $login: $code")
                return o("sent" to true)
            }
            "POST auth/verify" -> {
                val login = r.s("login"); val c = codes[key(login)]
                if (c == null || c.first != r.s("code")) throw Http(400, "Code incorrect.")
                if ((c.second == "register" && r.s("name").isEmpty()) || (c.second != "login" && r.s("password").isEmpty()))
                    throw Http(400, "Veuillez remplir tous les champs.")
                val u = if (c.second == "register") add("users", o("name" to r.s("name"), "email" to login.takeIf { '@' in it },
                    "phone" to login.takeIf { '@' !in it }, "password" to r.s("password"), "avatar" to null, "role" to "apprenant",
                    "is_mentor" to false, "profile" to JSONObject()))
                else findLogin(login)!!.also { if (c.second == "reset") it.put("password", r.s("password")) }
                codes.remove(key(login))
                return session(u)
            }
            "POST auth/logout" -> { me(r); tokens.remove(r.token); return o("ok" to true) }
            "GET app/me" -> { val u = me(r)
                return o("user" to userJson(u), "unread" to unread(u), "whatsapp" to settings.s("whatsapp"), "payment_phone" to settings.s("payment_phone")) }
            "GET profil" -> { val p = me(r).getJSONObject("profile")
                return JSONObject().apply { profileFields.forEach { put(it, p.optString(it)) } }
                    .put("situations", db.getJSONArray("situations")).put("universities", db.getJSONArray("universities")) }
            "POST profil" -> {
                val u = me(r)
                if (r.s("last_name").isEmpty() || r.s("first_name").isEmpty()) throw Http(400, "Le nom et le prénom sont obligatoires.")
                profileFields.filter { r.body.has(it) }.forEach { u.getJSONObject("profile").put(it, r.s(it)) }
                u.put("name", "${r.s("first_name")} ${r.s("last_name")}")
                return o("user" to userJson(u))
            }
            "GET app/home" -> {
                val u = r.user
                val own = all("courses").filter { u != null && it.n("tutor_id") == u.id }
                val tps = own.flatMap { chapters(it) }.flatMap { tpIds(it.second) }
                return o("searches" to settings.getJSONArray("searches"), "categories" to db.getJSONArray("categories"),
                    "offers" to all("opportunities").map(::oppJson).filter { it.getBoolean("open") }.take(3),
                    "tip" to settings.s("tip"), "pitfall" to settings.s("pitfall"),
                    "courses" to all("courses").map { courseJson(it, u) }, "tutors" to tutors().map { tutorJson(it, u) },
                    "books" to all("books").take(3).map { bookJson(it, u) },
                    "resume" to all("courses").lastOrNull { enrollment(u, it) != null }?.let { o("title" to it.s("title"), "slug" to it.s("slug"), "progress" to progress(u!!, it)) },
                    "stats" to if (u?.optBoolean("is_mentor") != true) null else o("courses" to own.size, "published" to own.count { it.optBoolean("published", true) },
                        "learners" to all("enrollments").filter { e -> own.any { it.id == e.n("course_id") } }.map { it.n("user_id") }.toSet().size,
                        "pending_tps" to all("submissions").count { it.n("tp_id") in tps && it.isNull("grade") }))
            }
            "GET recherche" -> {
                val q = norm(r.s("q"))
                fun hit(vararg s: String?) = q.length >= 2 && s.any { norm(it).contains(q) }
                return o("courses" to all("courses").filter { hit(it.s("title"), catLabel(it.s("category"))) }.map { courseJson(it, r.user) },
                    "tutors" to tutors().filter { hit(it.s("name"), it.getJSONObject("tutor").s("headline")) }.map { tutorJson(it, r.user) },
                    "books" to all("books").filter { hit(it.s("title"), it.s("authors")) }.map { bookJson(it, r.user) })
            }
            "POST souscrire" -> {
                val u = me(r); val c = byId("courses", r.i("course_id")) ?: throw Http(404, "Tutorat introuvable.")
                val e = enrollment(u, c) ?: add("enrollments", o("user_id" to u.id, "course_id" to c.id,
                    "access" to if (c.getDouble("price") == 0.0) "complet" else "essai", "since" to iso()))
                return o("ok" to true, "slug" to c.s("slug"), "access" to e.s("access"))
            }
            "POST tutorat/reponse" -> {
                val u = me(r); val tp = r.i("tp_id")
                val c = all("courses").firstOrNull { c -> chapters(c).any { tp in tpIds(it.second) } } ?: throw Http(404, "TP introuvable.")
                if (enrollment(u, c) == null) throw Http(403, "Inscrivez-vous au tutorat pour répondre.")
                if (r.s("content").isEmpty() && r.files.isEmpty()) throw Http(400, "Écrivez votre réponse ou joignez un fichier.")
                val f = r.files.firstOrNull()?.let { store(it, "tp") }
                return o("submission" to add("submissions", o("user_id" to u.id, "tp_id" to tp, "content" to r.s("content"),
                    "has_file" to (f != null && f.s("kind") != "audio"), "has_audio" to (f?.s("kind") == "audio"), "file" to f,
                    "grade" to null, "feedback" to null, "date" to iso(),
                    "version" to all("submissions").count { it.n("user_id") == u.id && it.n("tp_id") == tp } + 1)))
            }
            "POST tutorat/etape" -> {
                val u = me(r); val ch = r.i("chapter_id")
                val c = all("courses").firstOrNull { c -> chapters(c).any { it.second.id == ch } } ?: throw Http(404, "Chapitre introuvable.")
                all("stages").firstOrNull { it.n("user_id") == u.id && it.n("chapter_id") == ch }?.put("stage", r.s("stage"))
                    ?: add("stages", o("user_id" to u.id, "chapter_id" to ch, "stage" to r.s("stage")))
                return o("ok" to true, "progress" to progress(u, c))
            }
            "GET tuteurs" -> {
                val cat = r.s("categorie")
                return o("categories" to db.getJSONArray("categories"),
                    "tutors" to tutors().filter { cat.isEmpty() || cat in tutorCats(it) }.map { tutorJson(it, r.user) })
            }
            "GET mes-tuteurs" -> {
                val u = me(r); val tu = mine("subscriptions", u, "learner_id").map { space(it, u.id) }
                return o("items" to tu, "tutors" to tu, "learners" to mine("subscriptions", u, "tutor_id").map { space(it, u.id) })
            }
            "GET opportunites" -> {
                val items = all("opportunities").map(::oppJson)
                return o("kinds" to items.groupBy { it.s("kind") }.map { (k, l) -> o("key" to k, "label" to l[0].s("kind_label"), "count" to l.size) },
                    "items" to items.filter { r.s("kind").isEmpty() || it.s("kind") == r.s("kind") })
            }
            "GET publications" -> return o("items" to all("posts").sortedByDescending { it.s("created_at") }.map { postJson(it, r.user) }
                .let { l -> r.i("page")?.let { p -> l.drop((p - 1) * 10).take(10) } ?: l })
            "POST publications/aimer" -> {
                val u = me(r); val p = byId("posts", r.i("post_id")) ?: throw Http(404, "Publication introuvable.")
                val view = postJson(p, u)
                if (view.getBoolean("locked")) throw Http(403, "Réservé aux abonnés.")
                if (!view.getBoolean("liked")) add("likes", o("user_id" to u.id, "post_id" to p.id))
                return o("liked" to true, "count" to postJson(p, u).n("likes"))
            }
            "GET ouvrages" -> return o("items" to all("books").filter { r.s("section").isEmpty() || it.optString("section") == r.s("section") }.map { bookJson(it, r.user) })
            "GET mes-ouvrages" -> { val u = me(r); return o("items" to all("books").map { bookJson(it, u) }.filter { it.getBoolean("purchased") }) }
            "GET app/notifications" -> { val u = me(r)
                return o("items" to mine("notifications", u).sortedByDescending { it.id }, "unread" to unread(u)) }
            "POST notifications/read" -> {
                val u = me(r)
                all("notifications").filter { it.n("user_id") == u.id && (r.body.optBoolean("all") || it.id == r.i("id")) }.forEach { it.put("is_read", true) }
                return o("ok" to true, "unread" to unread(u))
            }
            "GET app/certificats" -> { val u = me(r); return o("items" to mine("certificates", u)) }
            "GET app/conversations" -> {
                val id = me(r).id
                val pairs = linkedSetOf<Pair<Int, Int>>()   // (course, contact): my courses' tutors, my courses' learners, then messages
                for (e in all("enrollments")) byId("courses", e.n("course_id"))?.let { c ->
                    if (e.n("user_id") == id) pairs += c.id to c.n("tutor_id") else if (c.n("tutor_id") == id) pairs += c.id to e.n("user_id") }
                for (m in all("messages")) if (m.n("sender_id") == id) pairs += m.n("course_id") to m.n("receiver_id")
                    else if (m.n("receiver_id") == id) pairs += m.n("course_id") to m.n("sender_id")
                return o("items" to pairs.filter { it.second != id }.map { (course, contact) ->
                    val ms = thread(id, contact, course); val other = user(contact)
                    o("id" to "$course-$contact", "course_id" to course, "contact_id" to contact, "name" to other.s("name"),
                        "avatar" to other.opt("avatar"), "course" to byId("courses", course)?.s("title"),
                        "last_message" to ms.lastOrNull()?.optString("content"), "last_at" to ms.lastOrNull()?.s("created_at"),
                        "unread" to ms.count { it.n("receiver_id") == id && !it.optBoolean("read") })
                }.sortedByDescending { it.optString("last_at") })
            }
            "GET messages/fetch" -> {
                val id = me(r).id; val contact = r.i("contact_id"); val course = r.i("course_id")
                if (contact == null || course == null) throw Http(400, "Échange invalide.")
                val c = byId("courses", course) ?: throw Http(404, "Tutorat introuvable.")
                val ms = thread(id, contact, course)
                ms.filter { it.n("receiver_id") == id }.forEach { it.put("read", true) }
                return o("me" to id, "course" to c.s("title"), "messages" to ms.map { msgJson(it, id) })
            }
            "POST messages/send", "POST messages/joindre" -> {
                val u = me(r); val to = r.i("receiver_id") ?: r.i("contact_id"); val f = r.files.firstOrNull()
                if (r.s("content").isEmpty() && f == null) throw Http(400, "Message vide.")
                if (to == null || byId("users", to) == null || to == u.id) throw Http(404, "Destinataire introuvable.")
                val c = byId("courses", r.i("course_id")) ?: throw Http(404, "Tutorat introuvable.")
                val m = add("messages", o("course_id" to c.id, "sender_id" to u.id, "receiver_id" to to, "content" to r.s("content"),
                    "chapter_id" to r.i("chapter_id"), "created_at" to iso(), "read" to false, "attachment" to f?.let { store(it, "messages") }))
                note(to, "Nouveau message de " + u.s("name"), r.s("content").ifEmpty { "Pièce jointe : " + f!!.filename }, "/messagerie/${c.id}-${u.id}")
                return o("message" to msgJson(m, u.id))
            }
            "GET tutorat/fils" -> {
                val id = me(r).id
                val subs = all("subscriptions").filter { it.n("learner_id") == id || it.n("tutor_id") == id }
                fun up(kind: String, id: String, at: String, title: String, s: JSONObject) = o("id" to id, "at" to at, "kind" to kind, "title" to title, "key" to "esp-" + s.id)
                val rdv = all("bookings").mapNotNull { b -> subs.firstOrNull { it.id == b.n("sub_id") }?.let {
                    up("rendez-vous", "rdv-" + b.id, b.s("at").replace('T', ' ').take(16), b.s("title"), it) } }
                val goals = all("goals").filter { it.s("status") == "en_cours" && !it.isNull("due_date") }.mapNotNull { g -> subs.firstOrNull {
                    it.n("tutor_id") == g.n("tutor_id") && it.n("learner_id") == g.n("learner_id") }?.let {
                    up("objectif", "obj-" + g.id, g.s("due_date") + " 09:00", g.s("title"), it) } }
                return o("items" to subs.map { space(it, id) },
                    "upcoming" to (rdv + goals).filter { ms(it.s("at")) > System.currentTimeMillis() }.sortedBy { it.s("at") })
            }
            "GET tutorat/fil" -> {
                val u = me(r); val s = sub(r.s("k"), u)
                val ms = all("thread").filter { it.n("sub_id") == s.id }
                ms.filter { it.n("sender_id") != u.id }.forEach { it.put("read", true) }
                val chs = all("courses").filter { it.n("tutor_id") == s.n("tutor_id") }.flatMap { c ->
                    chapters(c).map { o("id" to it.second.id, "title" to it.second.s("title"), "course" to c.s("title")) } }
                return space(s, u.id).put("me", u.id).put("messages", JSONArray(ms.map { msgJson(it, u.id) })).put("chapters", JSONArray(chs))
            }
            "POST tutorat/envoyer" -> {
                val u = me(r); val s = sub(r.s("k"), u); val f = r.files.firstOrNull()
                // Questions to the tutor are what the subscription pays for.
                if (u.id == s.n("learner_id") && s.s("status") != "actif") throw Http(402, "Votre abonnement à ce tuteur n'est pas encore actif.", o("requires_payment" to true))
                val text = r.s("content").ifEmpty { r.s("body") }
                if (text.isEmpty() && f == null) throw Http(400, "Message vide.")
                val m = add("thread", o("sub_id" to s.id, "sender_id" to u.id, "content" to text, "chapter_id" to r.i("chapter_id"),
                    "created_at" to iso(), "read" to false, "attachment" to f?.let { store(it, "tutorat") }))
                note(if (u.id == s.n("tutor_id")) s.n("learner_id") else s.n("tutor_id"), "Nouveau message de " + u.s("name"),
                    text.ifEmpty { "Pièce jointe : " + f!!.filename }, "/mon-tutorat/esp-" + s.id)
                return o("message" to msgJson(m, u.id))
            }
            "GET tutorat/objectifs", "POST tutorat/objectifs" -> {
                val u = me(r); val t = r.i("tutor_id"); val l = r.i("learner_id")
                if (u.id != t && u.id != l) throw Http(403, "Ces objectifs ne vous concernent pas.")
                if (r.method == "GET") return o("goals" to all("goals").filter { it.n("tutor_id") == t && it.n("learner_id") == l })
                if (r.s("title").isEmpty()) throw Http(400, "Donnez un titre à l'objectif.")
                val due = r.s("due_date").ifEmpty { null }
                return o("goal" to add("goals", o("tutor_id" to t, "learner_id" to l, "title" to r.s("title"), "due_date" to due,
                    "status" to "en_cours", "created_by" to u.id, "created_at" to iso())))
            }
            "POST tutorat/objectif/statut" -> {
                val u = me(r); val g = byId("goals", r.i("goal_id")) ?: throw Http(404, "Objectif introuvable.")
                if (u.id != g.n("tutor_id") && u.id != g.n("learner_id")) throw Http(403, "Cet objectif ne vous concerne pas.")
                if (r.s("status") !in listOf("en_cours", "atteint", "abandonne")) throw Http(400, "Statut invalide.")
                return o("goal" to g.put("status", r.s("status")))
            }
            "GET vrm/compte" -> {
                val u = me(r); val a = vrmAccount(u)
                return o("plan" to a.s("plan"), "plan_name" to plan(a.s("plan")).s("name"),
                    "response_time" to plan(a.s("plan")).s("response"), "subscription_until" to a.opt("subscription_until"),
                    "encadreur" to a.optInt("encadreur_id").takeIf { it > 0 }?.let(::person), "is_encadreur" to u.optBoolean("is_encadreur"),
                    "whatsapp" to settings.s("whatsapp"), "partners" to settings.opt("partners"),
                    "tools" to settings.opt("vrm_tools"), "tasks" to settings.opt("vrm_tasks"),
                    "unread" to all("vrm_messages").count { it.n("student_id") == u.id && it.n("sender_id") != u.id && !it.optBoolean("read") })
            }
            "GET vrm/projet" -> { val u = me(r); return o("project" to all("vrm_projects").firstOrNull { it.n("user_id") == u.id }) }
            "POST vrm/projet" -> {
                val u = me(r)
                val p = all("vrm_projects").firstOrNull { it.n("user_id") == u.id } ?: add("vrm_projects", o("user_id" to u.id))
                for (k in r.body.keys()) if (k != "id" && k != "user_id") p.put(k, r.body.get(k))
                return o("project" to p.put("updated_at", iso()))
            }
            "GET vrm/messages" -> {
                val u = me(r); val ms = mine("vrm_messages", u, "student_id")
                ms.filter { it.n("sender_id") != u.id }.forEach { it.put("read", true) }
                return o("me" to u.id, "messages" to ms.map { msgJson(it, u.id) })
            }
            "POST vrm/messages" -> {
                val u = me(r); val text = r.s("body").ifEmpty { r.s("content") }; val f = r.files.firstOrNull()
                if (text.isEmpty() && f == null) throw Http(400, "Message vide.")
                val kind = when { r.s("voice") == "1" || f?.type?.startsWith("audio/") == true -> "vocal"; f?.type?.startsWith("image/") == true -> "photo"
                    f != null -> "fichier"; text.startsWith("https://") -> "lien"; else -> "texte" }
                val m = add("vrm_messages", o("student_id" to u.id, "sender_id" to u.id, "content" to text, "kind" to kind,
                    "created_at" to iso(), "read" to false, "attachment" to f?.let { store(it, "memoire") }))
                val enc = vrmAccount(u).optInt("encadreur_id").takeIf { it > 0 }
                enc?.let { note(it, "Mémoire : message de " + u.s("name"), text.ifEmpty { "Pièce jointe : " + f!!.filename }, "/memoire") }
                return o("message" to msgJson(m, u.id), "response" to enc?.let { plan(vrmAccount(u).s("plan")).s("response") })
            }
            "GET vrm/fichiers" -> { val u = me(r); return o("items" to mine("vrm_files", u)) }
            "POST vrm/fichiers" -> {
                val u = me(r); val f = r.files.firstOrNull() ?: throw Http(400, "Choisissez un fichier.")
                if (r.s("folder") !in listOf("sources", "brouillons", "donnees")) throw Http(400, "Dossier inconnu.")
                return o("file" to add("vrm_files", o("user_id" to u.id, "folder" to r.s("folder"), "name" to f.filename,
                    "date" to iso().take(10), "size" to f.bytes.size, "type" to f.type, "url" to store(f, "memoire").s("url"))))
            }
            "POST vrm/tache" -> {
                val u = me(r); val price = settings.getJSONObject("vrm_task"); val a = vrmAccount(u)
                // Included in a running paid offer; otherwise sold one by one.
                if (a.s("plan") != "gratuit" && (a.isNull("subscription_until") || a.s("subscription_until") >= iso().take(10))) {
                    add("vrm_task_requests", o("user_id" to u.id, "k" to r.s("k"), "request" to copy(r.body), "created_at" to iso()))
                    return o("message" to "Tâche envoyée.")
                }
                val order = add("orders", o("user_id" to u.id, "title" to "Tâche Mémoire : " + r.s("k").ifEmpty { "tâche" },
                    "price_label" to price.s("price_label"), "amount" to price.getDouble("amount"), "request" to copy(r.body),
                    "status" to "en_attente", "created_at" to iso()))
                order.put("reference", "VRM-%05d".format(order.id))
                throw Http(402, "Cette tâche est payante.", o("requires_payment" to true, "reference" to order.s("reference"),
                    "title" to order.s("title"), "price_label" to order.s("price_label"), "order" to order))
            }
            "POST payments/mobile-money", "POST payments/mobile-money/confirm", "POST payments/recu" -> {
                val u = me(r); val kind = r.path.substringAfter("payments/")
                if (r.s("reference").isEmpty()) throw Http(400, "Référence de commande manquante.")
                if (kind.endsWith("confirm") && r.s("transaction_id").length < 4) throw Http(400, "Recopiez l'ID de transaction du SMS.")
                add("payments", o("user_id" to u.id, "kind" to kind, "request" to copy(r.body),
                    "receipt" to r.files.firstOrNull()?.let { store(it, "recus") }, "status" to "en_attente", "created_at" to iso()))
                return o("paid" to false, "status" to "en_attente", "message" to if (kind != "mobile-money") "Paiement en attente de vérification."
                    else "Demande envoyée au ${r.s("phone")}. Validez sur votre téléphone, puis recopiez l'ID de transaction du SMS.")
            }
            "POST stats/evenement" -> {
                add("events", copy(r.body).put("user_id", r.user?.id ?: JSONObject.NULL).put("at", iso()))
                return o("ok" to true)
            }
            "GET app/update" -> {
                val b = apk()
                return o("version" to update().s("version"), "version_code" to update().n("version_code"),
                    "url" to base + "telecharger/" + update().s("file"), "size" to b.size,
                    "sha256" to MessageDigest.getInstance("SHA-256").digest(b).joinToString("") { "%02x".format(it) })
            }
        }
        // paths with a slug or an id
        val (head, arg) = r.path.substringBefore('/') to r.path.substringAfter('/', "")
        if (r.method == "GET" && arg.isNotEmpty() && '/' !in arg) when (head) {
            "tutorat" -> {
                val c = all("courses").firstOrNull { it.s("slug") == arg } ?: throw Http(404, "Tutorat introuvable.")
                return o("course" to courseJson(c, r.user).put("description", c.s("description")).put("plan", c.getJSONObject("plan"))
                    .put("tutor", tutorJson(user(c.n("tutor_id")), r.user)).put("access", enrollment(r.user, c)?.opt("access") ?: JSONObject.NULL)
                    .put("parts", JSONArray(c.getJSONArray("parts").objs().map { p ->
                        o("title" to p.s("title"), "chapters" to p.getJSONArray("chapters").objs().map { o("id" to it.id, "title" to it.s("title")) }) })))
            }
            "apprendre" -> return chapter(r, arg)
            "tuteur" -> {
                val u = byId("users", arg.substringBefore('-').toIntOrNull())?.takeIf { it.has("tutor") } ?: throw Http(404, "Tuteur introuvable.")
                return o("tutor" to tutorJson(u, r.user).put("bio", u.getJSONObject("tutor").s("bio"))
                    .put("courses", JSONArray(mine("courses", u, "tutor_id").map { courseJson(it, r.user) })))
            }
            "opportunite" -> return o("opportunity" to oppJson(all("opportunities").firstOrNull { it.s("slug") == arg } ?: throw Http(404, "Opportunité introuvable.")))
            "ouvrage" -> return o("book" to bookJson(all("books").firstOrNull { it.s("slug") == arg } ?: throw Http(404, "Ouvrage introuvable."), r.user))
        }
        throw Http(404, "Adresse inconnue : ${r.method} api/${r.path}")
    }

    private fun thread(a: Int, b: Int, course: Int) = all("messages").filter { m ->
        m.n("course_id") == course && setOf(m.n("sender_id"), m.n("receiver_id")) == setOf(a, b) }

    /** The chapter JSON that ScreenHelpers.parseChapter reads; the next chapter is locked until this one's TPs have 10/20. */
    private fun chapter(r: Req, slug: String): JSONObject {
        val c = all("courses").firstOrNull { it.s("slug") == slug } ?: throw Http(404, "Tutorat introuvable.")
        val u = r.user; val e = enrollment(u, c); val list = chapters(c)
        val done = all("stages").filter { u != null && it.n("user_id") == u.id }.map { it.n("chapter_id") }
        val i = r.i("chapter")?.let { id -> list.indexOfFirst { it.second.id == id }.also { if (it < 0) throw Http(404, "Chapitre introuvable.") } }
            ?: list.indexOfFirst { it.second.id !in done }.coerceAtLeast(0)
        val (part, ch) = list[i]
        if (part !== c.getJSONArray("parts").getJSONObject(0)) {
            if (e == null) throw Http(403, "Inscrivez-vous au tutorat pour continuer.")
            if (e.s("access") != "complet") throw Http(402, "Cette partie est réservée aux abonnés du tutorat.", o("requires_payment" to true, "course_id" to c.id))
        }
        val tps = ch.optJSONArray("tps")?.objs().orEmpty().map { tp -> copy(tp).put("submission", all("submissions")
            .filter { u != null && it.n("user_id") == u.id && it.n("tp_id") == tp.id }.maxByOrNull { it.n("version") } ?: JSONObject.NULL) }
        val passed = tps.all { t -> t.optJSONObject("submission")?.let { !it.isNull("grade") && it.getDouble("grade") >= 10 } == true }
        return o("course_id" to c.id, "course" to o("id" to c.id, "slug" to slug, "title" to c.s("title")), "enrolled" to (e != null),
            "part" to o("title" to part.s("title")), "chapter" to o("id" to ch.id, "title" to ch.s("title")),
            "contents" to ch.getJSONArray("contents"), "tps" to tps, "stylesheet" to db.getJSONObject("settings").s("stylesheet"),
            "next" to list.getOrNull(i + 1)?.let { o("id" to it.second.id, "title" to it.second.s("title"), "locked" to !passed) })
    }
}
