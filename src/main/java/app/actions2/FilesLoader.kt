/*
 * Waits on awaitReady with the config, then fetches the file list into files; a failed request, or
 * a response that is not a JSONObject, leaves files set to null.
 */
package app.actions2

import androidx.compose.runtime.MutableState
import app.actions.ApiClient
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/** Charge la liste des fichiers et la publie dans l'état fourni (null en cas d'échec). */
internal class FilesLoader(private val config: org.json.JSONObject,
        private val files: MutableState<JSONObject?>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        awaitReady(config)
        files.value = runCatching { ApiClient.get("vrm/fichiers", false) as JSONObject }.getOrNull()
    }
}
