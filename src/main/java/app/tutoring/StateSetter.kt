/*
 * Turns one function object into a setter for a shared Compose MutableState, where the integer id
 * picks the cast and the transformation. Most ids cast the argument to String and store it,
 * sometimes trimmed, filtered or cut to a length. Other ids store a Boolean, a nullable Uri or a
 * freshly built VideoView, or they return a value instead of storing one. Id 22 builds a
 * transition whose slide offset comes from a second StateSetter with id 23 over the same state.
 */
package app.tutoring

import android.content.Context
import android.net.Uri
import android.widget.VideoView
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.MutableState
import app.actions2.MediaLoopPreparedListener
import app.actions2.StateDisposeResult

// Rappels qui écrivent dans un état Compose ; [id] choisit la transformation appliquée.
class StateSetter(
    val state: MutableState<Any?>,
    val id: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (id) {
            // Every String branch throws ClassCastException when given null or a non-String value;
            // only id 12 accepts null.
            0 -> state.value = value as String
            1 -> state.value = (value as String).uppercase()
            2 -> state.value = value as String
            // Ne garde que les chiffres, au plus six.
            3 -> state.value = (value as String).filter { it.isDigit() }.take(6)
            4, 5, 6, 7, 8 -> state.value = value as String
            9 -> state.value = value as Boolean
            10, 11 -> state.value = value as String
            12 -> state.value = value as Uri?
            13, 14 -> state.value = value as String
            15 -> {
                // The new view is both stored in the state and returned to the caller; a prepared
                // listener is attached to it first.
                val view = VideoView(value as Context)
                view.setOnPreparedListener(MediaLoopPreparedListener())
                state.value = view
                return view
            }
            16 -> return StateDisposeResult(state, 1)
            17 -> return StateDisposeResult(state, 0)
            18, 19, 20, 21 -> state.value = value as String
            // The enter side slides and fades in over 280 ms while the exit fades out over 120 ms,
            // and togetherWith runs both at once.
            22 -> return (
                slideInHorizontally(tween(280), StateSetter(state, 23) as (Int) -> Int) +
                    fadeIn(tween(280))
                ) togetherWith fadeOut(tween(120))
            // Décalage initial du glissement : sens selon l'état booléen.
            23 -> {
                val fullWidth = value as Int
                // For a full width of 600, a false state gives -600 / 6 = -100 and a true state
                // gives 100.
                return (if (!(state.value as Boolean)) -fullWidth else fullWidth) / 6
            }
            24 -> state.value = value as String
            25 -> state.value = (value as String).trim()
            26 -> state.value = value as String
            27 -> state.value = (value as String).take(200)
            28 -> state.value = value as String
            else -> state.value = (value as String).take(8000)
        }
        // Only ids 15, 16, 17, 22 and 23 return a value of their own.
        return Unit
    }
}
