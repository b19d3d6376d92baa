/*
 * Renders one of two chips, picked by kind, over the same value state, each clicking into a
 * SelectorAction of its own mode.
 */
package app.actions2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.material3.FilterChip

// A selector's chips: the first is selected when the value is "cohorte", the second when no value is set.
class SelectorItem(val kind: Int, val valueState: MutableState<*>, val page: MutableIntState) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        when (kind) {
            0 -> {
                // Cast as String, so only exactly "cohorte" selects it; null does not.
                val selected = valueState.value as String? == "cohorte"
                // remember keeps one action instance across recompositions.
                val onClick = remember { SelectorAction(1, valueState, page) }
                FilterChip(selected, onClick, SelectorLabels.cohort as @Composable () -> Unit)
            }
            else -> {
                // Selected only while the value is null.
                val selected = valueState.value == null
                val onClick = remember { SelectorAction(2, valueState, page) }
                FilterChip(selected, onClick, SelectorLabels.unset as @Composable () -> Unit)
            }
        }
    }
}
