/*
 * Acts as a form callback: kind 0 hands a FormResult to applyResult, while other kinds fill a lazy
 * list with the header, then for each part a field item and its keyed rows, then the footer.
 */
package app.actions2

import androidx.compose.foundation.lazy.LazyListScope
import app.data.FormModel
import app.tutoring.FormResult
import app.tutoring.applyResult

// Applies a result to a form, or lays out the form's header, each part with its rows, and a footer in a lazy list.
class FormSectionBuilder(val form: FormModel, val title: String, val kind: Int) : (Any?) -> Unit {
    override operator fun invoke(value: Any?) {
        when (kind) {
            0 -> applyResult(form, title, value as FormResult)
            else -> {
                val scope = value as LazyListScope
                val header = FormHeader(form, title, 2)
                scope.item { header(this) }
                form.parts.forEachIndexed { i, part ->
                    val key = "p${part.id}"
                    val field = FormField(form, part, i)
                    scope.item(key = key) { field(this) }
                    val rowKey = RowKey()
                    val items = part.items
                    // Row keys from rowKey must not collide with any other key in the list.
                    val row = RowItem(items, form, title, 2)
                    scope.items(items.size, { j -> rowKey(items[j]) }, { null }) { j -> row(this, j) }
                }
                scope.item(content = FormItems.footer)
            }
        }
    }
}
