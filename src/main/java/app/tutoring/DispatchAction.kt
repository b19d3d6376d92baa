/*
 * Maps an integer mode to one action, run by calling the object. Mode 0 only converts the value to
 * a fraction and returns it; every other mode navigates and returns Unit. Most modes share one
 * sign-in gate: with no signed-in user, a PendingNavigation is stored and the route is opened
 * directly; otherwise OpenTabCoroutine runs on the app-wide scope. Modes 1 and 9 always use the
 * tutor assignment route, and modes 2, 3 and 5 always use the reservation cancel route.
 */
package app.tutoring

import app.actions.AuthSession
import com.voskil.app.VoskilApp
import kotlinx.coroutines.launch

internal class DispatchAction(private val value: Int, private val mode: Int) : () -> Any {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                // Clamps to 0..100 before dividing, so 150 gives 1.0f, -5 gives 0.0f and 42 gives
                // 0.42f.
                return value.coerceIn(0, 100) / 100f
            }
            1 -> AppRouter.navigate(TutorAssignment(value))
            2 -> AppRouter.navigate(ReservationCancel(value))
            3 -> AppRouter.navigate(ReservationCancel(value))
            4 -> {
                // Modes 4, 6 and 7 and any unlisted mode pass through the gate with the back route
                // as the target.
                val backRoute = AppRouter.backRoute()
                // The pending navigation is stored before openRoute is called, so it is already in
                // place when the route opens.
                if (AuthSession.currentUser() == null) {
                    AppRouter.pendingNavigation = PendingNavigation(value, backRoute, 0)
                    AppRouter.openRoute(backRoute)
                } else {
                    VoskilApp.appScope.launch(block = OpenTabCoroutine(value, backRoute))
                }
            }
            5 -> {
                AppRouter.navigate(ReservationCancel(value))
            }
            6 -> {
                val backRoute = AppRouter.backRoute()
                if (AuthSession.currentUser() == null) {
                    AppRouter.pendingNavigation = PendingNavigation(value, backRoute, 0)
                    AppRouter.openRoute(backRoute)
                } else {
                    VoskilApp.appScope.launch(block = OpenTabCoroutine(value, backRoute))
                }
            }
            7 -> {
                val backRoute = AppRouter.backRoute()
                if (AuthSession.currentUser() == null) {
                    AppRouter.pendingNavigation = PendingNavigation(value, backRoute, 0)
                    AppRouter.openRoute(backRoute)
                } else {
                    VoskilApp.appScope.launch(block = OpenTabCoroutine(value, backRoute))
                }
            }
            8 -> {
                // Unlike the other gated modes, this one targets the tutor assignment for the
                // value rather than the back route.
                val target = TutorAssignment(value)
                if (AuthSession.currentUser() == null) {
                    AppRouter.pendingNavigation = PendingNavigation(value, target, 0)
                    AppRouter.openRoute(target)
                } else {
                    VoskilApp.appScope.launch(block = OpenTabCoroutine(value, target))
                }
            }
            9 -> {
                AppRouter.navigate(TutorAssignment(value))
            }
            else -> {
                val backRoute = AppRouter.backRoute()
                if (AuthSession.currentUser() == null) {
                    AppRouter.pendingNavigation = PendingNavigation(value, backRoute, 0)
                    AppRouter.openRoute(backRoute)
                } else {
                    VoskilApp.appScope.launch(block = OpenTabCoroutine(value, backRoute))
                }
            }
        }
        return Unit
    }
}
