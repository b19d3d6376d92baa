@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.runtime.MutableIntState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.Modifier
import app.actions.AuthSession
import app.alerts.ContentWrapper
import app.tutoring.AppRouter
import app.tutoring.ThemePreference
import app.tutoring.UpsellController
import androidx.compose.ui.unit.dp
import app.alerts.DelegatingAction
import app.alerts.DelegatingContent
import app.screens.ScreenHelpers
import app.tutoring.ContentTab
import app.ui.TopBar
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import app.actions2.SessionState
import app.alerts.AppHost
import app.alerts.ParamLambda
import androidx.compose.ui.graphics.Color
import app.ui.jsonString

/**
 * Runs composable [content] on a Composer that Java code handed over. [content] reads the caller's arguments
 * through its closure, which the caller's changed bits don't describe, so it runs each time (bit 0 set).
 */
@Suppress("UNCHECKED_CAST")
internal fun composeWith(composer: Composer, changed: Int, content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit).invoke(composer, changed or 1)

/**
 * Runs a parameterless screen as its own restart group, recomposed through ParamLambda [id] with
 * the flags it was called with, as the app's parameterless screens are.
 */
internal fun restartable(composer: Composer, changed: Int, key: Int, id: Int, content: @Composable () -> Unit) =
    restartable(composer, changed, key, ParamLambda(changed, id), content)

/** The same with [restart], the body that recomposes the group. */
internal fun restartable(composer: Composer, changed: Int, key: Int, restart: (Any?, Any?) -> Any?, content: @Composable () -> Unit) {
    val c = composer.startRestartGroup(key)
    if (changed == 0 && c.skipping) c.skipToGroupEnd() else composeWith(c, 0, content)
    c.endRestartGroup()?.updateScope { next, _ -> restart(next, 0) }
}

/**
 * Static helpers that Java code calls: the JSON accessors under the several names the code gives
 * them (a missing key or a JSON null gives the default), result helpers, and composables that take
 * the Composer and change flags Java holds.
 */
abstract class ComposeHelpers {
    companion object {
        @JvmStatic fun jsonString(key: String, o: JSONObject): String? = app.ui.jsonString(key, o)
        @JvmStatic fun getString(key: String, o: JSONObject): String? = jsonString(key, o)
        @JvmStatic fun readString(key: String, o: JSONObject): String? = jsonString(key, o)
        @JvmStatic fun stringOrNull(key: String, o: JSONObject): String? = jsonString(key, o)
        @JvmStatic fun jsonInt(o: JSONObject, key: String, def: Int): Int = app.ui.jsonInt(o, key, def)
        @JvmStatic fun jsonArray(key: String, o: JSONObject): JSONArray = app.ui.jsonArray(key, o)
        @JvmStatic fun jsonObject(key: String, o: JSONObject): JSONObject? = app.ui.jsonObject(key, o)
        @JvmStatic fun getBoolean(key: String, o: JSONObject): Boolean = app.ui.jsonBool(key, o)
        @JvmStatic fun jsonObjectOf(vararg pairs: Pair<String, Any?>): JSONObject = app.ui.jsonObjectOf(*pairs)

        /** Rethrows the failure a coroutine was resumed with, as a compiled suspend body does first. */
        @JvmStatic fun throwOnFailure(result: Any?) {
            if (result is Result.Failure) throw result.exception
        }
        @JvmStatic fun requireNoFailure(result: Any?) = throwOnFailure(result)

        /** A failure value for [t], as runCatching gives. */
        @JvmStatic fun reportError(t: Throwable): Any = createFailure(t)
        @JvmStatic fun toFailure(t: Throwable): Any = reportError(t)
        @JvmStatic fun logError(t: Throwable): Any {
            android.util.Log.w("Voskil", t)
            return reportError(t)
        }

        /** Loads the course of [item] (its slug) into [course], and [chapter] from its "chapter". */
        @JvmStatic fun loadCourse(scope: kotlinx.coroutines.CoroutineScope, course: androidx.compose.runtime.MutableState<Any?>,
                                  chapter: MutableIntState, item: JSONObject) {
            scope.launch {
                try {
                    course.value = app.actions.ApiClient.getJson("tutorat/" + (jsonString("slug", item) ?: ""))
                    chapter.intValue = jsonInt(item, "chapter", 0)
                } catch (e: app.actions.ApiException) {
                    app.tutoring.PendingRemovalState.show(e.message ?: "Erreur.")
                }
            }
        }

        /** Sets the counter to [value]. */
        @JvmStatic fun stepTo(value: Int, counter: MutableIntState) {
            counter.intValue = value
        }

        /** One tab of the tab bar: its icon and name, highlighted when [selected]; a tap goes to the tab. */
        @JvmStatic
        fun showTabContent(tab: ContentTab, selected: Boolean, padding: PaddingValues, composer: Composer, changed: Int) =
            restartable(composer, changed, 0x74616273, DelegatingContent(tab, selected, padding, changed, 0)) {
                val color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
                Column(
                    Modifier.clickable(onClick = DelegatingAction(0, tab) as () -> Unit).padding(padding),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Icon(tabIcons.getValue(tab), null, tint = color)
                    Text(tabLabels.getValue(tab), color = color, style = MaterialTheme.typography.labelSmall, maxLines = 1, softWrap = false)
                }
            }

        private val tabLabels = mapOf(
            ContentTab.Home to "Accueil", ContentTab.Tutors to "Tuteurs", ContentTab.Books to "Ouvrages",
            ContentTab.Offers to "Offres", ContentTab.Mine to "Cours", ContentTab.Talk to "Suivi", ContentTab.More to "Plus",
        )
        private val tabIcons = mapOf(
            ContentTab.Home to Icons.Filled.Home, ContentTab.Tutors to Icons.Filled.Person, ContentTab.Books to Icons.AutoMirrored.Filled.List,
            ContentTab.Offers to Icons.Filled.Star, ContentTab.Mine to Icons.Filled.PlayArrow, ContentTab.Talk to Icons.Filled.Face,
            ContentTab.More to Icons.Filled.Menu,
        )

        /** My profile (the one route of its kind: [profileId] is that of the signed-in user). */
        @JvmStatic
        fun showProfileContent(profileId: Int, composer: Composer, changed: Int) = composeWith(composer, changed) { ScreenHelpers.editProfileScreen() }

        /** A plain titled screen. */
        @JvmStatic
        fun showTitleBar(title: String, subtitle: String?, composer: Composer, changed: Int) = composeWith(composer, changed) {
            Column(Modifier.fillMaxSize()) {
                TopBar(title)
                if (subtitle != null) Text(subtitle, Modifier.padding(16.dp), color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }

        /** A JSON-described block (its title and text), highlighted when [flag]; a tap runs [onClick]. */
        @JvmStatic
        fun showJsonContent(json: JSONObject, flag: Boolean, onClick: () -> Any?, composer: Composer, changed: Int) =
            restartable(composer, changed, 0x6a736f6e, DelegatingContent(json, flag, onClick, changed, 1)) {
                Column(Modifier.fillMaxWidth().clickable { onClick.invoke() }.padding(12.dp)) {
                    Text(jsonString("title", json).orEmpty(), style = MaterialTheme.typography.titleSmall,
                        color = if (flag) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface)
                    jsonString("text", json)?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
                }
            }

        /** A check mark, ticked when [flag], beside [content]. */
        @JvmStatic
        fun showCheckbox(flag: Boolean, content: (Any?, Any?) -> Any?, composer: Composer, changed: Int, default: Int) =
            restartable(composer, changed, 0x63686b62, ContentWrapper(flag, content, changed, default)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(flag, null)
                    @Suppress("UNCHECKED_CAST")
                    (content as @Composable () -> Unit)()
                }
            }

        @JvmStatic fun showDivider(changed: Int, composer: Composer) = restartable(composer, changed, 0x64697669, 3) { HorizontalDivider() }

        /** The unread notifications, as a small badge; nothing when there are none. */
        @JvmStatic fun showBadge(changed: Int, composer: Composer) = restartable(composer, changed, 0x62616467, 4) {
            val unread = AuthSession.unreadCount.intValue
            if (unread > 0) app.ui.Badge(unread.toString(), MaterialTheme.colorScheme.error, MaterialTheme.colorScheme.onError)
        }

        /** The title of the screen shown. */
        @JvmStatic fun showSectionTitle(changed: Int, composer: Composer) = restartable(composer, changed, 0x73656374, 18) {
            app.ui.SectionHeader(AppRouter.current().toString())
        }

        /** Who is signed in. */
        @JvmStatic fun showInfoRow(changed: Int, composer: Composer) = restartable(composer, changed, 0x696e666f, 19) {
            val user = AuthSession.currentUser()
            Text(user?.let { it.name + " · " + (it.phone ?: it.email ?: "") } ?: "Non connecté", Modifier.padding(8.dp))
        }

        /** The price of the upsell shown, if any. */
        @JvmStatic fun showPriceTag(changed: Int, composer: Composer) = restartable(composer, changed, 0x70726963, 20) {
            UpsellController.offer.value?.let { app.ui.Badge(it.priceLabel, MaterialTheme.colorScheme.primaryContainer, MaterialTheme.colorScheme.onPrimaryContainer) }
        }

        /** The theme chips. */
        @JvmStatic fun showChipRow(changed: Int, composer: Composer) = restartable(composer, changed, 0x63686970, 21) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                for ((key, label) in listOf("system" to "Téléphone", "light" to "Clair", "dark" to "Sombre")) {
                    FilterChip(ThemePreference.mode.value == key, { ThemePreference.set(key) }, { Text(label) })
                }
            }
        }

        /** The app: a spinner until the saved session is resumed, then the screens. */
        @JvmStatic
        fun showLoadingIndicator(changed: Int, composer: Composer) = restartable(composer, changed, 0x6c6f6164, 0) {
            if (SessionState.flag.value) AppHost()
            else Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }

        // Composables the Java restart wrappers (ComposeActionLambda, ComposeDelegate, ComposeKeyedForwarder, ComposeNavLambda) call.
        @JvmStatic fun JsonHeader(json: org.json.JSONObject, composer: Composer, changed: Int) = app.actions2.JsonRenderer.Header(json, composer, changed)
        @JvmStatic fun JsonBody(json: org.json.JSONObject, composer: Composer, changed: Int) = app.actions2.JsonRenderer.Card(json, composer, changed)
        @JvmStatic fun JsonFooter(json: org.json.JSONObject, composer: Composer, changed: Int) = app.actions2.JsonRenderer.Footer(json, composer, changed)

        /** A title bar; [back] shows the back arrow. */
        @JvmStatic fun Toolbar(title: String, back: Boolean, composer: Composer, changed: Int) = composeWith(composer, changed) { app.ui.TopBar(title, back) }

        /** A label, in the accent colour when [strong]. */
        @JvmStatic fun Label(text: String, strong: Boolean, composer: Composer, changed: Int) = composeWith(composer, changed) {
            Text(text, color = if (strong) MaterialTheme.colorScheme.primary else Color.Unspecified)
        }

        /** A row of [icon] and [label] in [color]; a tap runs [onClick]. */
        @JvmStatic fun Field(icon: androidx.compose.ui.graphics.vector.ImageVector, label: String, color: Long, onClick: () -> Any?, composer: Composer,
                             changed: Int) = app.actions2.AppLog.logContent(icon, label, 0L, color, onClick, composer, changed, 0)

        /** The item [json] as a tile, card or row; a tap runs [onClick]. */
        @JvmStatic fun ActionTile(json: org.json.JSONObject, onClick: () -> Any?, composer: Composer, changed: Int) = ActionRow(json, onClick, composer, changed)
        @JvmStatic fun ActionCard(json: org.json.JSONObject, onClick: () -> Any?, composer: Composer, changed: Int) = ActionRow(json, onClick, composer, changed)
        @JvmStatic fun ActionRow(json: org.json.JSONObject, onClick: () -> Any?, composer: Composer, changed: Int) = composeWith(composer, changed) {
            Column(Modifier.fillMaxWidth().clickable { onClick() }.padding(vertical = 8.dp)) {
                Text(jsonString("title", json) ?: "", fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold)
                jsonString("subtitle", json)?.let { Text(it) }
            }
        }
        // Discover (the cards' pictures, the list headers' chip rows): a remote image, a horizontal scroll and its state.
        @androidx.compose.runtime.Composable
        fun AsyncImage(url: String?, modifier: Modifier, contentScale: androidx.compose.ui.layout.ContentScale) =
            app.ui.RemoteImage(url, modifier, contentScale)

        fun withScroll(modifier: Modifier, state: androidx.compose.foundation.ScrollState): Modifier = modifier.horizontalScroll(state)

        fun rememberScroll(composer: Composer): androidx.compose.foundation.ScrollState =
            (composer.rememberedValue().takeUnless { it === Composer.Empty } ?: androidx.compose.foundation.ScrollState(0)
                .also { composer.updateRememberedValue(it) }) as androidx.compose.foundation.ScrollState
    }
}
