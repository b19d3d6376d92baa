/*
 * Top-level helpers of app.ui.screens; Java reaches them through the ComposeStateKt facade.
 */
package app.ui.screens

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.viewinterop.AndroidView
import app.actions.ApiClient
import app.actions.AuthSession
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import org.json.JSONArray
import org.json.JSONObject

/** The array under [key], empty when missing. */
fun JSONObject.optArray(key: String): JSONArray = optJSONArray(key) ?: JSONArray()

/** The string under [key]; null when missing or JSON null. */
fun JSONObject.optStringOrNull(key: String): String? = if (isNull(key)) null else opt(key)?.toString()

fun boolOf(key: String, o: JSONObject): Boolean = app.ui.jsonBool(key, o)

fun jsonOf(vararg pairs: Pair<String, Any?>): JSONObject = app.ui.jsonObjectOf(*pairs)

/** Opens [url] with whatever app handles it (the browser, WhatsApp, the store); nothing happens when none can. */
fun openUrl(ctx: Context, url: String) = app.ui.openExternal(ctx, url)

/** The share sheet for [text]. */
fun share(ctx: Context, text: String) {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    ctx.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** A small coloured tag. */
@Composable
fun chip(text: String, container: Color, content: Color) = app.ui.Badge(text, container, content)

/** A remote image (the name is the code's). */
@Composable
fun backgroundText(url: String?, modifier: Modifier, contentScale: ContentScale) = app.ui.RemoteImage(url, modifier, contentScale)

@Composable
fun emptyState(title: String, text: String) = app.ui.EmptyState(title, text)

/** A progress bar for [pct] out of 100. */
@Composable
fun progressBar(pct: Int) = LinearProgressIndicator(progress = { app.tutoring.DispatchAction(pct, 0)() as Float }, modifier = Modifier.fillMaxWidth())

@Composable
fun LoadingIndicator() = CircularProgressIndicator(color = Color.White)

/** The update panel's button: white text and an icon on the dark panel. */
@Composable
fun PrimaryButton(label: String, icon: ImageVector, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        Icon(icon, null, Modifier.size(18.dp))
        Spacer(Modifier.width(8.dp))
        Text(label, color = Color.White)
    }
}

/** The update banner: the in-app update's state, when there is one to show. */
fun showBanner(changed: Int, composer: Composer) = restartable(composer, changed, 0x62616e6e, 1) { UpdateBanner() }

/** The unread notifications count. */
fun showCounter(changed: Int, composer: Composer) = restartable(composer, changed, 0x636f756e, 7) {
    Text(AuthSession.unreadCount.intValue.toString())
}

/** The learning view of the course [slug]. */
fun showLearnRoute(slug: String, composer: Composer, changed: Int) = composeWith(composer, changed) { LearnScreen(slug, null) }

/** A page of the site, [route], in the in-app web view titled [argument]. */
fun showRouteScreen(route: String, argument: String, composer: Composer, changed: Int) = composeWith(composer, changed) { WebScreen(route, argument) }

/** [content] under the label [text], shown when [flag]. */
fun bindState(text: String, flag: Boolean, content: kotlin.jvm.functions.Function2<Any?, Any?, Any?>, composer: Composer, changed: Int, default: Int) =
    restartable(composer, changed, 0x62696e64, app.tutoring.SheetDismissAction(text, flag, content, changed, default, 2)) {
        if (flag) Column { androidx.compose.material3.Text(text); content.invoke(androidx.compose.runtime.currentComposer, 0) }
    }

