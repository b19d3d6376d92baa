/* Stands for androidx.compose.foundation.pager: PagerState, PagerScope, and F_2.g = PagerState.animateScrollToPage. */
package u

typealias PagerState = androidx.compose.foundation.pager.PagerState
typealias PagerScope = androidx.compose.foundation.pager.PagerScope

object F_2 {
    suspend fun g(state: PagerState, page: Int) = state.animateScrollToPage(page)
}
