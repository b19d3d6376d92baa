/*
 * Draws one pager page by picking a screen from the type of the item at that index. Only web and
 * form pages get callbacks, and form pages also learn whether they are the current page.
 */
package app.actions2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.actions.PageActionHandler
import app.ui.screens.CardPage
import app.ui.screens.EmptyPage
import app.ui.screens.FormPage
import app.ui.screens.InfoPage
import app.ui.screens.SpacerPage
import app.ui.screens.SummaryPage
import app.ui.screens.WebPage
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class PagerItemRenderer(
    val items: SnapshotStateList<PageItem>,
    val pagerState: PagerState,
    val selectedState: MutableState<String?>
) {

    @Composable
    fun invoke(scope: PagerScope, page: Int) {
        // page must be a valid index into items.
        when (val item = items[page]) {
            is WebPageItem -> WebPage(item.data, onAction = remember(pagerState) { PageCallback(pagerState, 2) })
            is FormPageItem -> FormPage(
                item.data,
                isActive = pagerState.currentPage == page,
                onAction = remember(item) { PageActionHandler(item, 5, selectedState) }
            )
            is InfoPageItem -> InfoPage(item.data)
            is CardPageItem -> CardPage(item.data)
            is SummaryPageItem -> SummaryPage(item.data)
            // Spacer and empty items are matched as single values, not by type check.
            SpacerPageItem -> SpacerPage()
            EmptyPageItem -> EmptyPage()
        }
    }
}
