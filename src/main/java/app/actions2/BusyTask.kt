package app.actions2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.MutableState
import app.CredentialContinuation
import app.actions.ApiClient
import app.actions.ApiException
import app.tutoring.PendingRemovalState
import credentials.CredentialManagerHelper
import credentials.CredentialRequest
import credentials.GetCredentialException
import credentials.TypedCredentialOption
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/** Signs in with the password the phone's credential manager keeps for the app; [busy] while it asks. */
class BusyTask(private val context: Context, private val busy: MutableState<Boolean>, private val completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val request = CredentialRequest(listOf(TypedCredentialOption("android.credentials.TYPE_PASSWORD_CREDENTIAL", Bundle())))
            val credential = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                CredentialManagerHelper.getCredential(context as Activity, request, CredentialContinuation(continuation))
            } as android.credentials.Credential
            val data = credential.data
            signedIn(ApiClient.post("auth/login", JSONObject().put("login", data.getString("androidx.credentials.BUNDLE_KEY_ID"))
                .put("password", data.getString("androidx.credentials.BUNDLE_KEY_PASSWORD"))))
        } catch (e: GetCredentialException) {
            PendingRemovalState.show("Aucun identifiant enregistré sur ce téléphone.")
        } catch (e: ApiException) {
            PendingRemovalState.show(e.message ?: "Erreur.")
        } finally {
            busy.value = false
        }
    }
}
