/* Checking and saving the profile form (the names are checked by the caller, as DispatchAction kind 15 does). */
package app.actions2

import androidx.compose.runtime.MutableState
import app.actions.ApiClient
import app.actions.ApiException
import app.actions.AuthSession
import app.tutoring.AppRouter
import app.tutoring.PendingRemovalState
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

object FormValidator {
    /** The label of the first required situation field left blank, or null when all are filled. */
    fun firstMissingField(form: Map<String, String>): String? = when {
        form["situation"].isNullOrBlank() -> "Situation"
        form["establishment"].isNullOrBlank() -> "Établissement"
        else -> null
    }
}

/**
 * Posts the form to profil, reloads the user (whose profile is then complete) and goes back to where
 * the user was; a failure shows its message. [busy] is cleared in both cases. The last argument is
 * the continuation slot of a coroutine body, unused.
 */
class SaveProfileTask(
    private val form: Map<String, String>,
    private val busy: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            ApiClient.post("profil", JSONObject(form.toMap()))
            runCatching { AuthSession.fetch() }
            PendingRemovalState.show("Profil enregistré.")
            AppRouter.back()
        } catch (e: ApiException) {
            PendingRemovalState.show(e.message ?: "Enregistrement impossible.")
        }
        busy.value = false
    }
}
