/*
 * Handles a text field's keyboard action by storing the trimmed input in a second state and
 * setting a done flag to 1. The kind only chooses whether that flag is written directly or through
 * setIntState.
 */
package app.actions2

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import util.setIntState

class KeyboardActionHandler(
    private val inputState: MutableState<String>,
    private val outputState: MutableState<String>,
    private val done: MutableIntState,
    private val kind: Int,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        when (kind) {
            0 -> {
                outputState.value = inputState.value.trim()
                done.intValue = 1
            }
            else -> {
                outputState.value = inputState.value.trim()
                setIntState(1, done)
            }
        }
    }
}
