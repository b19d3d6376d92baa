/*
 * Posts a payment and routes the reply. A reply or error body flagged requires_payment triggers
 * onPending and is opened through NavigationStore; any other success clears cookies and goes to
 * finish, and other API errors set the message.
 */
package app.actions2

import app.actions.ApiClient
import app.actions.ApiException
import app.tutoring.CookieCleaner
import app.tutoring.NavigationStore
import app.ui.screens.boolOf
import org.json.JSONObject
import androidx.compose.runtime.MutableState

suspend fun paymentSubmit(
    endpoint: String, payload: JSONObject, k: String, onPending: () -> Unit,
    finish: (JSONObject) -> Unit, message: MutableState<String?>, busy: MutableState<Boolean>
) {
    try {
        // put adds "k" to the caller's own payload object before it is sent.
        val result = ApiClient.postPayment(endpoint, payload.put("k", k))
        if (boolOf("requires_payment", result)) {
            onPending()
            NavigationStore.open(result, null)
        } else {
            CookieCleaner.clear()
            finish(result)
        }
    } catch (error: ApiException) {
        // The error body may still ask for a payment
        val details = error.details
        if (details != null && boolOf("requires_payment", details)) {
            onPending()
            NavigationStore.open(details, null)
        } else message.value = error.message
    }
    // Reached after both a success and an ApiException, so busy is cleared on either path.
    busy.value = false
}
