package app.actions2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The state of the Mémoire (VRM) module: which part is shown and where the coach tour is. */
object ConversationLogger {
    /** The tab group of the part shown: "accueil", "guide" or "plus". */
    @JvmField val tabState: MutableState<String> = mutableStateOf("accueil")

    /** The coach tour's step. */
    @JvmField val stepIndex: MutableState<Int> = mutableStateOf(0)
}
