/*
 * The rows the list renderers (FeedContentRenderer, TutorListContent, ChipRowContent, the tutorat
 * panels) are made of: a publication with its like, the end of the feed, a message of a tutoring
 * thread and its day, a tutor, a book, a conversation, a chip; and the loading of a tutoring thread.
 */
package app.actions2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.ApiClient
import app.actions.ApiException
import app.screens.ScreenHelpers
import app.tutoring.AppRouter
import app.tutoring.AppTheme
import app.tutoring.Avatar
import app.tutoring.NameRow
import app.tutoring.OuvrageRoute
import app.tutoring.TutoringComponents
import app.ui.jsonObjects
import app.ui.jsonString
import app.ui.screens.composeWith
import java.net.URLEncoder
import model.Book
import org.json.JSONObject
import ui.ItemActions
import util.jsonBoolean
import app.ui.jsonInt
import app.actions.AuthSession

/** A message of a tutoring thread; [attachment] holds the file's name and url. */
class TutoringMessage(val id: Int, val content: String, val createdAt: String, val mine: Boolean, val senderName: String,
                      val chapterId: Int?, val chapterTitle: String?, val attachment: JSONObject?)

/** The colours of a thread: my bubbles and the others', and the chips. */
class ChatStyle(val mine: Color, val other: Color, val chipColor: Color, val chipTextColor: Color) {
    companion object {
        @Composable fun current() = AppTheme.colors().let { ChatStyle(it.accent.copy(alpha = 0.15f), it.card, it.track, it.text) }
    }
}

/**
 * Loads the tutoring thread [key] (tutorat/fil): its messages into [list], its title, the space
 * itself, its chapters (for the questions) and the error, if any; [loaded] counts the loads.
 */
suspend fun loadMessages(key: String, list: SnapshotStateList<TutoringMessage>, loaded: MutableIntState, title: MutableState<Any?>,
                         space: MutableState<Any?>, chapters: MutableState<Any?>, error: MutableState<Any?>) {
    try {
        val json = ApiClient.getJson("tutorat/fil?k=" + URLEncoder.encode(key, "UTF-8"))
        val messages = jsonObjects("messages", json)
        title.value = jsonString("title", json)
        space.value = json
        chapters.value = jsonObjects("chapters", json)
        list.clear()
        list.addAll(messages.map { message ->
            val fileUrl = jsonString("file_url", message) ?: jsonString("audio_url", message)
            TutoringMessage(jsonInt(message, "id", 0), jsonString("content", message) ?: "", formatDate(jsonString("created_at", message)),
                jsonBoolean("mine", message), jsonString("sender_name", message) ?: "", jsonInt(message, "chapter_id", 0).takeIf { it > 0 },
                jsonString("chapter_title", message), fileUrl?.let { JSONObject().put("url", it).put("name", jsonString("attachment_name", message)) })
        })
        error.value = null
    } catch (e: ApiException) {
        error.value = e.message ?: "Échange indisponible"
    }
    loaded.intValue++
}

/** The feed's greeting to the signed-in user. */
@Composable
fun SessionHeader() {
    val user = AuthSession.currentUser() ?: return
    Text("Bonjour " + user.name.substringBefore(' '), Modifier.padding(vertical = 8.dp), color = AppTheme.colors().text,
        fontSize = 20.sp, fontWeight = FontWeight.Bold)
}

/** A publication: its author, its body (locked ones: "Réservé aux abonnés"), its counts and its like (once). */
@Composable
fun FeedEntry(post: JSONObject) {
    val colors = AppTheme.colors()
    val scope = rememberCoroutineScope()
    val liked = remember(post) { mutableStateOf(jsonBoolean("liked", post)) }
    val count = remember(post) { mutableIntStateOf(jsonInt(post, "likes", 0)) }
    val shown = remember(post, count.intValue) { JSONObject(post.toString()).put("likes", count.intValue) }
    Card(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
        Column {
            Row(Modifier.padding(start = 14.dp, top = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                Avatar(jsonString("avatar", post), jsonString("name", post) ?: "", 32.dp)
                Spacer(Modifier.width(8.dp))
                Text(jsonString("name", post) ?: "", color = colors.text, fontWeight = FontWeight.SemiBold)
            }
            jsonString("title", post)?.let { Text(it, Modifier.padding(start = 14.dp, top = 8.dp), fontWeight = FontWeight.Bold) }
            CourseCardContent(shown, colors, 8)()
            if (!jsonBoolean("locked", post)) Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(FeedContentRenderer(scope, liked, count, post).let { { it(null) } }, Modifier.padding(start = 4.dp)) {
                    Text(if (liked.value) "Vous aimez" else "J'aime", color = if (liked.value) colors.accent else colors.muted)
                }
                // The publication's title (else its author's name) and its link, through the share sheet.
                val context = LocalContext.current
                IconButton({ ActionDispatcher(context, post, post, post, 5).invoke() }) {
                    ShareMenuContent(0, tutoring.TutoringSession(colors.muted.value.toLong(), 0L, 0L)).invoke(androidx.compose.runtime.currentComposer, 0)
                }
            }
        }
    }
}

/** The end of the feed: a spinner while a page loads, "Voir plus" while pages remain ([more]), else the end panel. */
@Composable
fun FeedFooter(loading: MutableState<*>, page: MutableIntState, more: MutableIntState) {
    Column(Modifier.fillMaxWidth().padding(vertical = 12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        when {
            loading.value == true -> CircularProgressIndicator()
            more.intValue > 0 -> TextButton({ page.intValue++ }) { TutoratScreenContent.SEE_MORE_BUTTON.invoke(null, androidx.compose.runtime.currentComposer, 0) }
            else -> TutoratScreenContent.EMPTY_STATE_PANEL.invoke(this, androidx.compose.runtime.currentComposer, 0)
        }
    }
}

/** A fixed filter chip: 0 "Tous", 1 "Non lus"; [state] follows it. */
@Composable
fun FilterChipItem(index: Int, state: MutableState<*>, selected: MutableIntState) =
    FilterChip(selected.intValue == index, { selected.intValue = index }, { Text(if (index == 0) "Tous" else "Non lus") })

/** A chip of one item (its title); choosing it puts its id in [filter]. */
@Suppress("UNCHECKED_CAST")
@Composable
fun OptionChip(item: JSONObject, filter: MutableState<*>, selected: MutableIntState) {
    val id = jsonInt(item, "id", 0)
    FilterChip(filter.value == id, { (filter as MutableState<Any?>).value = id; selected.intValue = 2 }, { Text(jsonString("title", item) ?: "") })
}

/** "Aujourd'hui", "Hier" or the day, over the messages of that day. */
@Composable
fun DayHeader(label: String) = Box(Modifier.fillMaxWidth().padding(vertical = 8.dp), contentAlignment = Alignment.Center) {
    Text(label, color = AppTheme.colors().muted, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
}

/** A message: mine on the right; its chapter (a tap asks the next question on it: [chapter]) and its file (a tap downloads it). */
@Suppress("UNCHECKED_CAST")
@Composable
fun MessageRow(message: TutoringMessage, chapter: MutableState<*>) {
    val style = ChatStyle.current()
    val context = LocalContext.current
    Box(Modifier.fillMaxWidth().padding(vertical = 3.dp), contentAlignment = if (message.mine) Alignment.CenterEnd else Alignment.CenterStart) {
        Column(Modifier.widthIn(max = 300.dp).background(if (message.mine) style.mine else style.other, RoundedCornerShape(14.dp)).padding(10.dp)) {
            if (!message.mine) Text(message.senderName, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
            message.chapterTitle?.let { title ->
                Text(title, Modifier.background(style.chipColor, CircleShape).clickable { (chapter as MutableState<Any?>).value = message.chapterId }
                    .padding(horizontal = 8.dp, vertical = 2.dp), color = style.chipTextColor, fontSize = 11.sp)
            }
            if (message.content.isNotEmpty()) Text(message.content)
            message.attachment?.let { attachment ->
                Text("📎 " + (jsonString("name", attachment) ?: "fichier"), Modifier.clickable(onClick = AttachmentDownloader(context, attachment)),
                    color = AppTheme.colors().accent)
            }
            Text(message.createdAt.takeLast(5), color = AppTheme.colors().muted, fontSize = 11.sp)
        }
    }
}

/** The message being sent, with a spinner. */
@Composable
fun PendingMessageRow(text: String, style: ChatStyle) = Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
    Row(Modifier.background(style.mine, RoundedCornerShape(14.dp)).padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(text)
        Spacer(Modifier.width(8.dp))
        CircularProgressIndicator(Modifier.size(14.dp), strokeWidth = 2.dp)
    }
}

/** A card's title; a tap folds or unfolds it ([open]). */
@Suppress("UNCHECKED_CAST")
@Composable
fun CardHeader(card: JSONObject, open: MutableState<*>) =
    Text(jsonString("title", card) ?: "", Modifier.fillMaxWidth().clickable { (open as MutableState<Any?>).value = open.value != true }
        .padding(vertical = 8.dp), fontWeight = FontWeight.SemiBold)

/** One item of a card (its name); a tap hands it to [actions]. */
@Composable
fun CardItem(item: JSONObject, actions: ItemActions, context: Context) =
    Text(jsonString("name", item) ?: jsonString("title", item) ?: "", Modifier.fillMaxWidth().clickable { actions.open(item, context) }.padding(vertical = 8.dp))

/**
 * A tutor of the directory (items[index]): picture, name, headline, rating and price; a tap hands
 * the tutor to [onItemClick]. [actionLabel] names the tap, in the packed colour [accent].
 */
class TutorListRow(private val items: ArrayList<Any?>, private val actionLabel: String, private val onItemClick: (Any?) -> Unit,
                   private val category: MutableState<String>, private val accent: Long) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = composeWith(composer, 0) {
        val tutor = items[index] as JSONObject
        val colors = AppTheme.colors()
        TutoringComponents.card(Modifier.padding(vertical = 5.dp), { onItemClick(tutor) }) {
            Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                Avatar(jsonString("avatar", tutor), jsonString("name", tutor) ?: "", 50.dp)
                Spacer(Modifier.width(12.dp))
                Column(Modifier.weight(1f)) {
                    NameRow(jsonString("name", tutor) ?: "", jsonBoolean("verified", tutor), colors.text, 16.dp)
                    jsonString("headline", tutor)?.let { Text(it, color = colors.muted, fontSize = 13.sp, maxLines = 2) }
                    Text(listOfNotNull(app.ui.jsonNumber("rating", tutor)?.let { "$it/5 (${jsonInt(tutor, "rating_count", 0)})" },
                        jsonString("price_label", tutor)).joinToString(" · "), fontSize = 13.sp)
                    Text(actionLabel, color = ui.colorOf(accent, colors.accent), fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                }
            }
        }
    }
}

/** Strings as pills of a scrolling row. */
class ChipListContent(private val items: java.util.ArrayList<*>, private val style: ChatStyle, private val kind: Int) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) = scope.items(items.filterIsInstance<String>()) {
        Text(it, Modifier.background(style.chipColor, CircleShape).padding(horizontal = 9.dp, vertical = 3.dp), color = style.chipTextColor, fontSize = 12.sp)
    }
}

/**
 * The lists of the panels: 0 my conversations with the tutors (a tap opens the chat), 1 my books
 * (a tap opens the book), 2 the Mémoire learner's courses.
 */
class ListContent(private val kind: Int, private val list: ArrayList<*>) : (Any?) -> Any? {
    /** The Mémoire's list of the learner's courses. */
    constructor(mine: ArrayList<data.Item>, selected: MutableState<*>, palette: ui.Palette, payload: MutableState<*>, extra: MutableState<*>,
                ids: Set<String>) : this(2, mine)

    override fun invoke(scope: Any?): Any? {
        if (kind == 2) {
            (scope as LazyListScope).items(list.size) { i -> Text((list[i] as data.Item).title, Modifier.padding(vertical = 8.dp)) }
            return Unit
        }
        (scope as LazyListScope).items(list) { entry ->
            val colors = AppTheme.colors()
            if (kind == 0) {
                val item = entry as JSONObject
                val avatar = jsonString("avatar", item)
                ScreenHelpers.personRow(jsonString("name", item) ?: "Tuteur", jsonString("course", item), avatar,
                    jsonInt(item, "contact_id", 0).toString(), avatar == null, remember(item) { BookingAction(0, item) })
            } else {
                val book = entry as Book
                TutoringComponents.card(Modifier.padding(vertical = 5.dp), { AppRouter.push(OuvrageRoute(book.slug)) }) {
                    CourseCardContent(book.json, colors, 7)()
                }
            }
        }
        return Unit
    }
}
