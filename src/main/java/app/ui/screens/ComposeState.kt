/*
 * The app.ui.screens names of shared pieces that live in app.ui: the JSON getters, opening a URL, the
 * remote image, the empty state and a progress bar. Java reaches them as ComposeStateKt.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ui.EmptyState
import app.ui.RemoteImage
import app.ui.jsonArray
import app.ui.jsonBool
import app.ui.jsonInt
import app.ui.jsonString
import app.ui.openExternal
import org.json.JSONArray
import org.json.JSONObject

fun openUrl(ctx: Context, url: String) = openExternal(ctx, url)

fun stringOf(key: String, o: JSONObject): String? = jsonString(key, o)

fun boolOf(key: String, o: JSONObject): Boolean = jsonBool(key, o)

fun JSONObject.intOf(key: String, def: Int): Int = jsonInt(this, key, def)

fun array(key: String, o: JSONObject): JSONArray = jsonArray(key, o)

/** A remote image (the name is the one its callers give it). */
@Composable
fun backgroundText(url: String?, modifier: Modifier, contentScale: ContentScale) = RemoteImage(url, modifier, contentScale)

@Composable
fun emptyState(title: String, text: String) = EmptyState(title, text)

/** Progress through a course, [pct] from 0 to 100. */
@Composable
fun progressBar(pct: Int) =
    LinearProgressIndicator({ pct.coerceIn(0, 100) / 100f }, Modifier.fillMaxWidth().padding(vertical = 4.dp))
