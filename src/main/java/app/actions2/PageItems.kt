/* The pages of a paged walkthrough, and what their buttons do. */
package app.actions2

import com.voskil.app.VoskilApp
import kotlinx.coroutines.launch
import org.json.JSONObject
import androidx.compose.foundation.pager.PagerState

/** One page; its kind picks the screen PagerItemRenderer draws. */
abstract class PageItem

data class WebPageItem(val data: JSONObject) : PageItem()
data class FormPageItem(val data: JSONObject) : PageItem()
data class InfoPageItem(val data: JSONObject) : PageItem()
data class CardPageItem(val data: JSONObject) : PageItem()
data class SummaryPageItem(val data: JSONObject) : PageItem()
data object SpacerPageItem : PageItem()
data object EmptyPageItem : PageItem()

/** A page's action: kind 2 goes on to the next page. */
class PageCallback(private val state: PagerState, private val kind: Int) : () -> Unit {
    override fun invoke() {
        VoskilApp.appScope.launch { if (kind == 2) state.animateScrollToPage(state.currentPage + 1) else loadData(state) }
    }
}
