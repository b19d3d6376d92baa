/* The sign-in requests: with a password, or through a code the site sends. */
package app.actions2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.actions.ApiClient
import app.actions.ApiException
import app.actions.AuthSession
import app.tutoring.AppRouter
import app.tutoring.LoginRoute
import app.tutoring.PendingRemovalState
import app.tutoring.ProfileRoute
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/** Keeps the session of a successful sign-in, then carries on with what was waiting for it, else leaves the sign-in screen. */
internal fun signedIn(reply: JSONObject) {
    AuthSession.signIn(reply)
    if (AppRouter.pendingNavigation != null) AppRouter.resumePending()
    else if (AppRouter.current() == LoginRoute) AppRouter.back()
    // A new account first completes its profile.
    if (AuthSession.currentUser()?.profileComplete == false) AppRouter.push(ProfileRoute())
}

/** Signs in with [login] (e-mail or phone) and [password]. */
class SubmitCoroutine(
    private val login: MutableState<String>,
    private val password: MutableState<String>,
    private val busy: MutableState<Boolean>,
    private val completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            signedIn(ApiClient.post("auth/login", JSONObject().put("login", login.value.trim()).put("password", password.value)))
        } catch (e: ApiException) {
            PendingRemovalState.show(e.message ?: "Erreur.")
        } finally {
            busy.value = false
        }
    }
}

/**
 * The code step of the sign-in form: at the code step it checks the code (and signs in), at the
 * others it asks the site to send one for the form's purpose (a new account, a forgotten
 * password) and moves to the code step.
 */
class ActionCoroutine(
    private val form: MutableState<out Map<String, String>>,
    private val step: MutableIntState,
    private val busy: MutableState<Boolean>,
    private val completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val values = form.value
        val login = (values["email"]?.takeIf { it.isNotBlank() } ?: values["phone"].orEmpty()).trim()
        try {
            if (step.intValue == 3) {
                signedIn(ApiClient.post("auth/verify", JSONObject().put("login", login).put("code", values["code"].orEmpty())
                    .put("name", values["name"]).put("password", values["password"])))
            } else if (login.isBlank() || (values["purpose"] == "register" && (values["name"].isNullOrBlank() || values["password"].isNullOrBlank()))) {
                PendingRemovalState.show("Veuillez remplir tous les champs.")
            } else {
                ApiClient.post("auth/code", JSONObject().put("login", login).put("purpose", values["purpose"]))
                step.intValue = 3
            }
        } catch (e: ApiException) {
            PendingRemovalState.show(e.message ?: "Erreur.")
        } finally {
            busy.value = false
        }
    }
}
