package app.actions2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState

/** A filter chip's tap: mode 1 picks the cohort format, mode 2 clears the value ("Toutes"); the list goes back to its first page. */
class SelectorAction(private val mode: Int, private val value: MutableState<*>, private val page: MutableIntState) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (value as MutableState<Any?>).value = if (mode == 1) "cohorte" else null
        page.intValue = 0
    }
}

/** The labels of SelectorItem's two chips. */
object SelectorLabels {
    val cohort = ComposableLabels.cohortLabel
    val unset = ComposableLabels.allLabel
}
