package app.tutoring

import android.widget.Toast
import androidx.compose.runtime.mutableStateOf
import com.voskil.app.VoskilApp
import kotlinx.coroutines.launch
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * The app's one back stack: the last route is the screen shown. forward says whether the last move
 * went forward (push) or back, for the screen transition.
 */
object AppRouter : MutableList<TabResolver> by SnapshotStateList() {
    val forward = mutableStateOf(true)

    /** A gated action waiting for sign-in. */
    var pendingNavigation: PendingNavigation? = null

    init {
        add(TalkMode)
    }

    fun current(): TabResolver = lastOrNull() ?: TalkMode

    /** Opens [route] on top; a second tap on the route already shown adds nothing. */
    @JvmStatic fun push(route: TabResolver) {
        forward.value = true
        if (lastOrNull() != route) add(route)
    }

    @JvmStatic fun navigate(route: TabResolver) = push(route)

    /** Replaces the route shown with [route]. */
    @JvmStatic fun replace(route: TabResolver) {
        forward.value = true
        if (isNotEmpty()) removeAt(lastIndex)
        add(route)
    }

    /** Goes back one screen; the first screen stays. */
    @JvmStatic fun back() {
        forward.value = false
        if (size > 1) removeAt(lastIndex)
    }

    @JvmStatic fun navigateBack(fallback: TabResolver?) {
        if (size > 1) back() else if (fallback != null) replace(fallback)
    }

    /** Clears the stack down to [route] alone. */
    @JvmStatic fun resetTo(route: TabResolver) {
        forward.value = true
        clear()
        add(route)
    }

    @JvmStatic fun navigateRoot(route: TabResolver?) = resetTo(route ?: TalkMode)

    /** Back to the start route, with no gated action pending (after sign-in or sign-out). */
    @JvmStatic fun init() {
        pendingNavigation = null
        resetTo(TalkMode)
    }

    /** The route to come back to once the sign-in gate is passed: the one shown. */
    @JvmStatic fun backRoute(): TabResolver = current()

    /** For a signed-out user: the sign-in screen, which carries on with [pendingNavigation] to [route]. */
    @JvmStatic fun openRoute(route: TabResolver) = push(LoginRoute)

    /** Called once signed in: runs the gated action that was waiting, if any. */
    fun resumePending() {
        val pending = pendingNavigation ?: return
        pendingNavigation = null
        VoskilApp.appScope.launch(block = OpenTabCoroutine(pending.value, pending.route))
    }
}
