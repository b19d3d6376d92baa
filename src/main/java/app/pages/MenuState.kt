package app.pages

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Whether the side menu of the app shell is open; Back closes it. */
object MenuState {
    @JvmField val isOpen: MutableState<Boolean> = mutableStateOf(false)
}
