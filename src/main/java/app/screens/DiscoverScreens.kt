/*
 * The Discover screens the route host draws: the tutor directory and a tutor's page, the
 * opportunities and one opportunity, my tutors, the space with one of my tutors (a tutoring
 * thread by key: ask with a chapter and a file), a conversation by its link, and a book's PDF.
 */
package app.screens

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.actions.AuthSession
import app.actions2.ComposableLabels
import app.actions2.CourseCardContent
import app.actions2.FeedContentRenderer
import app.actions2.FilterListItem
import app.actions2.HomeSectionRenderer
import app.actions2.ChatStyle
import app.actions2.SectionCardAction
import app.actions2.SendTutorialAction
import app.actions2.TutorListContent
import app.actions2.TutoratScreenContent
import app.actions2.TutoringMessage
import app.actions2.loadMessages
import app.tutoring.AppTheme
import app.tutoring.Avatar
import app.tutoring.ChatRoute
import app.tutoring.ConversationRoute
import app.tutoring.DispatchAction
import app.tutoring.MessageEvents
import app.tutoring.NameRow
import app.tutoring.AppRouter
import app.tutoring.RouteWithArgs
import app.tutoring.TutoringComponents
import app.tutoring.TutoringContent
import app.ui.EmptyState
import app.ui.ResourceContent
import app.ui.TopBar
import app.ui.jsonBool
import app.ui.jsonInt
import app.ui.jsonNumber
import app.ui.jsonObject
import app.ui.jsonObjects
import app.ui.jsonString
import app.ui.rememberApiResource
import app.ui.screens.openUrl
import kotlinx.coroutines.launch
import org.json.JSONObject
import androidx.compose.runtime.internal.composableLambdaInstance
import app.actions2.item

private fun matches(o: JSONObject, query: String, vararg keys: String) = query.isEmpty() || keys.any { jsonString(it, o)?.contains(query, true) == true }

/** The tutor directory (FilterListItem mode 1): the chosen category's tutors, searched by the typed words; a tap opens the tutor's page. */
@Composable
fun tutorDirectoryScreen(route: RouteWithArgs) {
    val colors = AppTheme.colors()
    val category = remember { mutableStateOf(route.slug.orEmpty()) }
    val typed = remember { mutableStateOf("") }
    val query = remember { mutableStateOf("") }
    val source = rememberApiResource("tuteurs" + if (category.value.isEmpty()) "" else "?categorie=" + category.value)
    val header = FilterListItem(source, colors, category, typed, query)
    Column(Modifier.fillMaxSize()) {
        TopBar("Tuteurs")
        LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp)) {
            item(content = composableLambdaInstance(1836042501, true, header))
            val data = source.current()
            if (data == null) item { ResourceContent(source) {} }
            else TutorListContent(ArrayList(jsonObjects("tutors", data).filter { matches(it, query.value, "name", "headline", "category") }),
                ArrayList(jsonObjects("categories", data)), "Aucun tuteur ne correspond. Voyez les autres domaines :", "Voir le profil",
                { t -> DispatchAction(jsonInt(t as JSONObject, "id", 0), 3)() }, category, colors.accent.value.toLong())(this)
        }
    }
}

/** A tutor's page (/tuteur/<id>): who they are, their tutorats, and "Poser une question" (signed in first: their space). */
@Composable
fun tutorPageScreen(id: Int) {
    val resource = rememberApiResource("tuteur/$id")
    val tutor = resource.current()?.let { jsonObject("tutor", it) }
    val colors = AppTheme.colors()
    Column(Modifier.fillMaxSize()) {
        TopBar(tutor?.let { jsonString("name", it) } ?: "Tuteur")
        ResourceContent(resource) {
            val t = tutor ?: JSONObject()
            LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                item {
                    Avatar(jsonString("avatar", t), jsonString("name", t) ?: "", 72.dp)
                    NameRow(jsonString("name", t) ?: "", jsonBool("verified", t), colors.text, 20.dp)
                    Text(jsonString("headline", t).orEmpty(), color = colors.muted)
                    Text(listOfNotNull(jsonString("category", t), jsonNumber("rating", t)?.let { "$it/5 (${jsonInt(t, "rating_count", 0)})" },
                        jsonString("price_label", t), "${jsonInt(t, "learners", 0)} apprenant(s)").joinToString(" · "))
                    Text(jsonString("bio", t).orEmpty(), Modifier.padding(vertical = 8.dp))
                    Button({ DispatchAction(id, 8)() }, Modifier.fillMaxWidth()) { TutoratScreenContent.ASK_QUESTION_BUTTON.invoke(this, currentComposer, 0) }
                }
                val courses = jsonObjects("courses", t)
                if (courses.isNotEmpty()) item { TutoringComponents.title("Tutorats") }
                items(courses) { HomeSectionRenderer(6, it).invoke() }
            }
        }
    }
}

/** The opportunities (FilterListItem mode 0): of the chosen kind, searched by the typed words; a tap opens one. */
@Composable
fun opportunitiesScreen() {
    val colors = AppTheme.colors()
    val typed = remember { mutableStateOf("") }
    val query = remember { mutableStateOf("") }
    val kind = remember { mutableStateOf("") }
    val source = rememberApiResource("opportunites" + if (kind.value.isEmpty()) "" else "?kind=" + kind.value)
    val header = FilterListItem(colors, typed, query, source, kind)
    Column(Modifier.fillMaxSize()) {
        TopBar("Opportunités")
        LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            item(content = composableLambdaInstance(1836042502, true, header))
            val items = jsonObjects("items", source.current()).filter { matches(it, query.value, "title", "organization", "location") }
            if (source.current() == null) item { ResourceContent(source) {} }
            else if (items.isEmpty()) item { Text("Aucune offre ne correspond.", color = colors.muted) }
            items(items) { o -> TutoringComponents.card(Modifier, SectionCardAction(5, o)) { CourseCardContent(o, colors, 5)() } }
        }
    }
}

/** One opportunity (/opportunite/<slug>): the offer, its description, and the way to apply. */
@Composable
fun offerScreen(slug: String) {
    val resource = rememberApiResource("opportunite/$slug")
    val context = LocalContext.current
    Column(Modifier.fillMaxSize()) {
        TopBar("Opportunité")
        ResourceContent(resource) { data ->
            val o = jsonObject("opportunity", data) ?: JSONObject()
            Column(Modifier.padding(horizontal = 8.dp)) {
                CourseCardContent(o, AppTheme.colors(), 5)()
                Text(jsonString("description", o).orEmpty(), Modifier.padding(14.dp))
                jsonString("apply_url", o)?.let { url -> Button({ openUrl(context, url) }, Modifier.fillMaxWidth().padding(14.dp)) { Text("Postuler") } }
            }
        }
    }
}

/** My tutors (and, for a tutor, my tutees): a tap opens the space with them. */
@Composable
fun myTutorsScreen() {
    val colors = AppTheme.colors()
    Column(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        Spacer(Modifier.height(16.dp))
        TutoringContent(10, colors)(null)
        if (AuthSession.currentUser() == null) return@Column ScreenHelpers.showProfileGate(0, currentComposer)
        val resource = rememberApiResource("mes-tuteurs")
        ResourceContent(resource) { data ->
            val learners = jsonObjects("learners", data)
            if (learners.isEmpty()) TutoringContent(11, colors)(data)
            else LazyColumn {
                item { TutoringComponents.title("Mes tutorés (${learners.size})") }
                items(learners) { learner ->
                    TutoringComponents.card(Modifier.padding(vertical = 5.dp), { AppRouter.push(ConversationRoute(jsonString("key", learner).orEmpty())) }) { CourseCardContent(learner, colors, 6)() }
                }
            }
        }
    }
}

/** The space with my tutor [tutorId]; none when I have no subscription to them. */
@Composable
fun tutorSpaceScreen(tutorId: Int) {
    if (AuthSession.currentUser() == null) return Column { TopBar("Mon tuteur"); ScreenHelpers.showProfileGate(0, currentComposer) }
    val resource = rememberApiResource("mes-tuteurs")
    val space = jsonObjects("items", resource.current()).firstOrNull { jsonInt(it, "tutor_id", 0) == tutorId }
    val key = space?.let { jsonString("key", it) }
    if (key != null) return tutoringThread(key)
    Column(Modifier.fillMaxSize()) {
        TopBar("Mon tuteur")
        ResourceContent(resource) { EmptyState("Aucun espace avec ce tuteur", "Abonnez-vous à ce tuteur pour lui poser vos questions.") }
    }
}

/** A conversation by its link: "<course>-<contact>" (messagerie) opens that chat, any other key its tutoring thread. */
@Composable
fun conversationByLink(id: String) {
    val ids = Regex("(\\d+)-(\\d+)").matchEntire(id) ?: return tutoringThread(id)
    val resource = rememberApiResource("app/conversations")
    val item = jsonObjects("items", resource.current()).firstOrNull { jsonString("id", it) == id }
    if (item != null) return ScreenHelpers.conversationScreen(ChatRoute(ids.groupValues[1].toInt(), ids.groupValues[2].toInt(),
        jsonString("name", item) ?: "Tuteur", jsonString("course", item).orEmpty(), null))
    Column(Modifier.fillMaxSize()) {
        TopBar("Mes échanges")
        ResourceContent(resource) { EmptyState("Aucun échange", "Les conversations avec votre tuteur apparaissent dès votre inscription à un tutorat.") }
    }
}

/** A tutoring thread (tutorat/fil): the dated messages, and the question to send with a chapter and a file. */
@Composable
fun tutoringThread(key: String) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val colors = AppTheme.colors()
    val messages = remember { mutableStateListOf<TutoringMessage>() }
    val loaded = remember { mutableIntStateOf(0) }
    val title = remember { mutableStateOf<Any?>(null) }
    val space = remember { mutableStateOf<Any?>(null) }
    val chapters = remember { mutableStateOf<Any?>(null) }
    val error = remember { mutableStateOf<Any?>(null) }
    val chapter = remember { mutableStateOf<Int?>(null) }
    val picked = remember { mutableStateOf<Any?>(null) }
    val busy = remember { mutableStateOf<String?>(null) }
    val draft = remember { mutableStateOf("") }
    val listState = rememberLazyListState()
    val goals = remember { mutableStateOf(false) }
    LaunchedEffect(key) { loadMessages(key, messages, loaded, title, space, chapters, error) }
    // A message sent: the question is emptied (the chapter and the file are reset by the send itself).
    LaunchedEffect(MessageEvents.sent.intValue) { draft.value = "" }
    LaunchedEffect(messages.size, busy.value) { listState.layoutInfo.totalItemsCount.let { if (it > 0) listState.scrollToItem(it - 1) } }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri -> if (uri != null) picked.value = uri }
    Column(Modifier.fillMaxSize().imePadding()) {
        TopBar(title.value as String? ?: "Mon tutorat") { if (space.value != null) TextButton({ goals.value = !goals.value }) { Text("Objectifs") } }
        Box(Modifier.weight(1f).fillMaxWidth()) {
            when {
                goals.value -> Objectives(space.value as JSONObject, scope)
                loaded.intValue == 0 -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                error.value != null && messages.isEmpty() -> EmptyState("Échange indisponible", error.value.toString())
                messages.isEmpty() && busy.value == null -> TutoringContent(-1, colors)(null)
                else -> LazyColumn(Modifier.fillMaxSize(), listState, PaddingValues(12.dp),
                    content = FeedContentRenderer(messages, chapter, busy, ChatStyle.current(), 3))
            }
        }
        Surface(tonalElevation = 3.dp) {
            Column(Modifier.fillMaxWidth().padding(8.dp)) {
                @Suppress("UNCHECKED_CAST")
                val list = chapters.value as List<JSONObject>? ?: emptyList()
                if (list.isNotEmpty()) LazyRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    items(list) { c ->
                        val id = jsonInt(c, "id", 0)
                        FilterChip(chapter.value == id, { chapter.value = if (chapter.value == id) null else id }, { Text(jsonString("title", c).orEmpty()) })
                    }
                }
                (picked.value as Uri?)?.let { uri ->
                    TextButton({ picked.value = null }) { Text(ScreenHelpers.getFileInfo(context, uri).first + " ✕") }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton({ launcher.launch("*/*") }) { ComposableLabels.attachFileLabel.invoke(currentComposer, 0) }
                    OutlinedTextField(draft.value, { draft.value = it }, Modifier.weight(1f), maxLines = 4,
                        placeholder = { ComposableLabels.questionHint.invoke(currentComposer, 0) })
                    IconButton({ send(context, scope, key, draft.value.trim(), chapter, picked, busy, messages, loaded, title, space, chapters, error) },
                        enabled = busy.value == null && (draft.value.isNotBlank() || picked.value != null)) {
                        ComposableLabels.sendLabel.invoke(currentComposer, 0)
                    }
                }
            }
        }
    }
}

/** The objectives of a tutoring [space]: its goals, whose status each row changes, and a new one with its due date. */
@Composable
private fun Objectives(space: JSONObject, scope: kotlinx.coroutines.CoroutineScope) {
    val tutor = jsonInt(space, "tutor_id", 0)
    val learner = jsonInt(space, "learner_id", 0)
    val goals = rememberApiResource("tutorat/objectifs?tutor_id=$tutor&learner_id=$learner")
    val goal = remember { mutableStateOf("") }
    val due = remember { mutableStateOf("") }
    val saving = remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().padding(12.dp)) {
        @Suppress("UNCHECKED_CAST")
        LazyColumn(Modifier.weight(1f), content = app.actions2.LazyColumnBuilder(goals.current() ?: JSONObject(), goals.error as MutableState<Any?>,
            scope, { goals.reload() }, ChatRoute(0, tutor, "", "", null), 5) as androidx.compose.foundation.lazy.LazyListScope.() -> Unit)
        OutlinedTextField(goal.value, { goal.value = it }, Modifier.fillMaxWidth(), label = { Text("Nouvel objectif") })
        OutlinedTextField(due.value, { due.value = it }, Modifier.fillMaxWidth(), label = { Text("Échéance (AAAA-MM-JJ)") })
        Button({ saving.value = true; scope.launch { app.actions2.CreateObjectiveAction(tutor, learner, { goals.reload() }, goal, due, saving) } },
            Modifier.fillMaxWidth(), enabled = !saving.value) { Text("Ajouter") }
    }
}

/** Sends the question [text] with the chosen chapter and file (SendTutorialAction); it shows as pending meanwhile. */
private fun send(context: android.content.Context, scope: kotlinx.coroutines.CoroutineScope, key: String, text: String, chapter: MutableState<Int?>,
                 picked: MutableState<Any?>, busy: MutableState<String?>, messages: androidx.compose.runtime.snapshots.SnapshotStateList<TutoringMessage>,
                 loaded: androidx.compose.runtime.MutableIntState, title: MutableState<Any?>, space: MutableState<Any?>,
                 chapters: MutableState<Any?>, error: MutableState<Any?>) {
    val part = (picked.value as Uri?)?.let { uri ->
        val (name, mime) = ScreenHelpers.getFileInfo(context, uri)
        app.actions.MultipartPart("file", name, mime) { context.contentResolver.openInputStream(uri) }
    }
    busy.value = text.ifEmpty { part?.fileName.orEmpty() }
    scope.launch(block = SendTutorialAction(mapOf("content" to text), part, key, chapter, picked, busy, messages, loaded, title, space, chapters, error))
}

/** A book's PDF (an excerpt, or the whole book once bought): downloaded into Downloads. */
@Composable
fun pdfScreen(url: String, title: String) {
    val context = LocalContext.current
    Column(Modifier.fillMaxSize()) {
        TopBar(title)
        Button({ ScreenHelpers.downloadRemote(context, url, "$title.pdf") }, Modifier.fillMaxWidth().padding(16.dp)) {
            TutoratScreenContent.DOWNLOAD_PDF_BUTTON.invoke(this, currentComposer, 0)
        }
    }
}
