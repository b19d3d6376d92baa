/*
 * Fills lazy lists for several screens from one callable, with kind choosing the layout: feed
 * posts, filter chips, a dated chat, or a card with its items. Kind 2 instead acts as a like
 * click. The constructor fields are reinterpreted by cast in each branch, so the caller must pass
 * the combination of types its kind expects. The secondary constructor builds the like case from a
 * scope, the liked and count states, and the post.
 */
package app.actions2

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.actions.AuthSession
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import ui.ItemActions
import app.ui.jsonArray
import app.ui.jsonInt
import util.likePost
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class FeedContentRenderer(
    private val source: Any?,
    private val flagState: MutableState<*>,
    private val secondary: Any?,
    private val extra: Any?,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * Maps scope to source, the liked state to flagState, the count to secondary and the post to
     * extra, with kind fixed to 2.
     */
    constructor(
        scope: CoroutineScope,
        likedState: MutableState<Boolean>,
        countState: MutableIntState,
        post: JSONObject,
    ) : this(scope, likedState, countState, post, 2)

    override fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                val lazy = scope as LazyListScope
                if (AuthSession.currentUser() != null) {
                    lazy.item { SessionHeader() }
                }
                val posts = source as SnapshotStateList<JSONObject>
                // Posts are keyed by their id, with 0 for a post that has none, so Compose can
                // keep item state when the list changes.
                lazy.items(posts, key = { jsonInt(it, "id", 0) }) { post ->
                    FeedEntry(post)
                }
                lazy.item {
                    FeedFooter(flagState, secondary as MutableIntState, extra as MutableIntState)
                }
            }
            1 -> {
                val lazy = scope as LazyListScope
                val selected = secondary as MutableIntState
                val filter = extra as MutableState<*>
                // The two fixed chips come first, at indices 0 and 1. The first is bound to
                // flagState and the second to the filter state, and both share the selection.
                lazy.item { FilterChipItem(0, flagState, selected) }
                lazy.item { FilterChipItem(1, filter, selected) }
                val options = source as SnapshotStateList<JSONObject>
                lazy.items(options, key = { jsonInt(it, "id", 0) }) { option ->
                    OptionChip(option, filter, selected)
                }
            }
            2 -> {
                // A post that is already liked is not sent again; only an unliked one triggers
                // likePost.
                if (!(flagState.value as Boolean)) {
                    likePost(
                        source as CoroutineScope,
                        flagState as MutableState<Boolean>,
                        secondary as MutableIntState,
                        extra as JSONObject,
                    )
                }
            }
            3 -> {
                val lazy = scope as LazyListScope
                val messages = source as SnapshotStateList<TutoringMessage>
                var lastLabel = ""
                for (message in messages) {
                    val date = message.createdAt
                    // Only the first ten characters are parsed as a year-month-day date. Text that
                    // fails to parse is used unchanged as its own label.
                    val parsed = runCatching {
                        SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE).parse(date.take(10))
                    }.getOrNull()
                    val label = if (parsed == null) {
                        date.take(10)
                    } else {
                        val now = Calendar.getInstance()
                        val day = Calendar.getInstance()
                        day.time = parsed
                        if (now.get(Calendar.YEAR) == day.get(Calendar.YEAR) &&
                            now.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)
                        ) {
                            "Aujourd'hui"
                        } else {
                            // Moving the current calendar back one day lets the same year and
                            // day-of-year test detect yesterday. Calendar carries this change
                            // across a year boundary.
                            now.add(Calendar.DAY_OF_YEAR, -1)
                            if (now.get(Calendar.YEAR) == day.get(Calendar.YEAR) &&
                                now.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)
                            ) {
                                "Hier"
                            } else {
                                SimpleDateFormat("EEEE d MMMM", Locale.FRANCE).format(parsed)
                            }
                        }
                    }
                    // A day header is emitted whenever the day changes between consecutive messages.
                    if (label != lastLabel) {
                        lazy.item(key = "d" + label) { DayHeader(label) }
                        // Only the previous message's label is remembered, so consecutive messages
                        // with the same label share a single header.
                        lastLabel = label
                    }
                    lazy.item(key = message.id) { MessageRow(message, flagState) }
                }
                // While the busy state holds text, a pending message row is added after all
                // messages under the fixed key busy.
                val busy = (secondary as MutableState<String?>).value
                if (busy != null) {
                    lazy.item(key = "busy") {
                        PendingMessageRow(busy, extra as ChatStyle)
                    }
                }
            }
            else -> {
                val lazy = scope as LazyListScope
                val card = source as JSONObject
                lazy.item { CardHeader(card, flagState) }
                val items = jsonArray("items", card)
                val cardItems = ArrayList<JSONObject>()
                for (i in 0 until items.length()) {
                    // optJSONObject gives null for entries that are not objects, so those entries
                    // are skipped instead of failing the cast.
                    items.optJSONObject(i)?.let(cardItems::add)
                }
                lazy.items(cardItems) { item ->
                    CardItem(item, secondary as ItemActions, extra as Context)
                }
            }
        }
    }
}
