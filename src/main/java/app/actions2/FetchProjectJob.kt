/*
 * Calls delay with 1200, then posts the current ProgressStore snapshot, wrapped in a JSON
 * object under "progress", to vrm/projet.
 */
package app.actions2

import app.actions.ApiClient
import app.ui.screens.ComposeHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class FetchProjectJob : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1200L)
        // Failures are ignored
        runCatching {
            ApiClient.post("vrm/projet", ComposeHelpers.jsonObjectOf("progress" to ProgressStore.snapshot()))
        }
    }
}
