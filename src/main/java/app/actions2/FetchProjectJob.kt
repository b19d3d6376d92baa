/*
 * Calls D2.A_2.e with 1200, then posts the current ProgressStore snapshot, wrapped in a JSON
 * object under "progress", to vrm/projet.
 */
package app.actions2

import app.actions.ApiClient
import app.ui.screens.ComposeHelpers

class FetchProjectJob : suspend (D2.x_2) -> Unit {
    override suspend fun invoke(scope: D2.x_2) {
        D2.A_2.e(1200L)
        // Failures are ignored
        runCatching {
            ApiClient.post("vrm/projet", ComposeHelpers.jsonObjectOf("progress" to ProgressStore.snapshot()))
        }
    }
}
