package app.actions2

import android.widget.VideoView
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

/** What leaving the screen does to a state: kind 1 stops the video it holds, and either kind empties it. */
class StateDisposeResult(private val state: MutableState<Any?>, private val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        if (kind == 1) (state.value as? VideoView)?.stopPlayback()
        state.value = null
    }
}
