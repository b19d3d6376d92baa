/*
 * Passes a TutorListRow, built from the items, selection key, click handler, filter state and
 * selected id, to LazyListScope.items with items.size as the count. When items is empty, it first
 * hands an EmptyListContent of the categories and emptyText to LazyListScope.item, and the items
 * call still follows with a count of 0.
 */
package app.actions2

import androidx.compose.foundation.lazy.LazyListScope
import app.tutoring.EmptyListContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance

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
            scope.item(content = composableLambdaInstance(519021534, true, emptyContent))
        }
        val row = TutorListRow(items, selectedKey, onItemClick, filterState, selectedId)
        scope.items(items.size, null, { null }, composableLambdaInstance(-1265849652, true, row))
    }
}
