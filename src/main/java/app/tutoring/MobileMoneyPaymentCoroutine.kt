/*
 * Sends a mobile-money payment for an order reference using the entered phone number. On success
 * it stores the server message and sets payDone; on an ApiException it shows an alert. In both of
 * those cases busy ends up false.
 */
package app.tutoring

import androidx.compose.runtime.MutableState
import app.actions.ApiClient
import app.actions.ApiException
import app.ui.screens.ComposeHelpers
import com.voskil.app.VoskilApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/** Lance le paiement mobile money d'une commande. */
suspend fun mobileMoneyPayment(
    payBody: JSONObject,
    reference: String,
    msisdn: MutableState<String>,
    message: MutableState<String?>,
    payDone: MutableState<Boolean>,
    busy: MutableState<Boolean>,
) {
    val label = ComposeHelpers.jsonString("title", payBody)
    // The tagged task is launched on the app scope and runs alongside the request; this function
    // does not wait for it.
    VoskilApp.appScope.launch(block = TaggedTask("pay_api", null, null, label, null, null))
    try {
        val resp = ApiClient.post(
            "payments/mobile-money",
            ComposeHelpers.jsonObjectOf(
                "reference" to reference,
                "phone" to msisdn.value,
            ),
        )
        message.value = ComposeHelpers.jsonString("message", resp)
        payDone.value = true
    } catch (e: ApiException) {
        ErrorAlert.show(e.message ?: "Erreur.")
    }
    // This line is reached after success or a caught ApiException; any other exception propagates
    // and leaves busy as it was.
    busy.value = false
}

/** mobileMoneyPayment as the coroutine body PaymentStepAction launches (its last argument, a continuation, is unused). */
class MobileMoneyPaymentCoroutine(
    private val payBody: JSONObject,
    private val reference: String,
    private val msisdn: MutableState<String>,
    private val message: MutableState<String?>,
    private val payDone: MutableState<Boolean>,
    private val busy: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = mobileMoneyPayment(payBody, reference, msisdn, message, payDone, busy)
}

/** Confirms a mobile-money payment with the transaction ID of the SMS; its reply is shown, and sending ends. */
class MobileMoneyConfirmCoroutine(
    private val payBody: JSONObject,
    private val reference: String,
    private val txId: MutableState<String>,
    private val message: MutableState<String?>,
    private val confirmed: MutableState<Boolean>,
    private val sending: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val resp = ApiClient.post("payments/mobile-money/confirm",
                ComposeHelpers.jsonObjectOf("reference" to reference, "transaction_id" to txId.value.trim()))
            message.value = ComposeHelpers.jsonString("message", resp)
            confirmed.value = true
        } catch (e: ApiException) {
            ErrorAlert.show(e.message ?: "Erreur.")
        }
        sending.value = false
    }
}
