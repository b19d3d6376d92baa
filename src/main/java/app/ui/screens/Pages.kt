/* The walkthrough's pages: each shows its JSON's title and text, with what its kind adds. */
package app.ui.screens

import android.webkit.WebView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.jsonArray
import app.ui.jsonString
import org.json.JSONObject

/**
 * Writes the title in the large title style, then the text; each appears only when jsonString
 * gives a value for its key. The caller's layout stacks the two lines.
 */
@Composable
private fun PageText(data: JSONObject) {
    jsonString("title", data)?.let { Text(it, style = MaterialTheme.typography.titleLarge) }
    jsonString("text", data)?.let { Text(it) }
}

/** The page's site address in the web view, and its button. */
@Composable
fun WebPage(data: JSONObject, onAction: () -> Unit) = Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
    PageText(data)
    // The web view loads the address inside its factory, so the page loads when the view is first
    // created. The 1f weight gives the view whatever height the title, the text and the button
    // leave free.
    jsonString("url", data)?.let { url -> AndroidView({ WebView(it).apply { loadUrl(url) } }, Modifier.weight(1f).fillMaxWidth()) }
    // The button label comes from "action". When that key is absent, the label is "Continuer".
    Button(onAction, Modifier.fillMaxWidth()) { Text(jsonString("action", data) ?: "Continuer") }
}

/** The page's options to pick from (when it is the page shown). */
@Composable
fun FormPage(data: JSONObject, isActive: Boolean, onAction: (String) -> Unit) = Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
    PageText(data)
    val options = jsonArray("options", data)
    // Each chip is drawn unselected. A tap passes that option's text to onAction only while
    // isActive is true, so a tap on a page that is not the one shown does nothing. An empty or
    // missing "options" array draws no chips.
    for (i in 0 until options.length()) FilterChip(false, { if (isActive) onAction(options.optString(i)) }, { Text(options.optString(i)) })
}

@Composable
fun InfoPage(data: JSONObject) = Column(Modifier.fillMaxSize().padding(16.dp)) { PageText(data) }

/**
 * The card is padded twice: 16dp outside it against the screen edges, and 16dp inside around the
 * text.
 */
@Composable
fun CardPage(data: JSONObject) = Card(Modifier.fillMaxWidth().padding(16.dp)) { Column(Modifier.padding(16.dp)) { PageText(data) } }

/** The page's items, one per line. */
@Composable
fun SummaryPage(data: JSONObject) = Column(Modifier.fillMaxSize().padding(16.dp)) {
    PageText(data)
    val items = jsonArray("items", data)
    // Each entry becomes one line prefixed with "· ". For example, the items ["a","b"] give two
    // lines, "· a" and "· b".
    for (i in 0 until items.length()) Text("· " + items.optString(i))
}

/**
 * A fixed 48dp gap with no content.
 */
@Composable
fun SpacerPage() = Spacer(Modifier.height(48.dp))

/**
 * Takes no space, for a page that shows nothing.
 */
@Composable
fun EmptyPage() = Spacer(Modifier)
