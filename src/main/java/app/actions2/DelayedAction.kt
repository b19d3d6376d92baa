/*
 * Suspends until JsonRenderer.awaitReady(scope) returns, then runs the stored action once.
 */
package app.actions2

import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.CoroutineScope

class DelayedAction(
    val action: () -> Unit,
    val scope: SnapshotStateMap<String, String>
) : suspend (CoroutineScope) -> Unit {
    /** The form a suspend block is built with: a trailing continuation, unused. */
    constructor(action: () -> Unit, scope: SnapshotStateMap<String, String>, completion: Any?) : this(action, scope)

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        JsonRenderer.awaitReady(scope)
        action()
    }
}
