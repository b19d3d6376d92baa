/*
 * Suspends until JsonRenderer.awaitReady(values) returns, then runs the stored action once.
 */
package app.actions2

import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.CoroutineScope

class DelayedAction(
    val action: () -> Unit,
    val values: SnapshotStateMap<String, String>
) : suspend (CoroutineScope) -> Unit {
    /** The form a suspend block is built with: a trailing continuation, unused. */
    constructor(action: () -> Unit, values: SnapshotStateMap<String, String>, completion: Any?) : this(action, values)

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        JsonRenderer.awaitReady(values)
        action()
    }
}
