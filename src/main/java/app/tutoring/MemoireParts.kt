/* Pieces the Mémoire and tutoring lists name under app.tutoring: a chat's model, empty states, form results, sections. */
package app.tutoring

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.data.FormModel
import app.ui.screens.composeWith
import org.json.JSONObject

/** A chat's messages and the endpoint its media go to. */
class ChatModel(val endpoint: String, val messages: SnapshotStateList<JSONObject>)

private fun emptyText(id: Int) = if (id == 12) "Rien pour l'instant." else "Aucun élément."

/** A list's empty state ([id] 12: an editable list with nothing yet). */
class EmptyState(val id: Int, val palette: TutoringColors) {
    @Composable operator fun invoke(scope: LazyItemScope) = Text(emptyText(id), Modifier.padding(16.dp), color = palette.muted)
}

class EmptyStateContent(val id: Int, val palette: Any?) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? =
        composeWith(composer as Composer, changed as Int) { Text(emptyText(id), Modifier.padding(16.dp)) }
}

/** The answers of a form sent back: key to value. */
class FormResult(val values: Map<String, String>)

/** Takes [result] into the answers of [form]. */
fun applyResult(form: FormModel, title: String, result: FormResult) = form.answers.putAll(result.values)

object Sections {
    /** A titled section around [content]. */
    @JvmStatic fun Section(title: String, content: (Any?, Any?) -> Any?, composer: Composer, changed: Int, default: Int) = composeWith(composer, changed) {
        Column(Modifier.padding(vertical = 8.dp)) {
            Text(title, fontWeight = FontWeight.Bold)
            content(androidx.compose.runtime.currentComposer, 0)
        }
    }
}
