/*
 * Suspending wrapper that animates the pager state to page 1.
 */
package app.actions2

import androidx.compose.foundation.pager.PagerState

suspend fun loadData(pager: PagerState) {
    pager.animateScrollToPage(1)
}
