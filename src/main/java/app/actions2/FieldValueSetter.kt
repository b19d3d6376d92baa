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
    override fun invoke(scope: Any?): Any {
        when (kind) {
            4, 24 -> {
                state.value = scope as Uri?
            }
            9 -> return DisposeHandle(scope as DisposableEffectScope, state)
            11 -> {
                // take cuts a longer string to its first 200 characters and leaves a shorter
                // string as it is.
                state.value = (scope as String).take(200)
            }
            12 -> {
                state.value = (scope as String).trim()
            }
            13 -> {
                state.value = (scope as String).take(3000)
            }
            14 -> {
                state.value = (scope as String).take(200)
            }
            17 -> {
                state.value = (scope as String).take(2000)
            }
            18 -> {
                state.value = (scope as String).take(200)
            }
            19 -> return DisposeHandle(state, 3)
            20 -> {
                val value = scope as String
                // Input longer than 5000 characters is dropped entirely, so the state keeps its
                // previous value rather than taking a truncated one.
                if (value.length <= 5000) state.value = value
            }
            21 -> {
                val value = scope as String
                state.value = TextValue(value)
            }
            22 -> {
                state.value = scope as String
            }
            else -> {
                state.value = scope as String
            }
        }
        return Unit
    }
}
