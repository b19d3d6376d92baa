/*
 * Renders one piece of the tutoring screen, chosen by id and coloured from the palette. Most ids
 * are a single Text. Id 9 lays out a set of footer links, id 10 the page header with its two
 * shortcut buttons, and id 11 a lazy list of tutors built from JSON. Any id not listed falls
 * through to the first-question prompt. Only id 11 reads scope.
 */
package app.tutoring

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.ActionCallback
import app.ui.screens.ComposeHelpers
import org.json.JSONObject

// Contenus de l'écran des tutorats ; [id] choisit le contenu rendu.
class TutoringContent(
    val id: Int,
    val palette: TutoringState,
) {
    @Composable
    operator fun invoke(scope: Any?) {
        when (id) {
            0 -> Text("Fermer", color = palette.muted)
            1 -> Text(
                "Pas encore de tutorat : choisissez-en un ci-dessous, la première partie est gratuite.",
                modifier = Modifier.padding(horizontal = 16.dp),
                color = palette.muted,
            )
            2 -> Text(
                "Soyez le premier à poser une question.",
                modifier = Modifier.padding(vertical = 16.dp),
                color = palette.muted,
            )
            3 -> Text("Vide", color = palette.muted, fontSize = 13.sp)
            4 -> Text("Pour aller plus loin : le tutorat de méthodologie", color = palette.muted)
            5 -> Text("J'ai déjà un compte", color = palette.primary, fontWeight = FontWeight.SemiBold)
            6 -> Text("Comparer les trois offres", color = palette.primary, fontWeight = FontWeight.SemiBold)
            7 -> Text("Écrire à mon encadreur", color = palette.highlight, fontWeight = FontWeight.SemiBold)
            8 -> Text("Rester ici", color = palette.muted, fontWeight = FontWeight.SemiBold)
            9 -> {
                // Each pair holds a name for the callback and the label that is shown.
                val tabs = listOf(
                    "a-propos" to "À propos",
                    "manifeste" to "Manifeste",
                    "certification" to "Certification orale",
                    "contact" to "Contact",
                    "cgu" to "Conditions générales",
                    "confidentialite" to "Confidentialité",
                )
                for ((name, label) in tabs) {
                    // The click callback is remembered with name and label as keys, so
                    // recomposition keeps the same instance until the pair changes.
                    Text(
                        label,
                        modifier = Modifier.clickable(onClick = remember(name, label) { ActionCallback(name, label, 10) }),
                        color = palette.muted,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                    )
                }
            }
            10 -> {
                SectionTitle("Mes tuteurs", size = 28)
                Text(
                    "Votre espace avec chaque tuteur : questions, objectifs, pratiques du mois.",
                    modifier = Modifier.padding(top = 6.dp, bottom = 14.dp),
                    color = palette.primary,
                )
                // Lays the two shortcuts side by side with 8 dp between them and 12 dp below the
                // row.
                Row(
                    modifier = Modifier.padding(bottom = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    ShortcutButton(
                        "Échanges des tutorats",
                        onClick = remember { ScreenAction(7) },
                    )
                    ShortcutButton(
                        "Trouver un tuteur",
                        onClick = remember { ScreenAction(8) },
                    )
                }
            }
            // Une entrée par objet de « items ».
            11 -> {
                // Id 11 requires a JSONObject scope; any other value makes the cast throw.
                val data = scope as JSONObject
                val tuteurs = ComposeHelpers.jsonArray("items", data)
                val n = tuteurs.length()
                val items = buildList<JSONObject> {
                    // Elements that are not objects make optJSONObject return null and are
                    // skipped, so an array of an object, a number and another object yields two
                    // entries. An empty array gives an empty list.
                    repeat(n) { i -> tuteurs.optJSONObject(i)?.let(::add) }
                }
                LazyColumn(
                    contentPadding = PaddingValues(16.dp, 8.dp, 16.dp, 110.dp),
                    content = remember(palette, items) { NavigateAction(items, palette, 1) },
                )
            }
            else -> Text(
                "Posez votre première question : votre tuteur répond ici.",
                modifier = Modifier.padding(20.dp),
                color = palette.muted,
            )
        }
    }
}
