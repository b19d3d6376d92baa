package app.actions2

import androidx.compose.runtime.mutableStateOf

/** The veil shown over a screen while a panel is open; a tap on it hides it. */
object Overlay {
    val visible = mutableStateOf(false)

    @JvmStatic fun setVisible(shown: Boolean) {
        visible.value = shown
    }
}
