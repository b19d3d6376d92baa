/*
 * Keeps one observable upsell slot that screens can watch. showUpsell either navigates straight to
 * the course or fills the slot with an UpsellInfo built from the session and the reason. A null
 * state means no upsell is shown.
 */
package app.tutoring

import androidx.compose.runtime.mutableStateOf
import app.actions.UserSession

/**
 * Holds the upsell offered for a course.
 */
internal object UpsellController {
    /** Non-null while an upsell is shown. */
    val upsellState = mutableStateOf<UpsellInfo?>(null)

    /** The same slot under the name Java clears it by. */
    @JvmField val offer = upsellState

    /**
     * Shows the upsell for the course behind [slug], or opens the course page when no course details are given.
     */
    fun showUpsell(session: UserSession?, slug: String, reason: UpsellReason) {
        // Without course details, go straight to the course page.
        if (session == null) {
            AppRouter.navigate(CourseRoute(slug))
            return
        }
        // Cookies are cleared before the new state is published, so observers see the upsell only
        // after the cleanup.
        CookieCleaner.clear()
        // Assigning a new UpsellInfo replaces any upsell already shown and triggers recomposition
        // of readers.
        upsellState.value =
            UpsellInfo(
                courseId = session.id,
                slug = slug,
                title = session.title,
                price = session.price,
                priceLabel = session.priceLabel,
                reason = reason,
            )
    }

}
