package app.actions

/** A multipart POST of fields and parts to api/<path>: DispatchAction kind 0. */
typealias ApiRequest = DispatchAction

/** The signed-in session: non-null when a user is signed in. */
object Session {
    @JvmStatic fun current(): Any? = AuthSession.currentUser()
}
