/*
 * Draws one of three parts of the tutoring home screen, chosen by kind. These are a button body, a
 * row of plan feature chips read from a JSON plan, and a list of shortcut links. The enabled flag
 * changes each one: it swaps the label for a spinner, adds the video-call chip, or shows the
 * tutor-space shortcut instead of Portfolio. The secondary constructor fixes kind 1, so callers
 * pass only a plan.
 */
package app.tutoring

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.screens.chip
import app.ui.jsonBool
import app.ui.jsonInt
import org.json.JSONObject

class TutorHomeContent(
    private val kind: Int,
    private val payload: Any,
    private val enabled: Boolean,
) {
    constructor(plan: JSONObject, enabled: Boolean) : this(1, plan, enabled)

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // While busy the button shows a spinner instead of its label.
                if (enabled) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(22.dp),
                        color = Color.White,
                        strokeWidth = 2.dp,
                    )
                } else {
                    // In this branch the payload must be the label String.
                    Text(
                        payload as String,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
            }

            1 -> {
                val plan =
                    payload as JSONObject
                // The free-preview chip appears only when the plan's preview flag is set.
                if (jsonBool("preview", plan)) {
                    chip("Aperçu gratuit", TutoringColors.positiveContainer, TutoringColors.positive)
                }
                // The count is read again for the label; a missing tps defaults to 0, so no chip
                // appears. For example, 3 gives "3 projet(s) corrigé(s)".
                if (jsonInt(plan, "tps", 0) > 0) {
                    chip(
                        "${jsonInt(plan, "tps", 0)} projet(s) corrigé(s)",
                        TutoringColors.highlightContainer,
                        TutoringColors.highlight,
                    )
                }
                // The tutor-questions chip is always shown, whatever the plan contains.
                chip(
                    "Questions au tuteur",
                    MaterialTheme.colorScheme.primaryContainer,
                    MaterialTheme.colorScheme.primary,
                )
                if (enabled) {
                    chip("1 appel vidéo", TutoringColors.positiveContainer, TutoringColors.positive)
                }
            }

            else -> {
                val palette =
                    payload as HomeState
                // The lambda binds the HomeState once, so each shortcut below passes only its
                // label and action to clickableText.
                val shortcut: @Composable (String, () -> Unit) -> Unit = { label, onClick ->
                    clickableText(label, palette, onClick)
                }
                shortcut("Mes tutorats") { openMyTutorings() }
                shortcut("Rendez-vous") { openAppointments() }
                // Exactly one of the tutor space or Portfolio appears, so the list always holds
                // five shortcuts in the same positions.
                if (enabled) {
                    shortcut("Espace tuteur") { openTutorSpace() }
                } else {
                    shortcut("Portfolio") { openPortfolio() }
                }
                shortcut("Opportunités") { openOpportunities() }
            }
        }
    }
}
