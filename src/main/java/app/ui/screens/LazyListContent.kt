package app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.actions.AuthSession
import app.actions2.CourseCardContent
import app.actions2.ListContent
import app.actions2.TutoratScreenContent
import app.screens.ScreenHelpers
import app.tutoring.MyBooksRoute
import common.Widgets
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actions2.Analytics
import app.tutoring.AppRouter
import app.tutoring.AppTheme
import app.tutoring.PdfRoute
import app.ui.EmptyState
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
            BookList("ouvrages" + (section?.let { "?section=$it" } ?: ""))
        }

        /** The whole catalogue of books. */
        @JvmStatic fun CatalogueScreen(changed: Int, composer: Composer) = restartable(composer, changed, 0x63617461, 28) {
            BookList("ouvrages")
        }

        /** My purchased books (TutoratScreenContent's list; none yet: the way to the books). */
        @JvmStatic fun BibliothequeScreen(changed: Int, composer: Composer) = restartable(composer, changed, 0x62696269, 17) {
            Column(Modifier.fillMaxSize()) {
                TopBar("Ma bibliothèque")
                if (AuthSession.currentUser() == null) ScreenHelpers.showProfileGate(0, currentComposer)
                else ResourceContent(rememberApiResource("mes-ouvrages")) { data ->
                    TutoratScreenContent.PURCHASED_BOOKS_LIST.invoke(data, currentComposer, 0)
                }
            }
        }

        /** A course's page. */
        @JvmStatic fun MentoratScreen(slug: String, composer: Composer, changed: Int) = composeWith(composer, changed) { CourseScreen(slug) }

        /** A book's page: its price (included in the subscription or not), its summary, its free excerpt, the whole book once purchased. */
        @JvmStatic fun OuvrageScreen(slug: String, composer: Composer, changed: Int) = composeWith(composer, changed) {
            val resource = rememberApiResource("ouvrage/$slug")
            Column(Modifier.fillMaxSize()) {
                TopBar(resource.current()?.let { jsonObject("book", it) }?.let { jsonString("title", it) } ?: "Ouvrage")
                ResourceContent(resource) { data ->
                    val book = jsonObject("book", data) ?: JSONObject()
                    val title = jsonString("title", book).orEmpty()
                    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
                        CourseCardContent(book, AppTheme.colors(), 7)()
                        Text(listOfNotNull(jsonString("authors", book), jsonString("publisher", book), jsonString("year", book)).joinToString(" · "),
                            color = AppTheme.colors().muted)
                        Text(jsonString("summary", book).orEmpty(), Modifier.padding(vertical = 12.dp))
                        jsonString("pdf_url", book)?.let { url ->
                            Button({ AppRouter.navigate(PdfRoute(url, title)) }, Modifier.fillMaxWidth()) { Text("Lire l'ouvrage") }
                        }
                        jsonString("excerpt_url", book)?.let { url ->
                            OutlinedButton({ AppRouter.navigate(PdfRoute(url, title)) }, Modifier.fillMaxWidth()) {
                                TutoratScreenContent.FREE_EXCERPT_BUTTON.invoke(this, currentComposer, 0)
                            }
                        }
                        // As a source of my Mémoire's bibliography.
                        OutlinedButton(app.actions2.RouteAction(13, book) as () -> Unit, Modifier.fillMaxWidth()) { Text("Ajouter à ma bibliographie") }
                    }
                }
            }
        }

        /** The "items" of [json] as lines (a restart target of ComposeActionLambda). */
        @JvmStatic fun JsonList(json: org.json.JSONObject, composer: Composer, changed: Int) = app.actions2.JsonRenderer.Card(json, composer, changed)
    }
}

/** The books of api/[path], as product cards (ListContent); a tap opens the book's page. */
@Composable
private fun BookList(path: String) {
    Column(Modifier.fillMaxSize()) {
        TopBar("Ouvrages")
        TextButton({ AppRouter.navigate(MyBooksRoute) }) { TutoratScreenContent.LIBRARY_BUTTON.invoke(this, currentComposer, 0) }
        ResourceContent(rememberApiResource(path)) { data ->
            val books = ArrayList(jsonArray("items", data).let { a -> (0 until a.length()).mapNotNull { a.optJSONObject(it)?.let(Widgets::parseBook) } })
            if (books.isEmpty()) EmptyState("Aucun ouvrage pour le moment", "Les nouveaux ouvrages paraissent ici.")
            LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(horizontal = 16.dp), content = ListContent(1, books) as LazyListScope.() -> Unit)
        }
    }
}
