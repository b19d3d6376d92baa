/*
 * The rows, headers and placeholders the list builders (LazyColumnBuilder, LazyListBuilder,
 * FormSectionBuilder, ThesisScreenLambda) put into lazy lists, as function objects or composable values.
 */
package app.actions2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.data.FormModel
import app.data.FormPart
import app.tutoring.ResultsState
import app.ui.jsonString
import app.ui.screens.composeWith
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/** A lazy item (or [count] items) whose content is composable content a builder made (a ComposableLambda). */
internal fun LazyListScope.item(key: Any? = null, contentType: Any? = null, content: ComposableLambda) =
    item(key, contentType) { content.invoke(this, currentComposer, 0) }

internal fun LazyListScope.items(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: ComposableLambda) =
    items(count, key, contentType) { i -> itemContent.invoke(this, i, currentComposer, 0) }

/** The count of items waiting above a list ([id] 3: new messages). */
internal fun TutoringContent(id: Int, counter: MutableIntState) = content(0x6e6577) { Text("${counter.intValue} nouveaux") }

private fun label(item: Any?) = (item as? JSONObject)?.let { jsonString("title", it) ?: jsonString("name", it) ?: jsonString("content", it) } ?: item.toString()

/** A list row's key: a JSON object's id, any other item's text. */
class RowKey : (Any?) -> Any {
    override fun invoke(item: Any?): Any = if (item is JSONObject) item.optInt("id", 0) else item.toString()
}

/** A row's content type: [kind]. */
class ItemContentType(val kind: Int, val list: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = kind
}

/** Row [index] of [list] as a line of text. */
class IndexedItemContent(val kind: Int, val list: List<*>) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? =
        composeWith(composer as Composer, changed as Int) { Text(label(list[index as Int]), Modifier.padding(vertical = 6.dp)) }
}

/** The list's footer: "Voir plus" raises the [shown] page count while [state] holds more. */
class FooterContent(val state: MutableState<Any?>, val shown: MutableIntState, val total: MutableIntState, val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = composeWith(composer as Composer, changed as Int) {
        if (shown.intValue < total.intValue) TextButton({ shown.intValue += 1 }) { Text("Voir plus") }
    }
}

class StyledItemContent(val list: List<*>, val palette: Any?, val kind: Int) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? =
        IndexedItemContent(kind, list).invoke(scope, index, composer, changed)
}

/** The details under a list, with a button running [onAction]. */
class DetailsFooterContent(val details: JSONObject, val onAction: () -> Unit, val extra: JSONObject, val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = composeWith(composer as Composer, changed as Int) {
        Column { Text(label(details)); TextButton(onAction) { Text("Ouvrir") } }
    }
}

/** The results' header: the query typed. */
class ResultsHeader(val palette: Any?, val state: MutableState<Any?>, val query: MutableState<Any?>, val results: ResultsState, val filter: MutableState<Any?>) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = composeWith(composer as Composer, changed as Int) {
        Text("Résultats" + ((query.value as? String)?.takeIf { it.isNotBlank() }?.let { " pour « $it »" } ?: ""), fontWeight = FontWeight.SemiBold)
    }
}

class ResultsErrorContent(val results: ResultsState, val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = composeWith(composer as Composer, changed as Int) {
        app.ui.EmptyState("Chargement impossible", results.error.value ?: "Erreur.", "Réessayer") { results.reload() }
    }
}

class JsonItemContent(val kind: Int, val rows: List<JSONObject>) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? =
        IndexedItemContent(kind, rows).invoke(scope, index, composer, changed)
}

/** The goals' header: the title and, when the last change failed, its error. */
class GoalsHeader(val data: JSONObject, val error: MutableState<Any?>, val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = composeWith(composer as Composer, changed as Int) {
        Column { Text("Objectifs", fontWeight = FontWeight.Bold); (error.value as? String)?.let { Text(it) } }
    }
}

/** A goal with its status and the buttons that change it (atteint, abandonné, en cours). */
class GoalItemContent(val goals: List<JSONObject>, val scope: CoroutineScope, val onAction: () -> Unit, val palette: Any?) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(itemScope: Any?, index: Any?, composer: Any?, changed: Any?): Any? = composeWith(composer as Composer, changed as Int) {
        val goal = goals[index as Int]
        val loading = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf<Any?>(false) }
        val error = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf<Any?>(null) }
        Column(Modifier.padding(vertical = 6.dp)) {
            Text(jsonString("title", goal) ?: "", fontWeight = FontWeight.SemiBold)
            Text(listOfNotNull(jsonString("status", goal), formatDate(jsonString("due_date", goal)).ifEmpty { null }).joinToString(" · "))
            (error.value as? String)?.let { Text(it) }
            Row {
                for ((kind, text) in listOf(1 to "Atteint", 0 to "Abandonné", 2 to "En cours"))
                    TextButton(GoalStatusUpdater(goal, scope, { _: Any? -> Unit }, loading, error, "Erreur.", { onAction() }, kind) as () -> Unit,
                        enabled = loading.value != true) { Text(text) }
            }
        }
    }
}

/** The tutors' domains as chips; the one tapped becomes [selected]. */
class DomainChipsContent(val domains: ArrayList<*>, val filter: MutableState<*>, val selected: MutableState<*>, val kind: Int) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = composeWith(composer as Composer, changed as Int) {
        for (domain in domains) ui.Components.chip(label(domain), selected.value == domain, { (selected as MutableState<Any?>).value = domain }, currentComposer, 0, 0)
    }
}

/** A row of [list] ([kind] 0: a course, 2: a form item, 3: an entry of an editable list). */
class RowItem(val list: Any, val second: Any, val third: Any, val kind: Int) {
    @Composable operator fun invoke(scope: LazyItemScope, index: Int) = Text(label((list as List<*>)[index]), Modifier.padding(vertical = 6.dp))
}

/** A user of the lists ([kind] 5: an account, 6: a tutor, 7: a learner). */
class UserRow(val kind: Int, val user: JSONObject) {
    @Composable operator fun invoke(scope: LazyItemScope) = Text(jsonString("name", user) ?: "", Modifier.padding(vertical = 6.dp))
}

class FormHeader(val form: FormModel, val title: String, val kind: Int) {
    @Composable operator fun invoke(scope: LazyItemScope) = Text(title, fontWeight = FontWeight.Bold)
}

class FormField(val form: FormModel, val part: FormPart, val index: Int) {
    @Composable operator fun invoke(scope: LazyItemScope) = Text(part.title, fontWeight = FontWeight.SemiBold)
}

object FormItems {
    val footer: @Composable LazyItemScope.() -> Unit = { Text("") }
}

object ListHeaders {
    val accounts: @Composable LazyItemScope.() -> Unit = { Text("Comptes", fontWeight = FontWeight.Bold) }
    val tutors: @Composable LazyItemScope.() -> Unit = { Text("Tuteurs", fontWeight = FontWeight.Bold) }
    val learners: @Composable LazyItemScope.() -> Unit = { Text("Apprenants", fontWeight = FontWeight.Bold) }
}

object ResultsPlaceholders {
    val loading: @Composable LazyItemScope.() -> Unit = { CircularProgressIndicator(Modifier.padding(16.dp)) }
    val empty: @Composable LazyItemScope.() -> Unit = { Text("Aucun résultat.", Modifier.padding(16.dp)) }
}

object GoalsPlaceholders {
    val empty: @Composable LazyItemScope.() -> Unit = { Text("Aucun objectif pour l'instant.", Modifier.padding(16.dp)) }
}

/** A button's content: its label. */
object ComposeLambdas {
    @JvmField val content = composableLambdaInstance(0x646c, true, { _: Any?, composer: Any?, changed: Any? -> composeWith(composer as Composer, changed as Int) { Text("Télécharger") } })
}
