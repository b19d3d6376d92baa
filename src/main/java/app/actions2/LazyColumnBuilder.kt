/*
 * One callable serves several call sites, and mode picks its behaviour. Modes 0, 2, 4 and any
 * other value fill a LazyListScope with header, row and footer items. Modes 1 and 3 take a picked
 * Uri and launch an upload or an import coroutine. The constructors only reorder their arguments
 * into the same six fields, and what each field holds depends on the mode. The casts in invoke
 * throw when a caller passes types that do not match its mode.
 */
package app.actions2

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.tutoring.ChatModel
import app.tutoring.ChatRoute
import app.tutoring.EmptyStateContent
import app.tutoring.ResultsState
import app.tutoring.TutoringColors as TutoringContent
import app.ui.screens.ComposeHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import androidx.compose.runtime.MutableIntState

/** Construit le contenu d'une LazyColumn ou réagit à un Uri choisi, selon le mode. */
internal class LazyColumnBuilder private constructor(private val mode: Int,
    private val primary: Any?,
    private val secondary: Any?,
    private val state: MutableState<Any?>,
    private val tertiary: Any?,
    private val extra: Any?) : (Any?) -> Any? {

    /**
     * Always builds mode 1, so a picked Uri is uploaded with the scope, model, state, context and
     * progress given here.
     */
    constructor(scope: CoroutineScope, model: ChatModel, state: MutableState<Any?>, context: Context, progress: MutableIntState) :
        this(1, scope, model, state, context, progress)

    /**
     * This constructor and the next store the same fields in different parameter orders, and the
     * caller passes the mode explicitly.
     */
    constructor(primary: Any?, state: MutableState<Any?>, extra: Any?, secondary: Any?, tertiary: Any?, mode: Int) :
        this(mode, primary, secondary, state, tertiary, extra)

    constructor(primary: Any?, extra: Any?, state: MutableState<Any?>, secondary: Any?, tertiary: Any?, mode: Int) :
        this(mode, primary, secondary, state, tertiary, extra)

    /**
     * Always returns Unit; the argument is a LazyListScope in the list modes and a nullable Uri in
     * modes 1 and 3.
     */
    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                val scope = value as LazyListScope
                val counter = extra as MutableIntState
                // The leading item is added only when the count in extra is positive.
                if (counter.intValue > 0) {
                    scope.item(content = composableLambdaInstance(919469608, true, TutoringContent(3, counter)))
                }
                val keyFactory = RowKey()
                val list = primary as SnapshotStateList<*>
                val size = list.size
                // Unlike the other list modes, rows here get an explicit key built from
                // keyFactory and the list; the row count is read once, before the key and content
                // type are built.
                val key = { index: Int -> keyFactory(list[index]) }
                val contentType = ItemContentType(2, list)
                val row = IndexedItemContent(1, list)
                scope.items(size, key, contentType, composableLambdaInstance(-632812321, true, row))
                // The footer is always appended after the rows and shares the builder's state.
                val footer = FooterContent(state, secondary as MutableIntState, tertiary as MutableIntState, 1)
                scope.item(content = composableLambdaInstance(-215914931, true, footer))
            }
            1 -> {
                val uri = value as Uri?
                if (uri != null) {
                    val context = tertiary as Context
                    val progress = extra as MutableIntState
                    val model = secondary as ChatModel
                    val uploader = MediaUploader(model, state, context, uri, progress, null)
                    (primary as CoroutineScope).launch(block = uploader)
                }
            }
            2 -> {
                val scope = value as LazyListScope
                val list = primary as List<*>
                val empty = list.isEmpty()
                val palette = extra as ChatRoute
                // An empty list gets an empty-state item, and items is still called with a count
                // of 0, which adds no rows.
                if (empty) {
                    scope.item(content = composableLambdaInstance(1653417821, true, EmptyStateContent(2, palette)))
                }
                val contentType = ItemContentType(4, list)
                val row = StyledItemContent(list, palette, 1)
                // A null key leaves the lazy list to key each row by its position.
                scope.items(list.size, null, contentType, composableLambdaInstance(-632812321, true, row))
                val details = state.value as JSONObject?
                if (details != null) {
                    @Suppress("UNCHECKED_CAST")
                    val onAction = secondary as () -> Unit
                    val footer = DetailsFooterContent(details, onAction, tertiary as JSONObject, 2)
                    scope.item(content = composableLambdaInstance(-505125128, true, footer))
                }
            }
            3 -> {
                val uri = value as Uri?
                if (uri != null) {
                    // State is set to true before the importer is launched, so composition can
                    // react before the coroutine runs; the importer receives the same state
                    // object.
                    state.value = true
                    @Suppress("UNCHECKED_CAST")
                    val folder = secondary as MutableState<Any?>
                    @Suppress("UNCHECKED_CAST")
                    val files = tertiary as MutableState<Any?>
                    val context = extra as Context
                    val importer = FileImporter(context, uri, folder, files, state, null)
                    (primary as CoroutineScope).launch(block = importer)
                }
            }
            4 -> {
                val scope = value as LazyListScope
                @Suppress("UNCHECKED_CAST")
                val query = secondary as MutableState<Any?>
                val results = primary as ResultsState
                @Suppress("UNCHECKED_CAST")
                val filter = tertiary as MutableState<Any?>
                val palette = extra as ChatRoute
                val header = ResultsHeader(palette, state, query, results, filter)
                // The header is always the first item, whatever the status of the results.
                scope.item(content = composableLambdaInstance(2051802924, true, header))
                val data = results.current()
                // There are three outcomes: no data while loading shows the loading placeholder,
                // no data otherwise shows the error item built from results, and present data
                // shows its rows.
                if (data == null && results.loading.value) {
                    scope.item(content = ResultsPlaceholders.loading)
                } else if (data == null) {
                    scope.item(content = composableLambdaInstance(849801101, true, ResultsErrorContent(results, 0)))
                } else {
                    val entries = ComposeHelpers.jsonArray("items", data)
                    // mapNotNull drops entries that are not JSON objects, so rows count only
                    // objects; an items array of [object, 5, object] yields two rows.
                    val rows = (0 until entries.length()).mapNotNull { index -> entries.optJSONObject(index) }
                    // When no row is left, the empty placeholder is added, and the items call
                    // below then adds nothing.
                    if (rows.isEmpty()) {
                        scope.item(content = ResultsPlaceholders.empty)
                    }
                    val contentType = { _: Int -> null }
                    val row = JsonItemContent(4, rows)
                    scope.items(rows.size, null, contentType, composableLambdaInstance(-632812321, true, row))
                }
            }
            else -> {
                // Any mode outside 0 to 4 builds the goals list: a header, the empty placeholder
                // when no goal object exists, then one row per goal.
                val scope = value as LazyListScope
                val data = primary as JSONObject
                scope.item(content = composableLambdaInstance(1568058529, true, GoalsHeader(data, state, 0)))
                val entries = ComposeHelpers.jsonArray("goals", data)
                val goals = (0 until entries.length()).mapNotNull { index -> entries.optJSONObject(index) }
                if (goals.isEmpty()) {
                    scope.item(content = GoalsPlaceholders.empty)
                }
                val contentType = { _: Int -> null }
                @Suppress("UNCHECKED_CAST")
                val onAction = secondary as () -> Unit
                // Each goal row gets the coroutine scope from extra, the action from secondary and
                // the style from tertiary.
                val row = GoalItemContent(goals, extra as CoroutineScope, onAction, tertiary as ChatRoute)
                scope.items(goals.size, null, contentType, composableLambdaInstance(-632812321, true, row))
            }
        }
        return Unit
    }
}
