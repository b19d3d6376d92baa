package app.actions

import androidx.compose.runtime.MutableState
import app.actions2.FormPageItem

/** A form page's choice: kind 5 keeps the option picked in [selected]. */
class PageActionHandler(private val item: FormPageItem, private val kind: Int, private val selected: MutableState<String?>) : (String) -> Unit {
    override fun invoke(option: String) {
        if (kind == 5) selected.value = option
    }
}
