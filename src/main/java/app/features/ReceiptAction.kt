/*
 * Uploads a receipt picked on the device for an order, as a coroutine body. It reads the file's
 * name and type, sends the file as the "recu" part to payments/recu with the order's reference,
 * shows the reply's message and runs onDone. An ApiException shows an alert instead, and busy is
 * cleared after success or that error.
 */
package app.features

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.actions.ApiClient
import app.actions.ApiException
import app.actions.UploadPart
import app.screens.ScreenHelpers
import app.tutoring.ErrorAlert
import app.ui.jsonString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** Sends the picture of a payment receipt for the order; its reply is shown, then [onDone] runs; busy ends either way. */
class ReceiptAction(
    private val order: JSONObject,
    private val onDone: () -> Unit,
    private val message: MutableState<String?>,
    private val context: Context,
    private val uri: Uri,
    private val busy: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val (name, type) = ScreenHelpers.getFileInfo(context, uri)
            val part = UploadPart("recu", name, type) { context.contentResolver.openInputStream(uri) }
            // The upload runs on the IO dispatcher, which keeps the network and file reads off the
            // caller's thread.
            val resp = withContext(Dispatchers.IO) { ApiClient.upload("payments/recu", mapOf("reference" to jsonString("reference", order)), listOf(part)) }
            message.value = jsonString("message", resp)
            onDone()
        } catch (e: ApiException) {
            ErrorAlert.show(e.message ?: "Erreur.")
        }
        busy.value = false
    }
}
