package app.tutoring

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.actions.ApiClient
import app.actions.ApiException
import com.voskil.app.VoskilApp
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * One JSON resource of the API (api/[path]) and its loading state; the screens read it as
 * current() or json(). The same holder serves under the names ContentCache, JsonSource and ResultsState.
 */
class TutoringViewModel(val path: String) {
    val data: MutableState<JSONObject?> = mutableStateOf(null)
    val loading: MutableState<Boolean> = mutableStateOf(false)
    val error: MutableState<String?> = mutableStateOf(null)

    fun current(): JSONObject? = data.value

    fun json(): JSONObject? = data.value

    /** Loads it again; the data shown stays until the new one arrives. */
    suspend fun refresh() {
        loading.value = true
        try {
            data.value = ApiClient.getJson(path, true)
            error.value = null
        } catch (e: ApiException) {
            error.value = e.message ?: "Erreur."
        } finally {
            loading.value = false
        }
    }

    fun reload() {
        VoskilApp.appScope.launch { refresh() }
    }
}

typealias ContentCache = TutoringViewModel
typealias JsonSource = TutoringViewModel
typealias ResultsState = TutoringViewModel
