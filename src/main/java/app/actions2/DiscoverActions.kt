/*
 * The actions and small pieces of the tutoring home, the list headers (FilterListItem) and the
 * tutorat panels (TutoratScreenContent): the names they give to existing actions, the filter and
 * search-field callbacks, the search fields' placeholders, the buttons' contents.
 */
package app.actions2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Icon
import app.tutoring.AppIcons
import app.tutoring.AppRouter
import app.tutoring.SearchRoute
import app.tutoring.StateSetter
import app.ui.screens.composeWith
import org.json.JSONObject
import androidx.compose.runtime.internal.composableLambdaInstance

/** A card's tap: RouteAction [index] over the card's [json]. */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun SectionCardAction(index: Int, json: JSONObject) = RouteAction(index, json) as () -> Unit

/** A card's body, by CourseCardContent's layout index. */
typealias SectionCardContent = CourseCardContent

/** A panel's button tap, by ActionHandler's index. */
typealias ClickAction = ActionHandler

/** "Voir toutes les opportunités": the opportunities list. */
class ViewAllAction(private val kind: Int) : () -> Unit {
    override fun invoke() = AppRouter.push(SearchRoute())
}

/** "Toutes" / "Tous": clears the chosen kind or category. */
class StateAction(private val state: MutableState<String>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = ""
    }
}

typealias StateResetAction = StateAction

/** A filter chip: chooses its item's "key" (kind 1, an opportunity kind) or "slug" (a category). */
class JsonSelectAction(private val item: JSONObject, private val state: MutableState<String>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = app.ui.jsonString(if (kind == 1) "key" else "slug", item) ?: ""
    }
}

/** A search field's text setter: StateSetter over a text state. */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun StateCallback(state: MutableState<String>, id: Int) = StateSetter(state as MutableState<Any?>, id)

/** A search field's keyboard search: the typed text, trimmed, becomes the query. */
class DualStateCallback(private val input: MutableState<String>, private val query: MutableState<String>, private val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        query.value = input.value.trim()
    }
}

/** The search fields' contents, as the list headers hand them to the text field. */
object OpportunitySearchField {
    @JvmField val placeholder = composableLambdaInstance(1836042401, false, { composer: Any?, _: Any? -> composeWith(composer as Composer, 0) { Text("Poste, entreprise, ville…") } })
    @JvmField val leadingIcon = composableLambdaInstance(1836042402, false, ComposableLabels.searchIcon)
}

object TutorSearchField {
    @JvmField val placeholder = composableLambdaInstance(1836042403, false, ComposableLabels.searchNameHint)
    @JvmField val leadingIcon = composableLambdaInstance(1836042404, false, ComposableLabels.searchIcon)
}

/** The profile card's button: "Compléter mon profil". */
object ButtonContents {
    @JvmField val profileCardButton = composableLambdaInstance(1836042405, false, TutoratScreenContent.COMPLETE_PROFILE_BUTTON)
}

/** The library button: "Ma bibliothèque : mes ouvrages achetés". */
object ItemContents {
    @JvmField val actionButton = composableLambdaInstance(1836042406, false, TutoratScreenContent.LIBRARY_BUTTON)
}

/** A date-time of the API ("2025-03-04T10:30:00") as "2025-03-04 10:30"; nothing for none. */
fun formatDate(value: String?): String = value?.take(16)?.replace('T', ' ') ?: ""

/** A titled card in [color] (the home's tip and pitfall). */
@Composable
internal fun infoCard(title: String, text: String, color: Color, modifier: Modifier) =
    Column(modifier.background(color.copy(alpha = 0.1f), RoundedCornerShape(16.dp)).padding(12.dp)) {
        Text(title, color = color, fontWeight = FontWeight.Bold)
        Text(text, Modifier.padding(top = 4.dp), fontSize = 13.sp)
    }
