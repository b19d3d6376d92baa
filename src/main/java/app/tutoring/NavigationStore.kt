package app.tutoring

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import org.json.JSONObject

/** The payment prompt: the server's requires_payment reply, and what to run once the user confirms. */
object NavigationStore {
    @JvmField val pendingPaywall: MutableState<JSONObject?> = mutableStateOf(null)

    @JvmField var onConfirm: functions.ActionCallback? = null

    fun open(details: JSONObject, onConfirm: (() -> Unit)?) {
        this.onConfirm = onConfirm?.let { f -> functions.ActionCallback { f() } }
        pendingPaywall.value = details
    }
}
