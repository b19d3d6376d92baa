/*
 * Writes an incoming value into one state, with kind choosing how the value is shaped first. URIs
 * are stored as given, and text is cut to a maximum length, trimmed or wrapped in TextValue. Kinds
 * 9 and 19 return a DisposeHandle instead of writing, and every other path returns Unit.
 */
package app.actions2

import android.net.Uri
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

class FieldValueSetter(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (kind) {
            4, 24 -> {
                state.value = value as Uri?
            }
            9 -> return DisposeHandle(value as DisposableEffectScope, state)
            11 -> {
                // take cuts a longer string to its first 200 characters and leaves a shorter
                // string as it is.
                state.value = (value as String).take(200)
            }
            12 -> {
                state.value = (value as String).trim()
            }
            13 -> {
                state.value = (value as String).take(3000)
            }
            14 -> {
                state.value = (value as String).take(200)
            }
            17 -> {
                state.value = (value as String).take(2000)
            }
            18 -> {
                state.value = (value as String).take(200)
            }
            19 -> return DisposeHandle(state, 3)
            20 -> {
                val text = value as String
                // Input longer than 5000 characters is dropped entirely, so the state keeps its
                // previous value rather than taking a truncated one.
                if (text.length <= 5000) state.value = text
            }
            21 -> {
                state.value = TextValue(value as String)
            }
            22 -> {
                state.value = value as String
            }
            else -> {
                state.value = value as String
            }
        }
        return Unit
    }
}
