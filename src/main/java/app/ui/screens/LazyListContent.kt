package app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actions2.Analytics
import app.tutoring.AppRouter
import app.tutoring.AppTheme
import app.tutoring.OuvrageRoute
import app.tutoring.PdfRoute
import app.ui.EmptyState
import app.ui.RemoteImage
import app.ui.ResourceContent
import app.ui.TopBar
import app.ui.jsonArray
import app.ui.jsonObject
import app.ui.jsonString
import app.ui.rememberApiResource
import org.json.JSONObject

/**
 * The books and course screens, with their route's argument, and the page-view log. Java calls
 * them statically with the Composer and change flags it holds.
 */
open class LazyListContent {
    companion object {
        /** Records that the page [path] was shown (a category, and the id or slug or label of what it shows). */
        @JvmStatic suspend fun logPageView(category: String, id: Int?, slug: String?, path: String) =
            Analytics.send("page_view", mapOf("category" to category, "id" to id, "slug" to slug, "path" to path))

        /** The books of a [section] (all of them when null). */
        @JvmStatic fun OuvragesListScreen(section: String?, composer: Composer, changed: Int) = composeWith(composer, changed) {
            BookList("Ouvrages", "ouvrages" + (section?.let { "?section=$it" } ?: ""), "Aucun ouvrage pour le moment")
        }

        /** The whole catalogue of books. */
        @JvmStatic fun CatalogueScreen(changed: Int, composer: Composer) = restartable(composer, changed, 0x63617461, 28) {
            BookList("Ouvrages", "ouvrages", "Aucun ouvrage pour le moment")
        }

        /** My purchased books. */
        @JvmStatic fun BibliothequeScreen(changed: Int, composer: Composer) = restartable(composer, changed, 0x62696269, 17) {
            BookList("Ma bibliothèque", "mes-ouvrages", "Aucun ouvrage pour le moment")
        }

        /** A course's page. */
        @JvmStatic fun MentoratScreen(slug: String, composer: Composer, changed: Int) = composeWith(composer, changed) { CourseScreen(slug) }

        /** A book's page: its summary, price and free excerpt, the whole book once purchased. */
        @JvmStatic fun OuvrageScreen(slug: String, composer: Composer, changed: Int) = composeWith(composer, changed) {
            val resource = rememberApiResource("ouvrage/$slug")
            Column(Modifier.fillMaxSize()) {
                TopBar(resource.current()?.let { jsonObject("book", it) }?.let { jsonString("title", it) } ?: "Ouvrage")
                ResourceContent(resource) { data ->
                    val book = jsonObject("book", data) ?: JSONObject()
                    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
                        RemoteImage(jsonString("cover", book), Modifier.size(120.dp))
                        Text(jsonString("authors", book).orEmpty(), color = AppTheme.colors().muted)
                        Text(jsonString("summary", book).orEmpty(), Modifier.padding(vertical = 12.dp))
                        Text(jsonString("price_label", book).orEmpty(), style = MaterialTheme.typography.titleMedium)
                        val title = jsonString("title", book).orEmpty()
                        jsonString("pdf_url", book)?.let { url ->
                            Button({ AppRouter.navigate(PdfRoute(url, title)) }, Modifier.fillMaxWidth()) { Text("Lire l'ouvrage") }
                        } ?: jsonString("excerpt_url", book)?.let { url ->
                            Button({ AppRouter.navigate(PdfRoute(url, title)) }, Modifier.fillMaxWidth()) { Text("Lire l'extrait gratuit") }
                        }
                    }
                }
            }
        }
    }
}

/** A list of books from api/[path]; a tap opens the book's page. */
@Composable
private fun BookList(title: String, path: String, empty: String) {
    Column(Modifier.fillMaxSize()) {
        TopBar(title)
        ResourceContent(rememberApiResource(path)) { data ->
            val items = jsonArray("items", data).let { a -> (0 until a.length()).mapNotNull { a.optJSONObject(it) } }
            if (items.isEmpty()) EmptyState(empty, "Les ouvrages que vous achetez sur le site apparaissent ici automatiquement.")
            LazyColumn(Modifier.fillMaxSize()) {
                items(items) { book ->
                    Row(Modifier.fillMaxWidth().clickable { AppRouter.navigate(OuvrageRoute(jsonString("slug", book).orEmpty())) }.padding(16.dp)) {
                        RemoteImage(jsonString("cover", book), Modifier.size(48.dp))
                        Spacer(Modifier.width(12.dp))
                        Column {
                            Text(jsonString("title", book).orEmpty(), style = MaterialTheme.typography.titleSmall)
                            Text(jsonString("authors", book).orEmpty() + " · " + jsonString("price_label", book).orEmpty(), color = AppTheme.colors().muted)
                        }
                    }
                }
            }
        }
    }
}
