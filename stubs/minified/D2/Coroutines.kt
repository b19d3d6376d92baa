/* Stands for kotlinx.coroutines: CoroutineScope (x_2) and the statics A_2.q = launch $default, A_2.e = delay. */
package D2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

typealias x_2 = CoroutineScope

object A_2 {
    /** launch(context, start, block); mask bits 0..1 default context and start. */
    @JvmStatic
    fun q(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(
            if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
            if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start,
            block
        )

    @JvmStatic
    suspend fun e(timeMillis: Long) = delay(timeMillis)
}
