/*
 * Counts revealed up from 1 to the list size; three options end at 3 after 210 ms.
 */
package app.tutoring

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** Reveals the options one at a time, 70 ms apart. */
internal suspend fun staggeredReveal(options: List<*>, revealed: MutableState<Int?>) {
    var i = 1
    val size = options.size
    // An empty list returns at once, leaving revealed unchanged.
    if (size < 1) return
    while (true) {
        delay(70L)
        revealed.value = i
        if (i == size) return
        i++
    }
}
