package app.actions

/**
 * A multipart POST of [fields] and [parts] to api/[path]; has the shape of DispatchAction kind 0 and becomes
 * `typealias ApiRequest = DispatchAction` when that file joins the build. Until then it sends through ApiClient.upload.
 */
class ApiRequest(val path: String, val fields: Map<String, String>, val parts: List<MultipartPart>, val kind: Int) : () -> Any {
    override fun invoke(): Any = ApiClient.upload(path, fields, parts)
}

/** The signed-in session: non-null when a user is signed in. */
object Session {
    @JvmStatic fun current(): Any? = AuthSession.currentUser()
}
