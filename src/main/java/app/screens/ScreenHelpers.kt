/*
 * Gathers the shared helpers behind the app's screens: Compose screens for conversations,
 * notifications, certificates, search, account and profile editing, plus reusable rows, tiles and
 * message bubbles. It also holds JSON parsers that turn API responses into view models, deep-link
 * routing, and file, download and tracing helpers. Lower down are layout and gesture pieces: a
 * vertical pager, context-menu handling and per-gesture pointer loops. Screens read shared
 * singletons such as AuthSession, AppRouter, AppTheme and MenuState, and they fetch data through
 * ApiClient or rememberApiResource into remembered state that LaunchedEffect blocks update.
 * readFlag, readNumber and skipSeparators share one Ref.IntRef cursor, and each call moves it
 * forward.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PARAMETER_TYPE_ERROR")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.screens

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Trace
import android.provider.OpenableColumns
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.contextmenu.ContextMenuKey
import androidx.compose.foundation.contextmenu.ContextMenuPopup
import androidx.compose.foundation.contextmenu.ContextMenuPopupPositionProvider
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.LocalBringIntoViewSpec
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.gestures.scrollingContainer
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.layout.LazyLayout
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsInfo
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList
import androidx.compose.foundation.lazy.layout.beyondBoundsItems
import androidx.compose.foundation.lazy.layout.lazyLayoutBeyondBoundsModifier
import androidx.compose.foundation.lazy.layout.lazyLayoutSemantics
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.LazyLayoutSemanticState
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerBeyondBoundsState
import androidx.compose.foundation.pager.PagerBringIntoViewSpec
import androidx.compose.foundation.pager.PagerLayoutIntervalContent
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider
import androidx.compose.foundation.pager.PagerMeasurePolicy
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.PagerWrapperFlingBehavior
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.isSecondaryPressed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.pageDown
import androidx.compose.ui.semantics.pageUp
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.round
import androidx.compose.ui.unit.sp
import app.actions.ApiClient
import app.actions.ApiException
import app.actions.AuthSession
import app.actions.ChapterView
import app.actions.ContentBlock
import app.actions.Message
import app.actions.PracticalWork
import app.actions.Submission
import app.actions.TutorProfile
import app.actions2.NavigationAction
import app.compat.SdkLevel
import app.compat.SuppressedMethod
import app.pages.MenuState
import app.pages.SituationFields
import app.tutoring.AppIcons
import app.tutoring.AppRouter
import app.tutoring.AppTheme
import app.tutoring.BookRoute
import app.tutoring.CertificatesRoute
import app.tutoring.Contact
import app.tutoring.ConversationRoute
import app.tutoring.ConversationsRoute
import app.tutoring.CourseRoute
import app.tutoring.DashboardRoute
import app.tutoring.TalkMode as HomeRoute
import app.tutoring.InitialsAvatar
import app.tutoring.LearnRoute
import app.tutoring.LoginRoute
import app.tutoring.MemoireRoute
import app.tutoring.MyBooksRoute
import app.tutoring.MyTutorRoute
import app.tutoring.MyTutorsRoute
import app.tutoring.NotificationsRoute
import app.tutoring.OpportunitiesRoute
import app.tutoring.OpportunityRoute
import app.tutoring.PrimaryButton
import app.tutoring.ProfileRoute
import app.tutoring.ScreenTitle
import app.tutoring.SoundSettings
import app.tutoring.ThemePreference
import app.tutoring.ReservationCancel as TutorRoute
import app.tutoring.TutorSpaceRoute
import app.tutoring.TutorsRoute
import app.tutoring.WebRoute
import app.ui.AppIcon
import app.ui.Badge
import app.ui.EmptyState
import app.ui.RemoteImage
import app.ui.ResourceContent
import app.ui.SecondaryButton
import app.ui.SectionHeader
import app.ui.TopBar
import app.ui.jsonArray
import app.ui.jsonBool
import app.ui.jsonInt
import app.ui.jsonNumber
import app.ui.jsonObject
import app.ui.jsonString
import app.ui.openExternal
import app.ui.rememberApiResource
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CodingErrorAction
import java.util.Locale
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.ceil
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.actions2.TutoratScreenContent
import androidx.compose.runtime.currentComposer
import app.tutoring.PendingRemovalState

/**
 * Subclasses implement the three handle callbacks, and updateFlag is an optional hook whose
 * default does nothing. Every helper lives in the companion object, so it can be called without an
 * instance.
 */
abstract class ScreenHelpers {

    open fun updateFlag(value: Boolean) {}

    abstract fun handleError(error: Throwable)

    abstract fun handleValue(value: Any?)

    abstract fun handleFlag(value: Boolean)

    companion object {
        private val SITE_URL get() = ApiClient.baseUrl

        // Cached value of the Trace tag constant, read by reflection on the first isTraceEnabled
        // call below Android Q. It stays 0 until that lookup succeeds, and @JvmField exposes it as
        // a plain static field.
        @JvmField
        var traceTagApp: Long = 0

        // Cached reflective handle to Trace.isTagEnabled. Null means the lookup has not run yet or
        // has failed; in either case isTraceEnabled tries the lookup again on its next call.
        @JvmField
        var isTagEnabledMethod: Method? = null

        /** Runs [block] for every gesture, waiting for all pointers to lift in between. */
        suspend fun PointerInputScope.awaitEachGesture(block: suspend AwaitPointerEventScope.() -> Unit) {
            // The outer coroutine context is captured before entering the pointer scope. This lets
            // the loop stop when the pointerInput coroutine is cancelled, for example when its key
            // changes.
            val currentContext = coroutineContext
            awaitPointerEventScope {
                while (currentContext.isActive) {
                    block()
                    // Each pass handles exactly one gesture. Waiting for every pointer to lift
                    // afterwards stops a finger still down from the last gesture from starting the
                    // next one.
                    awaitAllPointersUp()
                }
            }
        }

        fun beginSection(sectionName: String) {
            // Trace section names are limited to 127 characters, so a longer name is cut to its
            // first 127 characters instead of being passed through whole.
            Trace.beginSection(if (sectionName.length > 127) sectionName.substring(0, 127) else sectionName)
        }

        /** True when the summed distance between neighbouring node centres is larger horizontally than vertically. */
        fun isHorizontallyStacked(items: ArrayList<SemanticsNode>): Boolean {
            // Zero or one node has no spacing to measure, so it counts as horizontal by default.
            if (items.size < 2) return true
            // Each delta is the absolute x and y gap between consecutive centres in list order, so
            // the result depends on the order of the nodes.
            val deltas = items.zipWithNext { first, second ->
                Offset(
                    abs(first.boundsInRoot.center.x - second.boundsInRoot.center.x),
                    abs(first.boundsInRoot.center.y - second.boundsInRoot.center.y)
                )
            }
            // Example: centres (0,0), (100,10) and (200,0) give deltas (100,10) and (100,10),
            // which sum to (200,20). Since 20 < 200 the nodes count as horizontal; equal sums
            // return false.
            val sum = if (deltas.size == 1) deltas.first() else deltas.reduce { result, element -> result + element }
            return sum.y < sum.x
        }

        /** Indices that must stay composed: pinned items outside the beyond-bounds range, then that range. */
        fun pinnedItemIndices(
            itemProvider: LazyLayoutItemProvider,
            pinnedItemList: LazyLayoutPinnedItemList,
            beyondBoundsInfo: LazyLayoutBeyondBoundsInfo
        ): List<Int> {
            val intervals = beyondBoundsInfo.beyondBoundsItems
            // With nothing beyond the viewport and nothing pinned, there is nothing extra to keep
            // composed.
            if (!intervals.isNotEmpty() && pinnedItemList.isEmpty()) return emptyList()
            val list = ArrayList<Int>()
            // The range runs from the smallest interval start to the largest interval end, clipped
            // to the last valid item index.
            val range = if (intervals.isNotEmpty()) {
                if (intervals.isEmpty()) throw NoSuchElementException("MutableVector is empty.")
                var minIndex = intervals[0].start
                for (i in 0 until intervals.size) {
                    val start = intervals[i].start
                    if (start < minIndex) minIndex = start
                }
                // A negative start would give an invalid range, so it fails here with
                // IllegalArgumentException.
                require(minIndex >= 0) { "negative minIndex" }
                if (intervals.isEmpty()) throw NoSuchElementException("MutableVector is empty.")
                var maxIndex = intervals[0].end
                for (i in 0 until intervals.size) {
                    val end = intervals[i].end
                    if (end > maxIndex) maxIndex = end
                }
                // Example: intervals 3..5 and 8..10 with 9 items give the range 3..8. The gap 6..7
                // is filled in, because only the outer bounds are kept.
                minIndex..minOf(maxIndex, itemProvider.itemCount - 1)
            } else {
                IntRange.EMPTY
            }
            for (i in 0 until pinnedItemList.size) {
                val item = pinnedItemList[i]
                // Each pinned item is looked up again by its key, because its stored index may be
                // out of date after the data changed.
                val index = indexOfKey(item.index, item.key, itemProvider)
                // Pinned indices already inside the range are skipped so no index appears twice.
                // Indices outside 0 until itemCount are dropped.
                if (index !in range && index >= 0 && index < itemProvider.itemCount) {
                    list.add(index)
                }
            }
            // The range is added after the pinned indices, so the result lists pinned items first
            // and then the range in ascending order.
            for (index in range) {
                list.add(index)
            }
            return list
        }

        // Lazy lists and pagers need a finite size along their scroll axis to know how many items
        // to compose. Infinite constraints fail here with IllegalStateException instead of laying
        // out unbounded content.
        fun checkScrollableMeasure(constraints: Constraints, orientation: Orientation) {
            if (orientation == Orientation.Vertical) {
                check(constraints.maxHeight != Constraints.Infinity) {
                    "Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container."
                }
            } else {
                check(constraints.maxWidth != Constraints.Infinity) {
                    "Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container."
                }
            }
        }

        @Composable
        fun InteractionSource.collectIsPressedAsState(): MutableState<Boolean> {
            val isPressed = remember { mutableStateOf(false) }
            // The effect is keyed on the source, so a new InteractionSource restarts collection
            // with an empty press list.
            LaunchedEffect(this) {
                // Presses are tracked one by one. With two fingers down, releasing one keeps the
                // state pressed until the other is released or cancelled.
                val pressInteractions = mutableListOf<PressInteraction.Press>()
                interactions.collect { interaction ->
                    when (interaction) {
                        is PressInteraction.Press -> pressInteractions.add(interaction)
                        is PressInteraction.Release -> pressInteractions.remove(interaction.press)
                        is PressInteraction.Cancel -> pressInteractions.remove(interaction.press)
                    }
                    // Recomputed after every interaction, including ones that are not press
                    // events; those leave the list unchanged.
                    isPressed.value = pressInteractions.isNotEmpty()
                }
            }
            return isPressed
        }

        @Suppress("UNCHECKED_CAST")
        fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int {
            // The identity check comes first, so two nulls compare as equal.
            if (a === b) return 0
            // Nulls sort before any value: compareValues(null, 3) is -1 and compareValues(3, null)
            // is 1.
            if (a == null) return -1
            if (b == null) return 1
            // The cast lets compareTo accept b. If a's type cannot compare itself with b's,
            // compareTo throws ClassCastException at runtime.
            return (a as Comparable<Any>).compareTo(b)
        }

        // With neverEqualPolicy, every write of Unit counts as a change. The state therefore works
        // as a pure invalidation signal: assigning it again recomposes its readers even though the
        // value never differs.
        fun rememberUnitState(): MutableState<Unit> = mutableStateOf(Unit, neverEqualPolicy())

        /** Hands a remote file to DownloadManager; the session token is sent only for the site's own URLs. */
        @JvmStatic
        fun downloadRemote(ctx: Context, url: String, fileName: String) {
            try {
                // The file name is used both as the notification title and as the saved file name,
                // and the notification stays visible after the download completes.
                val request = DownloadManager.Request(Uri.parse(url))
                    .setTitle(fileName)
                    .setDescription("Studia")
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                if (url.startsWith(SITE_URL) || url.startsWith(SITE_URL.replace("://www.", "://"))) {
                    ApiClient.token?.let { request.addRequestHeader("Authorization", "Bearer $it") }
                }
                // From Android Q the file goes into a subfolder of the public Downloads directory.
                // Older versions save it into the app-specific external Downloads directory
                // reached through ctx.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "Studia/$fileName")
                } else {
                    request.setDestinationInExternalFilesDir(ctx, Environment.DIRECTORY_DOWNLOADS, fileName)
                }
                val dm = ctx.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                dm.enqueue(request)
                PendingRemovalState.show("Téléchargement lancé : $fileName")
            } catch (e: Exception) {
                PendingRemovalState.show("Téléchargement impossible.")
            }
        }

        fun isSameValue(a: Int, b: Int): Boolean = a == b

        fun isSameKind(a: Int, b: Int): Boolean = a == b

        /** Reads the picked file's display name and MIME type. */
        @JvmStatic
        fun getFileInfo(ctx: Context, uri: Uri): Pair<String, String> {
            // Fallback name, used when the provider returns no cursor, no row or a null display
            // name.
            var name = "fichier"
            ctx.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { c -> if (c.moveToFirst()) name = c.getString(0) ?: name }
            // A provider that reports no type gets the generic binary MIME type.
            val mime = ctx.contentResolver.getType(uri) ?: "application/octet-stream"
            return name to mime
        }

        // Finds where the item with this key now sits. Example: anchor 4 with the key still at
        // index 4 returns 4 without a lookup. If the key moved to 7, getIndex returns 7. If the
        // key is gone (-1), the old anchor 4 is returned.
        fun indexOfKey(keysAnchor: Int, key: Any?, itemProvider: LazyLayoutItemProvider): Int {
            // A null key or an empty provider leaves nothing to look up, so the anchor comes back
            // unchanged.
            if (key != null && itemProvider.itemCount != 0) {
                if (keysAnchor < itemProvider.itemCount && key == itemProvider.getKey(keysAnchor)) return keysAnchor
                val index = itemProvider.getIndex(key)
                if (index != -1) return index
            }
            return keysAnchor
        }

        fun parseChapter(json: JSONObject): ChapterView {
            // Every field is read through the json helpers with defaults, so a missing key gives
            // 0, false or an empty string instead of an exception. next stays null when it is
            // absent.
            val next = jsonObject("next", json)
            val courseId = jsonInt(json, "course_id", 0)
            val enrolled = jsonBool("enrolled", json)
            // The part and chapter objects are optional. Without them the titles are empty and the
            // chapter id is 0.
            val partTitle = jsonObject("part", json)?.let { jsonString("title", it) } ?: ""
            val chapterId = jsonObject("chapter", json)?.let { jsonInt(it, "id", 0) } ?: 0
            val chapterTitle = jsonObject("chapter", json)?.let { jsonString("title", it) } ?: ""
            val contentsArray = jsonArray("contents", json)
            val contents = ArrayList<ContentBlock>()
            for (i in 0 until contentsArray.length()) {
                // Array entries that are not JSON objects are skipped, so positions in contents
                // can differ from those in the server array.
                val item = contentsArray.optJSONObject(i) ?: continue
                contents.add(
                    ContentBlock(
                        jsonInt(item, "id", 0),
                        jsonString("type", item) ?: "",
                        jsonString("html", item),
                        jsonString("url", item),
                        jsonString("youtube", item)
                    )
                )
            }
            val tpsArray = jsonArray("tps", json)
            val tps = ArrayList<PracticalWork>()
            for (i in 0 until tpsArray.length()) {
                val item = tpsArray.optJSONObject(i) ?: continue
                // A practical work without a submission object gets a null submission. When the
                // object is present, a missing version defaults to 1.
                val submission = jsonObject("submission", item)?.let {
                    Submission(
                        jsonString("content", it),
                        jsonBool("has_file", it),
                        jsonBool("has_audio", it),
                        jsonNumber("grade", it),
                        jsonString("feedback", it),
                        jsonString("date", it),
                        jsonInt(it, "version", 1)
                    )
                }
                tps.add(
                    PracticalWork(
                        jsonInt(item, "id", 0),
                        jsonString("title", item) ?: "",
                        jsonString("html", item) ?: "",
                        submission
                    )
                )
            }
            // nextId is null only when there is no next object; a next object without an id gives
            // 0. nextLocked is false when there is no next chapter.
            val nextId = next?.let { jsonInt(it, "id", 0) }
            val nextLocked = if (next != null) jsonBool("locked", next) else false
            val stylesheet = jsonString("stylesheet", json) ?: ""
            return ChapterView(courseId, enrolled, partTitle, chapterId, chapterTitle, contents, tps, nextId, nextLocked, stylesheet)
        }

        fun userOrNull(json: JSONObject?): TutorProfile? {
            // A profile is built only when the object exists and has a non-zero id. A missing id
            // or an id of 0 is treated as no user, and the result is null.
            return if (json != null && jsonInt(json, "id", 0) != 0) TutorProfile(
                id = jsonInt(json, "id", 0),
                name = jsonString("name", json) ?: "",
                email = jsonString("email", json),
                phone = jsonString("phone", json),
                avatarUrl = jsonString("avatar", json),
                role = jsonString("role", json) ?: "",
                isMentor = jsonBool("is_mentor", json),
                profileComplete = jsonBool("profile_complete", json)
            ) else null
        }

        fun isTraceEnabled(): Boolean {
            // From Android Q the public Trace.isEnabled answers directly, and the reflection cache
            // below is never touched.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return Trace.isEnabled()
            }
            return try {
                // The lookup runs only while the method is still unknown. After it succeeds, the
                // cached field and method are reused on every later call.
                if (isTagEnabledMethod == null) {
                    // isTagEnabled and TRACE_TAG_APP are not public before Q
                    traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                    isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", java.lang.Long.TYPE)
                }
                isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
            } catch (e: Exception) {
                // An exception thrown inside isTagEnabled itself arrives wrapped in
                // InvocationTargetException. It is rethrown as the original RuntimeException, or
                // wrapped in a new one, rather than treated as a failed lookup.
                if (e is InvocationTargetException) {
                    val cause = e.cause
                    if (cause is RuntimeException) throw cause
                    throw RuntimeException(cause)
                }
                // Any other failure, such as a missing field or method or denied access, is logged
                // at verbose level and tracing is reported as off.
                Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
                false
            }
        }

        /** Routes a site link to the matching in-app screen, or opens it in the browser. */
        fun handleDeepLink(ctx: Context, link: String?) {
            if (link == null) return
            // Turns the link into a path by removing surrounding whitespace and every leading
            // slash. As a result "/apprendre/x" and "apprendre/x" route the same way.
            val path = link.trim().trimStart('/')
            // The query string is cut off before splitting, but path still keeps it for WebRoute
            // and for the external fallback. Example: "/tuteur/42-nom?ref=a" splits into
            // ["tuteur", "42-nom"].
            val segments = path.substringBefore('?').split('/')
            // Routes that need an id do nothing when the second segment is missing. For tuteur,
            // the id is the digits before the first dash: "tuteur/42-nom" pushes TutorRoute(42),
            // and a slug without a leading number does nothing. An empty link gives [""] and
            // resets to HomeRoute. Unknown first segments open in the browser.
            when (segments.firstOrNull()) {
                "apprendre" -> segments.getOrNull(1)?.let { AppRouter.push(LearnRoute(it)) }
                "messagerie", "mon-tutorat" -> {
                    // A trailing slash leaves an empty second segment, which leads to the list
                    // route. "messagerie/" opens ConversationsRoute, while "messagerie/7" opens
                    // ConversationRoute("7").
                    val id = segments.getOrNull(1)?.takeUnless { it.isBlank() }
                    AppRouter.push(if (id != null) ConversationRoute(id) else ConversationsRoute)
                }
                "espace-formateur", "espace-tuteur" -> AppRouter.push(
                    if (segments.size <= 1) TutorSpaceRoute else WebRoute("/$path", "Espace tuteur")
                )
                "rendez-vous" -> AppRouter.push(WebRoute("/rendez-vous", "Rendez-vous"))
                "opportunites" -> AppRouter.push(OpportunitiesRoute())
                "opportunite" -> segments.getOrNull(1)?.let { AppRouter.push(OpportunityRoute(it)) }
                "ouvrage" -> segments.getOrNull(1)?.let { AppRouter.push(BookRoute(it)) }
                "dashboard" -> AppRouter.push(DashboardRoute)
                "profil" -> AppRouter.push(ProfileRoute())
                "tuteurs" -> AppRouter.push(TutorsRoute(2, segments.getOrNull(1) ?: "", null))
                "tutorat", "mentorat", "formation" -> segments.getOrNull(1)?.let { AppRouter.push(CourseRoute(it)) }
                // tutor slugs look like "<id>-<name>"
                "tuteur" -> segments.getOrNull(1)?.substringBefore('-')?.toIntOrNull()?.let { AppRouter.push(TutorRoute(it)) }
                "mes-ouvrages" -> AppRouter.push(MyBooksRoute)
                "", "fil" -> AppRouter.resetTo(HomeRoute)
                "admin" -> AppRouter.push(WebRoute("/$path", "Administration"))
                "memoire" -> AppRouter.push(MemoireRoute)
                "notifications" -> AppRouter.push(NotificationsRoute)
                "mes-certificats" -> AppRouter.push(CertificatesRoute)
                "mes-tuteurs" -> {
                    // Non-numeric ids fall back to the list, so "mes-tuteurs/abc" opens
                    // MyTutorsRoute.
                    val id = segments.getOrNull(1)?.toIntOrNull()
                    AppRouter.push(if (id != null) MyTutorRoute(id) else MyTutorsRoute)
                }
                "terminale" -> AppRouter.push(WebRoute("/terminale", "Terminale"))
                else -> openExternal(ctx, SITE_URL + path)
            }
        }

        // Reads one flag character after any separators; only '1' means true and every other
        // character means false. The character is read directly, so the caller must make sure a
        // non-separator character remains before end.
        fun readFlag(end: Int, text: String, index: Ref.IntRef): Boolean {
            skipSeparators(end, text, index)
            val c = text[index.element]
            // The cursor always moves past the character it read, whatever that character was.
            index.element++
            return c == '1'
        }

        // Reads one decimal number after any separators and leaves the shared cursor just past it.
        // This lets consecutive calls walk a list such as "10,-2.5 3e2".
        fun readNumber(end: Int, text: String, index: Ref.IntRef): Float {
            skipSeparators(end, text, index)
            val start = index.element
            // One leading sign is accepted. start still points at the sign, so it becomes part of
            // the parsed text.
            if (start < end && (text[start] == '-' || text[index.element] == '+')) {
                index.element++
            }
            var seenDot = false
            while (index.element < end) {
                val c = text[index.element]
                if (Character.isDigit(c)) {
                    index.element++
                    continue
                }
                // Only the first dot belongs to the number. "1.2.3" reads "1.2" and leaves ".3"
                // for the next call, which gives 0.3.
                if (c == '.' && !seenDot) {
                    index.element++
                    seenDot = true
                    continue
                }
                // Any character that is not a digit, the first dot or an exponent letter ends the
                // number.
                if (c != 'e' && c != 'E') break
                val next = index.element + 1
                // An exponent letter at the very end is not consumed, so "1e" parses as 1.
                if (next >= end) break
                index.element = next
                // After the exponent letter, a sign is skipped too; otherwise the loop carries on
                // with the digits. Example: "-1.5e-3,2" stops at the comma and returns -0.0015.
                if (text[next] != '-' && text[index.element] != '+') continue
                index.element++
            }
            // Text that does not parse, such as a lone "-" or an empty span, returns 0. The cursor
            // still moves past everything that was scanned.
            return text.substring(start, index.element).toFloatOrNull() ?: 0f
        }

        // Spaces, commas, newlines and tabs all count as separators. The cursor stops on the first
        // other character or at end.
        fun skipSeparators(end: Int, text: String, index: Ref.IntRef) {
            while (index.element < end) {
                val c = text[index.element]
                if (c != ' ' && c != ',' && c != '\n' && c != '\t') return
                index.element++
            }
        }

        // Decodes the whole file as UTF-8 into memory, and use closes the reader and its stream.
        fun readFileText(file: File): String =
            InputStreamReader(FileInputStream(file), Charsets.UTF_8).use { it.readText() }

        /** Reads a Long as an unsigned 64-bit value. */
        fun toDouble(value: Long): Double = (value ushr 11).toDouble() * 2048 + (value and 0x7ffL)

        @JvmStatic
        @Composable
        fun gradientTile(icon: ImageVector, label: String, brush: Brush, onClick: () -> Unit) {
            // The brush fills the rounded row, with white text and icons on top. The click ripple
            // is clipped to the rounded shape because clip comes before clickable.
            Row(
                modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(18.dp)).background(brush)
                    .clickable(onClick = onClick).padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon tile uses translucent white over the gradient, so it stays visible on
                // any brush colour.
                Box(
                    Modifier.size(36.dp).clip(RoundedCornerShape(12.dp)).background(Color(0x33FFFFFF), RectangleShape),
                    contentAlignment = Alignment.Center
                ) {
                    AppIcon(icon, 20, Color.White)
                }
                Spacer(Modifier.width(12.dp))
                // weight(1f) gives the label the remaining width and pushes the chevron to the
                // end.
                Text(label, Modifier.weight(1f), color = Color.White, fontWeight = FontWeight.SemiBold)
                AppIcon(AppIcons.path("chev-r", "M9 5l7 7-7 7", 2.5f), 16, Color.White)
            }
        }

        // Writes the text as UTF-8 through writeTextChunked, and use closes the stream.
        // FileOutputStream opens the file for overwriting, so any earlier content is replaced.
        fun writeFileText(file: File, text: String) = FileOutputStream(file).use {
            it.writeTextChunked(text, Charsets.UTF_8)
        }

        @Composable
        fun messageBubble(message: Message, onAttachment: (Message) -> Unit) {
            // The user's own messages use the primary colour with white text; other messages use
            // the surface colour.
            val bubbleColor = if (message.mine) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface
            val textColor = if (message.mine) Color.White else MaterialTheme.colorScheme.onSurface
            // The box spans the full width so its alignment can push the user's own messages to
            // the end edge and the others to the start.
            Box(
                Modifier.fillMaxWidth(),
                contentAlignment = if (message.mine) Alignment.CenterEnd else Alignment.CenterStart
            ) {
                // Bubbles stop growing at 300dp, and longer text wraps inside them.
                Column(
                    Modifier.widthIn(max = 300.dp).background(bubbleColor, RoundedCornerShape(18.dp)).padding(12.dp)
                ) {
                    message.chapterTitle?.let {
                        Text(
                            "À propos de « $it »",
                            color = textColor.copy(alpha = 0.75f),
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                    // Blank or missing text is not shown, so a message with only an attachment
                    // shows just its link.
                    val content = message.content?.takeUnless { it.isBlank() }
                    if (content != null) {
                        Text(content, color = textColor)
                    }
                    // The attachment link appears only when the message is flagged as having a
                    // file and a URL is present. Its label depends on attachmentKind, and falls
                    // back to a verb when the attachment name is missing.
                    if (message.hasFile && message.fileUrl != null) {
                        val label = if (message.attachmentKind == "audio") {
                            "Note vocale : télécharger pour écouter"
                        } else if (message.attachmentKind == "image") {
                            "Photo : " + (message.attachmentName ?: "voir")
                        } else {
                            "Fichier : " + (message.attachmentName ?: "télécharger")
                        }
                        Text(
                            label,
                            Modifier.clickable { onAttachment(message) },
                            color = textColor,
                            fontWeight = FontWeight.SemiBold,
                            textDecoration = TextDecoration.Underline
                        )
                    }
                    // createdAt is the shortened timestamp produced by loadMessages.
                    Text(
                        message.createdAt,
                        color = textColor.copy(alpha = 0.6f),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }

        /** Encodes large texts in 8K chunks, carrying a split surrogate over to the next chunk. */
        fun FileOutputStream.writeTextChunked(text: String, charset: Charset) {
            // Texts under 16,384 characters are encoded in one go; only longer ones go through the
            // chunked encoder.
            if (text.length < 16_384) {
                write(text.toByteArray(charset))
                return
            }
            // Malformed or unmappable input is replaced instead of raising an error, so the loop
            // below never gets an error result.
            val encoder = charset.newEncoder()
                .onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE)
            val charBuffer = CharBuffer.allocate(8192)
            // The byte buffer holds the worst case for a full char buffer. For UTF-8,
            // maxBytesPerChar is 3, so 8192 chars need at most 24,576 bytes and each encode call
            // fits in one pass.
            val byteBuffer = ByteBuffer.allocate(8192 * ceil(encoder.maxBytesPerChar()).toInt())
            // leftover is the number of chars carried at the front of the char buffer from the
            // previous chunk, and is always 0 or 1.
            var leftover = 0
            var startIndex = 0
            while (startIndex < text.length) {
                // A carried char takes one slot, so the new copy is one char shorter. Example:
                // with 20,000 chars and no carry, the first chunk copies chars 0 until 8192.
                val copyLength = minOf(8192 - leftover, text.length - startIndex)
                val endIndex = startIndex + copyLength
                // New chars are written after the carried one, straight into the buffer's backing
                // array.
                text.toCharArray(charBuffer.array(), leftover, startIndex, endIndex)
                (charBuffer as Buffer).limit(copyLength + leftover)
                // Set to 1 in advance, then reset to 0 below when the encoder has consumed
                // everything.
                leftover = 1
                // endOfInput is true only for the last chunk, so earlier calls may hold back a
                // trailing high surrogate whose low half is in the next chunk. The check requires
                // an underflow result, meaning the encoder took all the input it could without
                // overflowing the byte buffer.
                check(encoder.encode(charBuffer, byteBuffer, endIndex == text.length).isUnderflow)
                write(byteBuffer.array(), 0, byteBuffer.position())
                // An unconsumed char means a high surrogate was held back; it moves to slot 0 and
                // is carried into the next chunk. Example: if char 8191 is a high surrogate, the
                // next chunk places chars 8192 until 16383 in slots 1 to 8191.
                if (charBuffer.position() != charBuffer.limit()) {
                    charBuffer.put(0, charBuffer.get())
                } else {
                    leftover = 0
                }
                (charBuffer as Buffer).clear()
                (byteBuffer as Buffer).clear()
                // The next copy starts where this one ended, however many chars the encoder
                // consumed. A held-back char travels in the buffer instead.
                startIndex = endIndex
            }
        }

        @JvmStatic
        @Composable
        fun certificatesScreen() {
            val context = LocalContext.current
            val resource = rememberApiResource("app/certificats")
            Column(Modifier.fillMaxSize()) {
                TopBar("Mes certificats")
                // The data lambda builds the certificate list from the loaded response and passes
                // the context along for actions that need it.
                ResourceContent(resource) { data -> certificateList(data, context) }
            }
        }

        @JvmStatic
        @Composable
        fun conversationScreen(contact: Contact) {
            val context = LocalContext.current
            val scope = rememberCoroutineScope()
            // Messages sit in a snapshot list, so when loadMessages replaces its contents in
            // place, the LazyColumn recomposes.
            val messages = remember { mutableStateListOf<Message>() }
            val loaded = remember { mutableStateOf(false) }
            val error = remember { mutableStateOf<String?>(null) }
            val draft = remember { mutableStateOf("") }
            val sending = remember { mutableStateOf(false) }
            // Incrementing refreshTick restarts the load effect. uploadAttachment and
            // messageComposer both receive it, so they can trigger a reload.
            val refreshTick = remember { mutableIntStateOf(0) }
            val listState = rememberLazyListState()
            // Both ids are joined into the query string exactly as they are.
            val path = "messages/fetch?contact_id=" + contact.contactId + "&course_id=" + contact.courseId
            // Keyed on the tick, so each change cancels any running load and starts a new one. The
            // polling effect below is keyed on Unit, so it runs once for as long as the screen
            // stays composed.
            LaunchedEffect(refreshTick.intValue) { loadMessages(path, messages, error, loaded) }
            LaunchedEffect(Unit) { pollMessages(path, messages, error, loaded) }
            // Whenever the message count changes, the list scrolls to the newest message. A
            // refresh that keeps the same count does not scroll.
            LaunchedEffect(messages.size) {
                if (messages.isNotEmpty()) listState.animateScrollToItem(messages.size - 1)
            }
            // GetContent returns the picked file's Uri, or null when the picker is cancelled.
            // Either value is passed on to uploadAttachment.
            val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
                uploadAttachment(uri, scope, contact, sending, context, refreshTick)
            }
            // imePadding keeps the composer above the on-screen keyboard.
            Column(Modifier.fillMaxSize().imePadding()) {
                TopBar(contact.title)
                Text(
                    contact.subtitle,
                    Modifier.padding(horizontal = 16.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
                Box(Modifier.weight(1f).fillMaxWidth()) {
                    val errorText = error.value
                    // The order matters: a spinner until the first load finishes, then the error
                    // if one was recorded, then the empty prompt, and only then the list.
                    if (!loaded.value) {
                        CircularProgressIndicator(Modifier.align(Alignment.Center))
                    } else if (errorText != null) {
                        EmptyState("Échange indisponible", errorText)
                    } else if (messages.isEmpty()) {
                        EmptyState(
                            "Aucun message",
                            "Écrivez le premier : votre question, une photo de votre travail, un fichier."
                        )
                    } else {
                        lazyColumn(
                            Modifier.fillMaxSize(),
                            listState,
                            PaddingValues(12.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // Tapping an attachment downloads it under its attachment name, or
                            // under "fichier" when it has none.
                            items(messages) { m ->
                                messageBubble(m) { msg ->
                                    msg.fileUrl?.let { url -> downloadRemote(context, url, msg.attachmentName ?: "fichier") }
                                }
                            }
                        }
                    }
                }
                Surface(tonalElevation = 3.dp) {
                    // The composer sits outside the weighted box, so it stays at the bottom while
                    // the list fills the remaining height.
                    messageComposer(launcher, scope, contact, sending, draft, refreshTick)
                }
            }
        }

        @Composable
        fun contextMenu(
            state: ContextMenuState,
            onDismiss: () -> Unit,
            modifier: Modifier = Modifier,
            contextMenuBuilderBlock: ContextMenuScope.() -> Unit
        ) {
            val status = state.status
            // Nothing is composed while the menu is closed; the popup appears only for an Open
            // status.
            if (status !is ContextMenuState.Status.Open) return
            // Rebuilt for each Open status, so every new opening places the popup at its own click
            // offset, rounded to whole pixels.
            val popupPositionProvider = remember(status) { ContextMenuPopupPositionProvider(status.offset.round()) }
            ContextMenuPopup(popupPositionProvider, onDismiss, modifier, contextMenuBuilderBlock)
        }

        @Composable
        fun contextMenuArea(
            state: ContextMenuState,
            onDismiss: () -> Unit,
            contextMenuBuilderBlock: ContextMenuScope.() -> Unit,
            modifier: Modifier = Modifier,
            enabled: Boolean,
            content: @Composable () -> Unit
        ) {
            val finalModifier = if (enabled) {
                // The pointer input is keyed on ContextMenuKey, so the detector is not restarted
                // when state or content change.
                modifier.pointerInput(ContextMenuKey) {
                    awaitEachGesture {
                        val event = awaitPointerEvent()
                        // Only a secondary-button press opens the menu, at the first pointer's
                        // position. No event is consumed, so every press still reaches the
                        // content.
                        if (event.buttons.isSecondaryPressed) {
                            state.status = ContextMenuState.Status.Open(event.changes.first().position)
                        }
                    }
                }
            } else {
                modifier
            }
            // propagateMinConstraints passes the caller's minimum size on to the content. The menu
            // is composed next to the content inside the same box.
            Box(finalModifier, propagateMinConstraints = true) {
                content()
                contextMenu(state, onDismiss, contextMenuBuilderBlock = contextMenuBuilderBlock)
            }
        }

        @JvmStatic
        @Composable
        fun conversationsScreen() {
            val resource = rememberApiResource("app/conversations")
            Column(Modifier.fillMaxSize()) {
                TopBar("Mes échanges", false)
                ResourceContent(resource) { data -> TutoratScreenContent.CONVERSATIONS_LIST.invoke(data, currentComposer, 0) }
            }
        }

        @Composable
        fun menuRow(label: String, onClick: () -> Unit) {
            // The whole row is clickable, and the divider separates consecutive rows.
            Text(
                label,
                Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 14.dp),
                style = MaterialTheme.typography.bodyLarge
            )
            HorizontalDivider()
        }

        @Composable
        fun sectionLabel(text: String) {
            // Uppercased with Locale.ROOT, so the result does not depend on the device language.
            Text(
                text.uppercase(Locale.ROOT),
                Modifier.padding(top = 8.dp),
                color = AppTheme.colors().muted,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.2.sp
            )
        }

        @Composable
        fun lazyColumn(
            modifier: Modifier = Modifier,
            state: LazyListState = rememberLazyListState(),
            contentPadding: PaddingValues = PaddingValues(0.dp),
            reverseLayout: Boolean = false,
            verticalArrangement: Arrangement.Vertical = Arrangement.Top,
            horizontalAlignment: Alignment.Horizontal = Alignment.Start,
            flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
            userScrollEnabled: Boolean = true,
            content: LazyListScope.() -> Unit
        ) {
            // Forwards every argument to LazyColumn by position, so the order of the parameters
            // here must match LazyColumn's.
            LazyColumn(
                modifier, state, contentPadding, reverseLayout, verticalArrangement,
                horizontalAlignment, flingBehavior, userScrollEnabled, content
            )
        }

        @Composable
        fun lazyRow(
            modifier: Modifier = Modifier,
            state: LazyListState = rememberLazyListState(),
            contentPadding: PaddingValues,
            reverseLayout: Boolean = false,
            horizontalArrangement: Arrangement.Horizontal,
            verticalAlignment: Alignment.Vertical = Alignment.Top,
            flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
            userScrollEnabled: Boolean = true,
            content: LazyListScope.() -> Unit
        ) {
            // Unlike lazyColumn, callers must always pass contentPadding and
            // horizontalArrangement; the other arguments are forwarded by position in the same
            // way.
            LazyRow(
                modifier, state, contentPadding, reverseLayout, horizontalArrangement,
                verticalAlignment, flingBehavior, userScrollEnabled, content
            )
        }

        /** The screen of a route with nothing to show yet. */
        @JvmStatic
        fun showEmptyScreen(changed: Int, composer: androidx.compose.runtime.Composer) = app.ui.screens.restartable(composer, changed, 0x656d7074, 25) {
            Column(Modifier.fillMaxSize()) {
                TopBar("Voskil")
                EmptyState("Rien à afficher", "Cette page n'a pas encore de contenu.")
            }
        }

        /** What a signed-out user sees where a session is needed: the way to sign in. */
        @JvmStatic
        fun showProfileGate(changed: Int, composer: androidx.compose.runtime.Composer) = app.ui.screens.restartable(composer, changed, 0x67617465, 26) {
            EmptyState("Connexion requise", "Connectez-vous pour continuer.", "Se connecter") { AppRouter.push(LoginRoute) }
        }

        @Composable
        fun appShell() {
            val colors = AppTheme.colors()
            val context = LocalContext.current
            val user = AuthSession.currentUser()
            val route = AppRouter.current()
            val dark = AppTheme.isDark()
            val menuOpen = MenuState.isOpen
            // Back closes the menu only while it is open. When the menu is closed the handler is
            // disabled and back goes through normal navigation.
            BackHandler(menuOpen.value) { menuOpen.value = false }
            // The scrim only fades in and out, while the side menu below slides separately.
            AnimatedVisibility(menuOpen.value, enter = fadeIn(), exit = fadeOut()) {
                menuScrim()
            }
            // The menu enters from, and exits to, an offset of its own full width to the left
            // (-it). It leaves with a spring at stiffness 400.
            AnimatedVisibility(
                menuOpen.value,
                enter = slideInHorizontally(initialOffsetX = { -it }),
                exit = slideOutHorizontally(
                    spring(stiffness = 400f, visibilityThreshold = IntOffset.VisibilityThreshold),
                    targetOffsetX = { -it }
                )
            ) {
                // The user, theme flag, colours, route and context are read here, so the menu
                // updates whenever any of them changes.
                sideMenu(user, dark, colors, route, context)
            }
        }

        @Composable
        fun sessionEffect() {
            // Keyed on Unit, so the unread count is refreshed once each time this effect enters
            // composition, not on every recomposition.
            LaunchedEffect(Unit) { AuthSession.refreshUnreadCount() }
        }

        @JvmStatic
        @Composable
        fun tutoringHomeScreen() {
            val colors = AppTheme.colors()
            val resource = rememberApiResource("app/home")
            val searching = remember { mutableStateOf(false) }
            val query = remember { mutableStateOf("") }
            val results = remember { mutableStateOf<List<Any>>(emptyList()) }
            // Restarted on every query change. Changing the key cancels the previous search, so
            // only the search for the latest query runs to completion.
            LaunchedEffect(query.value) { searchTutorings(query, results) }
            Column(Modifier.fillMaxSize()) {
                TopBar("Tutorats", false) { tutoringActions() }
                ResourceContent(resource) { data -> tutoringHome(data, colors, searching, query, results) }
            }
        }

        @JvmStatic
        @Composable
        fun notificationsScreen() {
            val context = LocalContext.current
            val scope = rememberCoroutineScope()
            val resource = rememberApiResource("app/notifications")
            Column(Modifier.fillMaxSize()) {
                // The actions get the same scope and resource as the list below, so both work on
                // the same loaded data.
                TopBar("Notifications", actions = { notificationActions(scope, resource) })
                ResourceContent(resource) { data -> notificationList(data, scope, context) }
            }
        }

        @Composable
        fun pager(
            pageSpacing: Dp,
            beyondViewportPageCount: Int,
            pageContent: @Composable PagerScope.(page: Int) -> Unit,
            horizontalAlignment: Alignment.Horizontal,
            modifier: Modifier,
            pageNestedScrollConnection: NestedScrollConnection,
            flingBehavior: TargetedFlingBehavior,
            snapPosition: SnapPosition,
            contentPadding: PaddingValues,
            state: PagerState,
            pageSize: PageSize,
            key: ((index: Int) -> Any)?,
            reverseLayout: Boolean,
            userScrollEnabled: Boolean
        ) {
            // The orientation is fixed to vertical, so pages stack and scroll from top to bottom.
            val orientation = Orientation.Vertical
            val verticalAlignment = Alignment.CenterVertically
            // A negative count fails during composition with IllegalArgumentException.
            require(beyondViewportPageCount >= 0) {
                "beyondViewportPageCount should be greater than or equal to 0, you selected $beyondViewportPageCount"
            }
            // The page count is read through a lambda, so the interval content sees the latest
            // count when it is derived, not the value captured by remember.
            val pageCount = remember(state) { { state.pageCount } }
            // rememberUpdatedState lets the provider read the newest content and key lambdas
            // without being rebuilt on every recomposition.
            val latestContent = rememberUpdatedState(pageContent)
            val latestKey = rememberUpdatedState(key)
            val itemProviderLambda = remember(state, latestContent, latestKey, pageCount) {
                // With referential equality, the derived objects are recreated, and their readers
                // notified, only when an input is a different instance.
                val intervalContentState = derivedStateOf(referentialEqualityPolicy()) {
                    PagerLayoutIntervalContent(latestContent.value, latestKey.value, pageCount())
                }
                val itemProviderState = derivedStateOf(referentialEqualityPolicy()) {
                    PagerLazyLayoutItemProvider(state, intervalContentState.value)
                }
                // This property reference is what LazyLayout and the semantics modifier call to
                // get the current provider.
                itemProviderState::value
            }
            val coroutineScope = rememberCoroutineScope()
            val measurePageCount = remember(state) { { state.pageCount } }
            // A change in any of these keys builds a new measure policy; orientation and
            // verticalAlignment are constants here.
            val measurePolicy = remember(
                state, contentPadding, reverseLayout, orientation, horizontalAlignment, verticalAlignment,
                pageSpacing, pageSize, snapPosition, measurePageCount, beyondViewportPageCount, coroutineScope
            ) {
                PagerMeasurePolicy(
                    state, contentPadding, reverseLayout, pageSpacing, pageSize, itemProviderLambda,
                    measurePageCount, horizontalAlignment, beyondViewportPageCount, snapPosition, coroutineScope
                )
            }
            val semanticState = remember(state, true) { LazyLayoutSemanticState(state, true) }
            val pagerFlingBehavior = remember(state, flingBehavior) { PagerWrapperFlingBehavior(flingBehavior, state) }
            val defaultBringIntoViewSpec = LocalBringIntoViewSpec.current
            val pagerBringIntoViewSpec = remember(state, defaultBringIntoViewSpec) {
                PagerBringIntoViewSpec(state, defaultBringIntoViewSpec)
            }
            val semanticsModifier = modifier.then(state.remeasurementModifier).then(state.awaitLayoutModifier)
                .lazyLayoutSemantics(itemProviderLambda, semanticState, orientation, userScrollEnabled, reverseLayout)
            // Accessibility page-down and page-up actions exist only when user scrolling is
            // enabled. Each one animates one page away from currentPage and reports the action as
            // handled.
            val pagerModifier = if (userScrollEnabled) {
                semanticsModifier.then(
                    Modifier.semantics {
                        pageDown {
                            // Launched in the composition's coroutine scope, so the animation is
                            // cancelled when the pager leaves composition.
                            coroutineScope.launch { state.animateScrollToPage(state.currentPage + 1) }
                            true
                        }
                        pageUp {
                            coroutineScope.launch { state.animateScrollToPage(state.currentPage - 1) }
                            true
                        }
                    }
                )
            } else {
                semanticsModifier.then(Modifier)
            }
            // Beyond-bounds handling uses the same beyondViewportPageCount as the measure policy,
            // so the extra composed pages stay consistent between the two.
            val beyondBoundsState = remember(state, beyondViewportPageCount) {
                PagerBeyondBoundsState(state, beyondViewportPageCount)
            }
            // The modifier order matters: semantics first, then beyond-bounds handling, then
            // scrolling, then a gesture observer, and nested scroll last.
            LazyLayout(
                itemProvider = itemProviderLambda,
                modifier = pagerModifier
                    .lazyLayoutBeyondBoundsModifier(
                        beyondBoundsState, state.beyondBoundsInfo, reverseLayout,
                        LocalLayoutDirection.current, orientation, userScrollEnabled
                    )
                    .scrollingContainer(
                        state, orientation, userScrollEnabled, reverseLayout, pagerFlingBehavior,
                        state.interactionSource, pagerBringIntoViewSpec
                    )
                    .then(Modifier.pointerInput(state) {
                        // For each gesture it waits for one event on the Initial pass without
                        // consuming it, then for all pointers to lift. Children still receive
                        // every event.
                        awaitEachGesture { awaitPointerEvent(PointerEventPass.Initial) }
                    })
                    .nestedScroll(pageNestedScrollConnection),
                prefetchState = state.prefetchState,
                measurePolicy = measurePolicy
            )
        }

        @JvmStatic
        @Composable
        fun editProfileScreen() {
            val colors = AppTheme.colors()
            val scope = rememberCoroutineScope()
            // Field values are keyed by API field names such as last_name. loadProfile fills the
            // map and sets loaded, and SituationFields edits the same map.
            val fields = remember { mutableStateMapOf<String, String>() }
            val loaded = remember { mutableStateOf(false) }
            val saving = remember { mutableStateOf(false) }
            LaunchedEffect(Unit) { loadProfile(fields, loaded) }
            Column(Modifier.fillMaxSize()) {
                val user = AuthSession.currentUser()
                // Until the profile is complete, back navigation stays blocked
                val mustComplete = user != null && !user.profileComplete
                // The empty handler consumes back presses, so the user cannot leave this screen
                // until the profile is complete. Once it is complete, the handler is disabled.
                BackHandler(mustComplete) {}
                ScreenTitle("Mon profil")
                Column(
                    Modifier.fillMaxSize().verticalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp).padding(bottom = 120.dp)
                ) {
                    if (mustComplete) {
                        Column(
                            Modifier.fillMaxWidth().padding(bottom = 12.dp).clip(RoundedCornerShape(18.dp))
                                .background(AppTheme.accentGradient).padding(14.dp)
                        ) {
                            Text(
                                "DERNIÈRE ÉTAPE DE VOTRE INSCRIPTION",
                                color = Color.White,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Bold,
                                letterSpacing = 1.2.sp
                            )
                            Text(
                                "Votre nom complet, votre situation et votre établissement (choisi dans la liste). Une minute, puis vous continuez.",
                                Modifier.padding(top = 4.dp),
                                color = Color.White,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                    Text(
                        "Vos tuteurs, les auteurs des ouvrages et vos certificats utilisent ces informations.",
                        Modifier.padding(bottom = 12.dp),
                        color = colors.subtitle
                    )
                    // The form is shown only after the profile load has finished, so the fields
                    // never appear empty before their values arrive.
                    if (loaded.value) {
                        Column(
                            Modifier.fillMaxWidth().clip(RoundedCornerShape(22.dp))
                                .background(Color.White, RectangleShape).padding(16.dp)
                        ) {
                            // Required fields carry an asterisk in their label; the order is last
                            // name, middle name, then first name.
                            for ((key, label) in listOf(
                                "last_name" to "Nom *",
                                "middle_name" to "Postnom",
                                "first_name" to "Prénom *"
                            )) {
                                // The text colour is forced dark in both focused and unfocused
                                // states because the card behind it is always white, whatever the
                                // theme.
                                OutlinedTextField(
                                    value = fields[key] ?: "",
                                    onValueChange = { fields[key] = it },
                                    modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                                    label = { Text(label) },
                                    singleLine = true,
                                    colors = OutlinedTextFieldDefaults.colors(
                                        focusedTextColor = Color(0xFF111827),
                                        unfocusedTextColor = Color(0xFF111827)
                                    )
                                )
                            }
                            Spacer(Modifier.height(8.dp))
                            SituationFields(fields) { key, value -> fields[key] = value }
                        }
                        Spacer(Modifier.height(16.dp))
                        // saveProfile receives the shared field map, so it sends whatever the form
                        // currently holds.
                        PrimaryButton(
                            "Enregistrer",
                            Modifier.fillMaxWidth(),
                            false,
                            saving.value,
                            false
                        ) { saveProfile(fields, scope, saving) }
                    }
                }
            }
        }

        @JvmStatic
        @Composable
        fun accountScreen() {
            val context = LocalContext.current
            val user = AuthSession.currentUser()
            val loggingOut = remember { mutableStateOf(false) }
            Column(Modifier.fillMaxSize()) {
                TopBar("Mon compte")
                // Without a signed-in user, only a login prompt is shown.
                if (user == null) {
                    EmptyState(
                        "Non connecté",
                        "Connectez-vous pour retrouver vos tutorats.",
                        "Se connecter"
                    ) { AppRouter.push(LoginRoute) }
                } else {
                    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            RemoteImage(user.avatarUrl, Modifier.size(64.dp).clip(CircleShape))
                            Spacer(Modifier.width(14.dp))
                            Column {
                                Text(user.name, style = MaterialTheme.typography.titleLarge)
                                // Shows the phone number, falls back to the email, and otherwise
                                // shows an empty line.
                                Text(
                                    user.phone ?: user.email ?: "",
                                    color = MaterialTheme.colorScheme.onSurfaceVariant
                                )
                                if (user.isMentor) {
                                    Badge(
                                        "Tuteur",
                                        MaterialTheme.colorScheme.secondaryContainer,
                                        MaterialTheme.colorScheme.onSecondaryContainer
                                    )
                                }
                            }
                        }
                        // A reminder card stays visible until the profile is marked complete.
                        if (!user.profileComplete) {
                            Spacer(Modifier.height(12.dp))
                            Card(
                                shape = RoundedCornerShape(16.dp),
                                colors = CardDefaults.cardColors(containerColor = AppTheme.highlight)
                            ) {
                                profileReminder()
                            }
                        }
                        SectionHeader("Mon espace")
                        val unread = AuthSession.unreadCount.intValue
                        // The count is added only when it is positive: 3 unread gives
                        // "Notifications (3)", while 0 gives "Notifications".
                        val notificationsLabel = "Notifications" + (if (unread > 0) " (" + unread + ")" else "")
                        menuRow(notificationsLabel) { AppRouter.push(NotificationsRoute) }
                        menuRow("Mes échanges avec les tuteurs") { AppRouter.push(ConversationsRoute) }
                        menuRow("Ma bibliothèque (ouvrages achetés)") { AppRouter.push(MyBooksRoute) }
                        menuRow("Mes certificats") { AppRouter.push(CertificatesRoute) }
                        menuRow("Mes tuteurs (abonnements)") { AppRouter.push(MyTutorsRoute) }
                        menuRow("Studia Mémoire : rédaction du TFC et du mémoire") { AppRouter.push(MemoireRoute) }
                        // The tutor section appears only for mentors, and its links go through
                        // openAccountLink.
                        if (user.isMentor) {
                            SectionHeader("Espace tuteur")
                            Text(
                                "Création des tutorats, correction des TP, cohortes et finances : sur le site en version 1.",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodyMedium
                            )
                            menuRow("Ouvrir l'espace tuteur") { openAccountLink(context, 2) }
                            menuRow("TP à corriger") { openAccountLink(context, 3) }
                        }
                        SectionHeader("Réglages")
                        Text("Thème", style = MaterialTheme.typography.titleMedium)
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                            for ((key, label) in listOf(
                                "system" to "Téléphone",
                                "light" to "Clair",
                                "dark" to "Sombre"
                            )) {
                                // A chip is selected when its key equals the stored mode. Tapping
                                // a chip stores its key through ThemePreference.set.
                                FilterChip(
                                    selected = ThemePreference.mode.value == key,
                                    onClick = { ThemePreference.set(key) },
                                    label = { Text(label) }
                                )
                            }
                        }
                        // The switch reads soundEnabled, so it follows each flip of NavigationAction(27).
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text("Sons", Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                            Switch(SoundSettings.soundEnabled.value, { NavigationAction(27)() })
                        }
                        Spacer(Modifier.height(8.dp))
                        menuRow("Modifier mon profil et ma situation") { AppRouter.push(ProfileRoute()) }
                        menuRow("Aide : guide de l'apprenant") { openAccountLink(context, 4) }
                        menuRow("Conditions générales et confidentialité") { openAccountLink(context, 5) }
                        menuRow("Nous contacter sur WhatsApp") { openAccountLink(context, 6) }
                        Spacer(Modifier.height(20.dp))
                        // The button's loading display follows loggingOut, which logOut receives.
                        SecondaryButton(
                            "Se déconnecter",
                            loading = loggingOut.value,
                            color = MaterialTheme.colorScheme.error
                        ) { logOut(loggingOut) }
                        Spacer(Modifier.height(12.dp))
                        Text(
                            "Studia 2.4.3",
                            Modifier.align(Alignment.CenterHorizontally),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium
                        )
                        Spacer(Modifier.height(20.dp))
                    }
                }
            }
        }

        @Composable
        fun personRow(
            name: String,
            subtitle: String?,
            avatarUrl: String?,
            avatarKey: String?,
            showInitials: Boolean = false,
            onClick: () -> Unit
        ) {
            val colors = AppTheme.colors()
            Row(
                modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp))
                    .background(colors.card, RectangleShape).clickable(onClick = onClick).padding(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Avatar order: initials when requested, otherwise the remote image, otherwise a
                // plain placeholder. All three are 46dp, so the text column stays aligned.
                if (showInitials) {
                    InitialsAvatar(avatarKey, name, 46)
                } else if (avatarUrl != null) {
                    RemoteImage(avatarUrl, Modifier.size(46.dp).clip(RoundedCornerShape(10.dp)), ContentScale.Crop)
                } else {
                    Spacer(
                        Modifier.size(46.dp).clip(RoundedCornerShape(10.dp))
                            .background(colors.placeholder, RectangleShape)
                    )
                }
                Spacer(Modifier.width(12.dp))
                Column(Modifier.weight(1f)) {
                    Text(
                        name,
                        color = colors.text,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    // A null or blank subtitle leaves only the name, which may take up to two
                    // lines.
                    if (subtitle != null && !subtitle.isBlank()) {
                        Text(
                            subtitle,
                            color = colors.muted,
                            fontSize = 13.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }
        }

        @Composable
        fun actionCard(
            icon: ImageVector,
            title: String,
            subtitle: String,
            background: Color,
            tint: Color,
            onClick: () -> Unit
        ) {
            val colors = AppTheme.colors()
            Row(
                modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(18.dp))
                    .background(background, RectangleShape)
                    .border(1.dp, colors.border, RoundedCornerShape(18.dp))
                    .clickable(onClick = onClick).padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The tile background is the tint at 12% opacity, so the icon and its tile share
                // one hue.
                Box(
                    Modifier.size(36.dp).clip(RoundedCornerShape(12.dp))
                        .background(tint.copy(alpha = 0.12f), RectangleShape),
                    contentAlignment = Alignment.Center
                ) {
                    AppIcon(icon, 20, tint)
                }
                Spacer(Modifier.width(12.dp))
                Column {
                    Text(title, color = colors.text, fontWeight = FontWeight.SemiBold)
                    Text(subtitle, color = colors.muted, fontSize = 12.sp)
                }
            }
        }

        @JvmStatic
        @Composable
        fun searchScreen() {
            val colors = AppTheme.colors()
            val query = remember { mutableStateOf(app.tutoring.SearchTermAction.take()) }
            val results = remember { mutableStateOf<JSONObject?>(null) }
            val searching = remember { mutableStateOf(false) }
            val focusRequester = remember { FocusRequester() }
            // Focuses the text field once when the screen first appears.
            LaunchedEffect(Unit) { focusRequester.requestFocus() }
            // Each query change cancels the previous search and starts runSearch, which receives
            // both results and searching.
            LaunchedEffect(query.value) { runSearch(query, results, searching) }
            Column(Modifier.fillMaxSize()) {
                ScreenTitle("Rechercher")
                OutlinedTextField(
                    value = query.value,
                    onValueChange = { query.value = it },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).focusRequester(focusRequester),
                    placeholder = { searchPlaceholder() },
                    singleLine = true,
                    shape = RoundedCornerShape(16.dp)
                )
                val data = results.value
                // The spinner shows only before any results exist; later searches keep showing the
                // previous results while the new one runs.
                if (searching.value && data == null) {
                    Row(
                        Modifier.fillMaxWidth().padding(24.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        CircularProgressIndicator()
                    }
                } else if (query.value.trim().length < 2) {
                    Text(
                        "Tapez au moins 2 lettres : par exemple « Python », « comptabilité », « Exetat ».",
                        Modifier.padding(20.dp),
                        color = colors.muted
                    )
                } else if (data != null) {
                    // Each of the three groups keeps only entries that are JSON objects.
                    val coursesArray = jsonArray("courses", data)
                    val courses = ArrayList<JSONObject>()
                    for (i in 0 until coursesArray.length()) {
                        coursesArray.optJSONObject(i)?.let { courses.add(it) }
                    }
                    val tutorsArray = jsonArray("tutors", data)
                    val tutors = ArrayList<JSONObject>()
                    for (i in 0 until tutorsArray.length()) {
                        tutorsArray.optJSONObject(i)?.let { tutors.add(it) }
                    }
                    val booksArray = jsonArray("books", data)
                    val books = ArrayList<JSONObject>()
                    for (i in 0 until booksArray.length()) {
                        booksArray.optJSONObject(i)?.let { books.add(it) }
                    }
                    // When all three groups are empty, a no-results message is shown, and the list
                    // below is still composed.
                    if (courses.isEmpty() && tutors.isEmpty() && books.isEmpty()) {
                        Text(
                            "Aucun résultat pour « " + query.value.trim() + " ».",
                            Modifier.padding(20.dp),
                            color = colors.muted
                        )
                    }
                    lazyColumn(
                        Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // The groups are passed as tutors, then courses, then books.
                        searchResultItems(tutors, courses, books)
                    }
                }
            }
        }

        @Composable
        fun groupLabel(text: String) {
            // Like sectionLabel it is uppercased independently of locale, but with start and
            // bottom padding and wider letter spacing.
            Text(
                text.uppercase(Locale.ROOT),
                Modifier.padding(start = 8.dp, bottom = 8.dp),
                color = AppTheme.colors().muted,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 1.5.sp
            )
        }

        @Composable
        fun linkRow(icon: ImageVector, title: String, value: String, onClick: () -> Unit) {
            val colors = AppTheme.colors()
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 6.dp).clip(RoundedCornerShape(12.dp))
                    .clickable(onClick = onClick).padding(horizontal = 10.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title takes the free width, which pushes the value text to the end of the
                // row.
                AppIcon(icon, 16, colors.text)
                Spacer(Modifier.width(8.dp))
                Text(
                    title,
                    Modifier.weight(1f),
                    color = colors.text,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Text(value, color = colors.muted, fontSize = 13.sp)
            }
        }

        /** Fetches the conversation and replaces the list only when the message ids changed. */
        suspend fun loadMessages(
            path: String,
            messages: SnapshotStateList<Message>,
            error: MutableState<String?>,
            loaded: MutableState<Boolean>
        ) {
            try {
                val json = ApiClient.getJson(path, true)
                // me is the current user's id, and a message counts as mine when its sender_id
                // equals it. If both are missing they default to 0, and every message then counts
                // as mine.
                val me = jsonInt(json, "me", 0)
                val array = jsonArray("messages", json)
                val list = ArrayList<Message>()
                for (i in 0 until array.length()) {
                    val item = array.optJSONObject(i) ?: continue
                    // Keeps the first 16 characters of the timestamp, which for an ISO-style value
                    // is the date plus hours and minutes, and replaces the T separator with a
                    // space.
                    val createdAt = jsonString("created_at", item)?.take(16)?.replace('T', ' ')
                    // file_url is used when present, with audio_url as the fallback.
                    list.add(
                        Message(
                            jsonInt(item, "id", 0),
                            jsonString("content", item),
                            createdAt ?: "",
                            jsonString("chapter_title", item),
                            jsonString("attachment_kind", item) ?: "",
                            jsonString("attachment_name", item),
                            jsonString("file_url", item) ?: jsonString("audio_url", item),
                            jsonInt(item, "sender_id", 0) == me,
                            jsonBool("has_file", item)
                        )
                    )
                }
                // Only the sequences of ids are compared. A poll that returns the same ids leaves
                // the list as it is, so nothing recomposes or scrolls; any added, removed or
                // reordered id replaces the whole list.
                if (list.map { it.id } != messages.map { it.id }) {
                    messages.clear()
                    messages.addAll(list)
                }
                // A successful load clears any earlier error.
                error.value = null
            } catch (e: ApiException) {
                // If a load fails while messages are already shown, they stay on screen and no
                // error appears. The error is set only when there is nothing else to display.
                if (messages.isEmpty()) {
                    error.value = e.message
                }
            }
            // Reached after a success or an ApiException; any other exception propagates and
            // leaves loaded unchanged.
            loaded.value = true
        }

        fun addSuppressedCompat(e: Throwable, exception: Throwable) {
            // Throwable.addSuppressed rejects adding an exception to itself, so that case is
            // skipped.
            if (e !== exception) {
                val version = SdkLevel.value
                // Below API 19, the call goes through SuppressedMethod's reflective handle, and
                // nothing happens if that handle is null. An unknown level (null) uses the direct
                // call.
                if (version != null && version < Build.VERSION_CODES.KITKAT) {
                    SuppressedMethod.method?.invoke(e, exception)
                } else {
                    (e as java.lang.Throwable).addSuppressed(exception)
                }
            }
        }

        suspend fun AwaitPointerEventScope.awaitAllPointersUp() {
            // Returns at once if no pointer is down in the current event. Otherwise it waits on
            // the Final pass, so other handlers see each event first.
            if (currentEvent.changes.any { it.pressed }) {
                do {
                    val event = awaitPointerEvent(PointerEventPass.Final)
                } while (event.changes.any { it.pressed })
            }
        }

        // Composables the Java restart wrappers (ComposeCallbackLambda, ComposeRouteLambda) call.
        /** An icon on [brush] and its label; a tap runs [onClick]. */
        @JvmStatic fun IconEntry(icon: androidx.compose.ui.graphics.vector.ImageVector, label: String, brush: androidx.compose.ui.graphics.Brush,
                                 onClick: () -> Any?, composer: androidx.compose.runtime.Composer, changed: Int) = app.ui.screens.composeWith(composer, changed) {
            Column(Modifier.clickable { onClick() }.padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Box(Modifier.size(44.dp).background(brush, CircleShape), contentAlignment = Alignment.Center) { androidx.compose.material3.Icon(icon, null, tint = Color.White) }
                Text(label, fontSize = 12.sp)
            }
        }

        /** A button of two lines, [title] over [subtitle], with [icon], in [color] on [background]. */
        @JvmStatic fun TwoLineButton(icon: androidx.compose.ui.graphics.vector.ImageVector, title: String, subtitle: String, background: Long, color: Long,
                                     onClick: () -> Any?, composer: androidx.compose.runtime.Composer, changed: Int) = app.ui.screens.composeWith(composer, changed) {
            Row(Modifier.fillMaxWidth().background(Color(background.toULong()), RoundedCornerShape(14.dp)).clickable { onClick() }.padding(14.dp),
                verticalAlignment = Alignment.CenterVertically) {
                androidx.compose.material3.Icon(icon, null, tint = Color(color.toULong()))
                Column(Modifier.padding(start = 10.dp)) { Text(title, color = Color(color.toULong()), fontWeight = FontWeight.SemiBold); Text(subtitle, color = Color(color.toULong()), fontSize = 13.sp) }
            }
        }
    }
}
