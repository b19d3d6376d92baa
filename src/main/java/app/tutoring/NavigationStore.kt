package app.tutoring

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import org.json.JSONObject

/** The payment prompt: the server's requires_payment reply, and what to run once the user confirms. */
object NavigationStore {
    @JvmField val pendingPaywall: MutableState<JSONObject?> = mutableStateOf(null)

    @JvmField var onConfirm: (() -> Unit)? = null

    fun open(details: JSONObject, onConfirm: (() -> Unit)?) {
        this.onConfirm = onConfirm
        pendingPaywall.value = details
    }
}
