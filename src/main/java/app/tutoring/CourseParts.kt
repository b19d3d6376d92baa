package app.tutoring

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.actions2.NavigationAction
import app.ui.screens.chip
import org.json.JSONObject

/** Where the lesson flow goes besides the next lesson: the next chapter. */
enum class Destination { Chapter }

/** Why the web view sends a signed-out user to sign in: to answer a TP. */
enum class ProfileGate { Tp }

/** The shortcut links take the app's palette. */
typealias HomeState = TutoringColors

/** A link-style row in the palette's accent colour. */
@Composable
fun clickableText(label: String, state: HomeState, onClick: () -> Unit) =
    Text(label, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 10.dp), color = state.accent, fontWeight = FontWeight.SemiBold)

fun openMyTutorings() = AppRouter.navigate(HelpRoute)
fun openAppointments() = NavigationAction(17)()
fun openTutorSpace() = RouteLauncher.openWeb("/espace-tuteur", "Espace tuteur")
fun openPortfolio() = NavigationAction(9)()
fun openOpportunities() = AppRouter.navigate(OpportunitiesRoute())

/** The chips of a course part: its chapter count, and the free preview when the part is open to all. */
class ChapterBody(private val part: JSONObject, private val expanded: Boolean) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(row: FlowRowScope) {
        chip("${part.optJSONArray("chapters")?.length() ?: 0} chapitre(s)", AppTheme.colors().track, AppTheme.colors().text)
        if (expanded) chip("Aperçu gratuit", TutoringColors.positiveContainer, TutoringColors.positive)
    }
}
