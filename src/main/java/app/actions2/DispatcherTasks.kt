/* The coroutines ActionDispatcher launches (kinds 7, 10 and the default) and ComposeHelpers.loadCourse (kind 4). */
package app.actions2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.actions.ApiClient
import app.actions.ApiException
import app.tutoring.PendingRemovalState
import app.tutoring.ShareCalendarAction
import app.ui.jsonString
import com.voskil.app.VoskilApp
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/** Makes [item] the choice of the Mémoire project ([selected] already shows it): its id goes to vrm/projet. */
class SelectCoroutine(private val project: JSONObject, private val item: JSONObject, private val selected: MutableState<*>,
                      private val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val key = jsonString("field", project) ?: "choice"
            ApiClient.post("vrm/projet", JSONObject().put(key, item.optInt("id")))
        } catch (e: ApiException) {
            PendingRemovalState.show(e.message ?: "Erreur.")
        }
    }
}

/** Adds the deadline [date] of the milestone [milestone] to the phone's calendar. */
class DateCoroutine(private val milestone: JSONObject, private val project: JSONObject, private val date: String,
                    private val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ShareCalendarAction(2, VoskilApp.instance, date, milestone).invoke()
    }
}

/** Saves [fields] in the Mémoire project; [busy] is set until the server has answered. */
class SaveCoroutine(private val context: Context, private val fields: JSONObject, private val busy: MutableState<Boolean>,
                    private val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            ApiClient.post("vrm/projet", fields)
            PendingRemovalState.show("Projet enregistré !")
        } catch (e: ApiException) {
            PendingRemovalState.show(e.message ?: "Erreur.")
        } finally {
            busy.value = false
        }
    }
}
