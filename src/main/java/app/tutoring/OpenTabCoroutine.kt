package app.tutoring

import kotlinx.coroutines.CoroutineScope

/** A gated action once the user is signed in: opens [route] (in place of the sign-in screen when it is shown). */
class OpenTabCoroutine(val value: Int, val route: TabResolver) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (AppRouter.current() == LoginRoute) AppRouter.replace(route) else AppRouter.push(route)
    }
}
