/*
 * Passes a TutorListRow, built from the items, selection key, click handler, filter state and
 * selected id, to s.h_2.a0 with items.size as the count. When items is empty, it first hands an
 * EmptyListContent of the categories and emptyText to s.h_2.Y, and the a0 call still follows with
 * a count of 0.
 */
package app.actions2

import androidx.compose.foundation.lazy.LazyListScope
import app.tutoring.EmptyListContent
import androidx.compose.runtime.MutableState

class TutorListContent(
    val items: ArrayList<Any?>,
    val categories: ArrayList<Any?>,
    val emptyText: String,
    val selectedKey: String,
    val onItemClick: (Any?) -> Unit,
    val filterState: MutableState<String>,
    val selectedId: Long
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        if (items.isEmpty()) {
            val emptyContent = EmptyListContent(categories, 4, emptyText)
            s.h_2.Y(scope, null, R.a_2(519021534, emptyContent, true), 3)
        }
        val size = items.size
        val row = TutorListRow(items, selectedKey, onItemClick, filterState, selectedId)
        s.h_2.a0(scope, size, R.a_2(-1265849652, row, true))
    }
}
