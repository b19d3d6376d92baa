/*
 * The course screens (course page, learning view), the in-app web view of the site's pages and
 * PDFs, the tutor space, and what shows over every screen: the upsell, the payment sheet and the
 * update banner.
 */
package app.ui.screens

import android.annotation.SuppressLint
import android.net.Uri
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.actions.ApiClient
import app.actions.ApiException
import app.actions.AppState
import app.actions.AuthSession
import app.actions.ChapterView
import app.actions.CourseSummary
import app.actions.DownloadState
import app.actions.LessonState
import app.actions.PermissionStatusStore
import app.actions.TutorItem
import app.actions.TutoringDetail
import app.actions.UserSession
import app.actions2.AppWebViewClient
import app.actions2.ChapterCard
import app.alerts.ActionRunner
import app.screens.ScreenHelpers
import app.tutoring.AppRouter
import app.tutoring.AppTheme
import app.actions2.ActionDispatcher
import app.actions2.TutoratScreenContent
import models.ItemState
import models.TutorInfo
import app.tutoring.ContentCache
import app.tutoring.CourseDetailContent
import app.tutoring.LearnRoute
import app.tutoring.LoginRoute
import app.tutoring.NavigationStore
import app.tutoring.PayOpenAction
import app.tutoring.PaymentStepAction
import app.tutoring.PendingRemovalState
import app.tutoring.ShareCalendarAction
import app.tutoring.SubscribeCourseAction
import app.tutoring.TutorHomeContent
import app.tutoring.UpdateStatusContent
import app.tutoring.UpsellController
import app.tutoring.UpsellReason
import app.tutoring.staggeredReveal
import app.ui.EmptyState
import app.ui.ResourceContent
import app.ui.TopBar
import app.ui.jsonArray
import app.ui.jsonBool
import app.ui.jsonInt
import app.ui.jsonNumber
import app.ui.jsonObject
import app.ui.jsonString
import app.ui.rememberApiResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/** A course's page: its summary, plan, parts and tutor, and the way in (the learning view once enrolled, else the upsell). */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CourseScreen(slug: String) {
    // The resource is keyed by the course's path. The title bar reads the resource's current
    // value, so it shows "Tutorat" whenever that value is null or has no course title.
    val resource = rememberApiResource("tutorat/$slug")
    Column(Modifier.fillMaxSize()) {
        TopBar(resource.current()?.let { jsonObject("course", it) }?.let { jsonString("title", it) } ?: "Tutorat")
        ResourceContent(resource) { data ->
            val c = jsonObject("course", data) ?: JSONObject()
            val plan = jsonObject("plan", c) ?: JSONObject()
            val title = jsonString("title", c).orEmpty()
            // The price stays nullable. The enrol action turns null into 0.0 for the upsell, but
            // the button label compares price == 0.0, so a missing price (null == 0.0 is false)
            // shows the try-free label rather than the first-part one.
            val price = jsonNumber("price", c)
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
                Card(Modifier.fillMaxWidth()) {
                    // Progress goes into the summary only when "enrolled" is true, with 0 when
                    // that key is missing; a course not enrolled passes null.
                    CourseDetailContent(1, CourseSummary(title, jsonString("image", c), jsonString("category", c),
                        if (jsonBool("enrolled", c)) jsonInt(c, "progress", 0) else null, price, jsonString("price_label", c),
                        jsonString("price_note", c), jsonNumber("rating", c), jsonInt(c, "rating_count", 0), jsonString("cohort_start", c)))(null)
                }
                Text(jsonString("description", c).orEmpty(), Modifier.padding(vertical = 12.dp))
                FlowRow(horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(6.dp)) {
                    TutorHomeContent(plan, jsonBool("video_call", plan))()
                }
                // One "enrolled" flag picks both the action and its label. Enrolled navigates to
                // LearnRoute for this slug. Otherwise the upsell gets a UserSession of the course
                // id (0 if missing), title, price (0.0 if missing) and price label ("Gratuit" if
                // missing), with reason Course.
                Button({
                    if (jsonBool("enrolled", c)) AppRouter.navigate(LearnRoute(slug))
                    else UpsellController.showUpsell(UserSession(jsonInt(c, "id", 0), title, price ?: 0.0, jsonString("price_label", c) ?: "Gratuit"), slug, UpsellReason.Course)
                }, Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
                    if (jsonBool("enrolled", c)) Text("Continuer le tutorat")
                    else (if (price == 0.0) TutoratScreenContent.FIRST_PART_BUTTON else TutoratScreenContent.TRY_FREE_PART_BUTTON).invoke(this, currentComposer, 0)
                }
                // Each part gets a card with its index. Only the first part gets true as the third
                // argument, and only when the plan's "preview" flag is true. For example, three
                // parts with preview true give true, false, false.
                val parts = jsonArray("parts", c)
                for (i in 0 until parts.length()) Card(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
                    ChapterCard(i, parts.getJSONObject(i), i == 0 && jsonBool("preview", plan))(this)
                }
                // The tutor link appears only when the course has a "tutor" object. A tap builds
                // an ActionDispatcher from the course id, the tutor id (0 when missing) and the
                // names, and runs it at once.
                jsonObject("tutor", c)?.let { tutor ->
                    TextButton({ ActionDispatcher(ItemState(true, jsonInt(c, "id", 0), null), null, jsonInt(tutor, "id", 0), TutorInfo(jsonString("name", tutor), title), 3).invoke() }) {
                        CourseDetailContent(5, TutoringDetail(jsonString("name", tutor)))(null)
                    }
                }
            }
        }
    }
}

/**
 * The learning view: the chapter [chapterId] of the course [slug] (where the learner stands when
 * null), its contents in the web view, its TPs to answer, and the button to the next lesson. A part
 * beyond the learner's access shows its message, with the way to the upsell.
 */
@Composable
fun LearnScreen(slug: String, chapterId: Int?) {
    // The path is the key of every remembered value below, so a new course or chapter starts with
    // a fresh cache, no failure and a reload count of 0. For example, slug "algebre" with chapter
    // 7 gives "apprendre/algebre?chapter=7", and a null chapter gives "apprendre/algebre".
    val path = "apprendre/$slug" + (chapterId?.let { "?chapter=$it" } ?: "")
    // The chapter is kept as a ContentCache (what the lesson's share action reads); a failure keeps its details.
    val chapter = remember(path) { ContentCache(path) }
    val failure = remember(path) { mutableStateOf<ApiException?>(null) }
    // Bumping this counter restarts the LaunchedEffect, because it is one of the effect's keys.
    // Both the lesson's reload callback and the retry button do this.
    val reload = remember(path) { mutableStateOf(0) }
    LaunchedEffect(path, reload.value) {
        // A success clears any earlier failure. A failure leaves chapter.data untouched, so a
        // chapter loaded earlier keeps its data.
        try { chapter.data.value = ApiClient.getJson(path); failure.value = null } catch (e: ApiException) { failure.value = e }
    }
    val data = chapter.json()
    val error = failure.value
    Column(Modifier.fillMaxSize()) {
        // Data is checked before error, so during a reload, or after a failed reload, the chapter
        // already loaded stays on screen. Before the first result arrives, only the bare title bar
        // shows.
        if (data != null) Lesson(slug, data, ScreenHelpers.parseChapter(data), chapter) { reload.value++ }
        else if (error != null) {
            TopBar("Tutorat")
            // A failure whose details have "requires_payment" true shows the locked-part message,
            // which opens the upsell with no offer and reason LockedPart. Any other failure,
            // including one with no details, offers a retry that bumps reload.
            if (error.details?.let { jsonBool("requires_payment", it) } == true) EmptyState("Partie réservée", error.message ?: "", "Voir le tutorat") {
                UpsellController.showUpsell(null, slug, UpsellReason.LockedPart)
            } else EmptyState("Chargement impossible", error.message ?: "Erreur.", "Réessayer") { reload.value++ }
        } else TopBar("Tutorat")
    }
}

/**
 * Shows one loaded chapter: the title bar with a share button, the part title, a single web view
 * holding the contents and TPs, the TP cards as they are revealed, and the button to go on. reload
 * is passed down to TpAnswer so that a sent answer refetches the chapter.
 */
@Composable
private fun Lesson(slug: String, data: JSONObject, ch: ChapterView, chapter: ContentCache, reload: () -> Unit) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val courseTitle = jsonObject("course", data)?.let { jsonString("title", it) }.orEmpty()
    // The selected TP and the count of revealed TPs both reset when the chapter id changes.
    // staggeredReveal then runs again for the new chapter's TPs.
    val selected = remember(ch.chapterId) { mutableStateOf<TutorItem?>(null) }
    val revealed = remember(ch.chapterId) { mutableStateOf<Int?>(null) }
    LaunchedEffect(ch.chapterId) { staggeredReveal(ch.tps, revealed) }
    TopBar(ch.chapterTitle) { IconButton({ app.actions.DispatchAction(ch.chapterTitle, ctx, chapter, 5)() }) { app.actions2.ComposableLabels.shareLabel.invoke(currentComposer, 0) } }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        Text(ch.partTitle, color = AppTheme.colors().muted)
        val html = "<style>${ch.stylesheet}</style>" + ch.contents.joinToString("") { b ->
            b.html ?: b.youtube?.let { "<p><a href=\"https://www.youtube.com/watch?v=$it\">Voir la vidéo</a></p>" }
                ?: b.url?.let { "<p><a href=\"sample-app://pdf?url=${Uri.encode(it)}\">Ouvrir le document</a></p>" }.orEmpty()
        } + ch.tps.joinToString("") { "<h3><a href=\"sample-app://tp?id=${it.id}\">${it.title}</a></h3>${it.html}" }
        // Loading with ApiClient.baseUrl as the base URL makes relative links and resources in the
        // HTML resolve against the site.
        WebPage(AppState(courseTitle, ch.tps, AuthSession.currentUser() != null), selected) { loadDataWithBaseURL(ApiClient.baseUrl, html, "text/html", "utf-8", null) }
        // A null revealed count counts as 0, so no card shows until staggeredReveal sets it. A tap
        // selects that TP, and since selected holds one item, only one answer field is open at a
        // time.
        for (tp in ch.tps.take(revealed.value ?: 0)) Card(Modifier.fillMaxWidth().padding(vertical = 6.dp).clickable { selected.value = tp }) {
            Column(Modifier.padding(12.dp)) {
                Text(tp.title, style = MaterialTheme.typography.titleSmall)
                // The TP's html is reduced to plain text and trimmed for the card.
                Text(HtmlCompat.fromHtml(tp.html, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim())
                tp.submission?.let { s ->
                    Text(s.grade?.let { "Note : ${"%.1f".format(it)}/20" } ?: "Réponse envoyée (version ${s.version}), en attente de correction.", color = AppTheme.colors().accent)
                    s.feedback?.let { Text(it, color = AppTheme.colors().muted) }
                }
                if (selected.value?.id == tp.id) TpAnswer(tp.id, reload)
            }
        }
        // all() is true for an empty list, so a chapter with no TPs passes answered = true with
        // isNotEmpty() = false.
        val answered = ch.tps.all { it.submission != null }
        Button({
            // The chapter counts as done once the learner may leave it; DispatchAction kind 4 goes on (a chapter is a lesson here).
            val locked = ch.nextId != null && ch.nextLocked
            scope.launch {
                if (!locked) runCatching { ApiClient.post("tutorat/etape", jsonOf("chapter_id" to ch.chapterId, "stage" to "termine")) }
                app.actions.DispatchAction(slug, app.actions.LessonProgress(ch.nextId, locked, locked), null, 4)()
            }
        }, Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
            CourseDetailContent(4, LessonState(ch.nextId, ch.tps.isNotEmpty(), answered))(null)
        }
    }
}

/** The answer to a TP: written, then sent; the chapter reloads to show it. */
@Composable
private fun TpAnswer(tpId: Int, reload: () -> Unit) {
    // busy disables the send button while the post runs and is cleared after both success and
    // ApiException. The typed text is not cleared after a send.
    val scope = rememberCoroutineScope()
    val text = remember { mutableStateOf("") }
    val busy = remember { mutableStateOf(false) }
    OutlinedTextField(text.value, { text.value = it }, Modifier.fillMaxWidth(), label = { Text("Votre réponse") }, minLines = 3)
    Button({
        busy.value = true
        scope.launch {
            try {
                ApiClient.post("tutorat/reponse", jsonOf("tp_id" to tpId, "content" to text.value))
                PendingRemovalState.show("Réponse envoyée.")
                // The chapter is fetched again only after the post returned without an
                // ApiException.
                reload()
            } catch (e: ApiException) { PendingRemovalState.show(e.message ?: "Erreur.") }
            busy.value = false
        }
    }, enabled = !busy.value) { TutorHomeContent(0, "Envoyer", busy.value)() }
}

/** The site's web view: its links go through AppWebViewClient; a signed-out user who picks a TP is sent to sign in. */
@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun WebPage(state: AppState, selected: MutableState<TutorItem?>, load: WebView.() -> Unit) {
    // The factory, and the load block inside it, run when the view is created, not on each
    // recomposition. The state and selected passed to the client are the ones present at creation.
    AndroidView({ ctx ->
        WebView(ctx).apply {
            settings.javaScriptEnabled = true
            webViewClient = AppWebViewClient(state, { AppRouter.navigate(LoginRoute) }, ctx, selected)
            load()
        }
    }, Modifier.fillMaxWidth().height(420.dp))
}

/** A page of the site ([path]) in the in-app web view titled [title]. */
@Composable
fun WebScreen(path: String, title: String) {
    Column(Modifier.fillMaxSize()) {
        TopBar(title)
        WebPage(AppState(title, emptyList(), AuthSession.currentUser() != null), remember { mutableStateOf(null) }) {
            // Paths starting with "http" load as given. Any other path has its leading slashes
            // removed and is appended to baseUrl, so "/cgu" becomes baseUrl + "cgu".
            loadUrl(if (path.startsWith("http")) path else ApiClient.baseUrl + path.trimStart('/'))
        }
    }
}

/** The tutor's space: the shortcuts to their tutorats, appointments, space or portfolio and opportunities. */
@Composable
fun TutorSpaceScreen() {
    Column(Modifier.fillMaxSize()) {
        TopBar("Espace tuteur")
        Column(Modifier.padding(16.dp)) { TutorHomeContent(2, AppTheme.colors(), AuthSession.currentUser()?.isMentor == true)() }
    }
}

/** The upsell and the payment sheet, over the screens. */
@Composable
fun BoxScope.CourseOverlays() {
    // The upsell sheet shows while upsellState holds an offer. The payment sheet is drawn later in
    // the same Box, so when both are set it sits on top.
    UpsellController.upsellState.value?.let { offer ->
        Sheet({ ActionRunner(16).invoke() }) {
            val scope = rememberCoroutineScope()
            // loading is keyed by the offer, so a new offer starts idle. The button sets loading
            // before launching SubscribeCourseAction, which receives the same state.
            val loading = remember(offer) { mutableStateOf(false) }
            Text(offer.title, style = MaterialTheme.typography.titleLarge)
            // Only the reason LockedPart gets the subscribers-only text; any other reason gets the
            // first-part-free text. A price of exactly 0.0 shows "Gratuit" whatever the label
            // says.
            Text(if (offer.reason == UpsellReason.LockedPart) "La suite de ce tutorat est réservée aux abonnés." else "Inscrivez-vous : la première partie est offerte.")
            Text(if (offer.price == 0.0) "Gratuit" else offer.priceLabel, style = MaterialTheme.typography.titleMedium, color = AppTheme.colors().accent)
            Button({ loading.value = true; scope.launch(block = SubscribeCourseAction(offer, loading)) }, Modifier.fillMaxWidth()) {
                TutorHomeContent(0, "S'inscrire", loading.value)()
            }
            TextButton({ ActionRunner(17).invoke() }) { Text("Plus tard") }
        }
    }
    NavigationStore.pendingPaywall.value?.let { PaymentSheet(it) }
}

@Composable
private fun BoxScope.Sheet(dismiss: () -> Unit, content: @Composable () -> Unit) {
    BackHandler(onBack = dismiss)
    // The dimmed box fills the screen beneath the card, so a tap outside the card dismisses the
    // sheet, just as the system back does through BackHandler.
    Box(Modifier.fillMaxSize().background(Color(0x88000000)).clickable(onClick = dismiss))
    Card(Modifier.align(Alignment.BottomCenter).fillMaxWidth()) {
        Column(Modifier.verticalScroll(rememberScrollState()).padding(20.dp)) { content() }
    }
}

/** Paying an order: by mobile money (then the SMS's transaction ID), by a receipt's picture, or on WhatsApp. */
@Composable
private fun BoxScope.PaymentSheet(order: JSONObject) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val reference = jsonString("reference", order).orEmpty()
    // PayStates is remembered per order, with the phone field starting from the signed-in user's
    // phone, or empty. The flags choose the stage: the mobile-money field until payDone, then the
    // transaction ID until confirmed, then neither. The receipt, WhatsApp and last buttons show at
    // every stage.
    val s = remember(order) { PayStates(AuthSession.currentUser()?.phone.orEmpty()) }
    // The cast lets PayOpenAction run as the effect's suspend body, once per order.
    LaunchedEffect(order) { (PayOpenAction(order, null) as suspend CoroutineScope.() -> Unit)(this) }
    // GetContent returns null when the user backs out, which leaves receipt null and keeps the
    // attach button showing.
    val pick = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { s.receipt.value = it }
    Sheet({ ActionRunner(6).invoke() }) {
        Text(jsonString("title", order).orEmpty(), style = MaterialTheme.typography.titleLarge)
        Text("${jsonString("price_label", order).orEmpty()} · Référence : $reference", color = AppTheme.colors().muted)
        s.message.value?.let { Text(it, Modifier.padding(vertical = 8.dp), color = AppTheme.colors().accent) }
        if (!s.payDone.value) {
            OutlinedTextField(s.phone.value, { s.phone.value = it }, Modifier.fillMaxWidth(), label = { Text("Numéro mobile money") }, singleLine = true)
            // Each step action is remembered per order, and the receipt action per picked receipt.
            // Each receives the MutableState objects themselves rather than their current values.
            val pay = remember(order) { PaymentStepAction(scope, s.busy, order, reference, s.phone, s.message, s.payDone) }
            Button({ pay.invoke() }, Modifier.fillMaxWidth()) {
                TutorHomeContent(0, "Payer par mobile money", s.busy.value)()
            }
        } else if (!s.confirmed.value) {
            OutlinedTextField(s.txId.value, { s.txId.value = it }, Modifier.fillMaxWidth(), label = { Text("ID de transaction") }, singleLine = true)
            val confirm = remember(order) { PaymentStepAction(scope, s.txId, s.sending, order, reference, s.message, s.confirmed) }
            Button({ confirm.invoke() }, Modifier.fillMaxWidth()) {
                TutorHomeContent(0, "Confirmer", s.sending.value)()
            }
        }
        val receipt = s.receipt.value
        if (receipt == null) TextButton({ pick.launch("image/*") }) { Text("Joindre la photo du reçu") }
        else {
            // The lambda passed here sets receipt back to null, which brings back the attach
            // button.
            val send = remember(receipt) { PaymentStepAction(scope, s.uploading, order, { s.receipt.value = null }, s.message, ctx, receipt) }
            Button({ send.invoke() }, Modifier.fillMaxWidth()) { TutorHomeContent(0, "Envoyer le reçu", s.uploading.value)() }
        }
        val whatsApp = remember(order) { ShareCalendarAction(order, reference, ctx) }
        TextButton({ whatsApp.invoke() }) { Text("Payer sur WhatsApp") }
        TextButton({ ActionRunner(5).invoke() }) { Text("J'ai payé") }
        TextButton({ ActionRunner(4).invoke() }) { Text("Plus tard") }
    }
}

/** The payment sheet's fields and flags. */
private class PayStates(phone: String) {
    val phone = mutableStateOf(phone)
    val txId = mutableStateOf("")
    val message = mutableStateOf<String?>(null)
    val payDone = mutableStateOf(false)
    val confirmed = mutableStateOf(false)
    /**
     * Each of the three buttons has its own busy flag, so each one shows its own progress.
     */
    val busy = mutableStateOf(false)
    val sending = mutableStateOf(false)
    val uploading = mutableStateOf(false)
    val receipt = mutableStateOf<Uri?>(null)
}

/** The update banner: shown once the site offers a newer version, with the update panel for its state. */
@Composable
fun UpdateBanner() {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // fetch runs once each time the banner enters composition. The function returns early until an
    // update is available, so the lifecycle observer below is only registered while a banner
    // shows.
    LaunchedEffect(Unit) { PermissionStatusStore.fetch(ctx) }
    val update = PermissionStatusStore.available.value ?: return
    // Back from the install setting: is the update allowed now?
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, e ->
            if (e == Lifecycle.Event.ON_RESUME && PermissionStatusStore.phase.value == DownloadState.NeedsPermission) scope.launch { PermissionStatusStore.check(ctx) }
        }
        lifecycle.addObserver(observer)
        // The observer is removed on dispose, and also when the lifecycle changes since it is the
        // effect's key, so a banner that has left the screen never checks.
        onDispose { lifecycle.removeObserver(observer) }
    }
    Column(Modifier.fillMaxWidth().background(Color(0xFF1E293B)).padding(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text("Nouvelle version ${jsonString("version", update).orEmpty()} disponible", color = Color.White)
        // UpdateStatusContent is built once per context and scope, then called with the current
        // phase on each recomposition, so a phase change redraws the panel with the same instance.
        remember(ctx, scope) { UpdateStatusContent(ctx, scope) }(PermissionStatusStore.phase.value)
    }
}
