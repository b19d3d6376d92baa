/*
 * Subscribes to a course as a suspend function value. It posts the course id, then clears cookies,
 * hides the upsell and navigates to the course's learning route by its slug. On an ApiException
 * only its message is shown. Either way, the loading flag is reset at the end.
 */
package app.tutoring

import androidx.compose.runtime.MutableState
import app.actions.ApiClient
import app.actions.ApiException
import app.ui.screens.jsonOf
import kotlinx.coroutines.CoroutineScope

internal class SubscribeCourseAction(
    private val course: UpsellInfo,
    private val loading: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val arguments =
                jsonOf(
                    "course_id" to course.courseId,
                )
            ApiClient.post("souscrire", arguments)
            CookieCleaner.clear()
            UpsellController.upsellState.value = null
            AppRouter.navigate(LearnRoute(course.slug))
        } catch (exception: ApiException) {
            PendingRemovalState.show(exception.message ?: "Erreur.")
        }
        loading.value = false
    }
}
