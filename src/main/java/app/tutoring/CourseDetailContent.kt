/*
 * Draws one of several small tutoring UI pieces, chosen by the integer kind fixed at construction.
 * The untyped payload is cast to whatever that kind expects. Kind 0 runs a stored composable, 1 a
 * course summary row, 2 a certificate list built from a JSON receiver, 3 a tutoring count, 4 a
 * lesson button label, 5 a message-the-tutor label, and any other kind an empty-inbox message.
 */
package app.tutoring

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.IntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.CourseSummary
import app.actions.LessonState
import app.actions.TutoringDetail
import app.actions2.InboxColors
import app.ui.jsonArray
import app.ui.screens.backgroundText
import app.ui.screens.emptyState
import app.ui.screens.progressBar
import java.util.Locale
import org.json.JSONObject

/**
 * Kind and payload must be paired as the branches below expect. A mismatch throws
 * ClassCastException on first composition, not at construction.
 */
class CourseDetailContent(
    private val kind: Int,
    private val payload: Any,
) {
    // Each kind renders the content of a different slot; the receiver is only read by the certificate list.
    @Composable
    operator fun invoke(receiver: Any?) {
        // Any kind outside 0 to 5 falls into the else branch, so it needs an InboxColors payload.
        when (kind) {
            0 -> {
                // A function type cannot be checked at runtime, hence the suppression; the payload
                // is then invoked directly.
                @Suppress("UNCHECKED_CAST")
                (payload as @Composable () -> Unit)()
            }

            1 -> {
                val summary = payload as CourseSummary
                Row(
                    modifier = Modifier.padding(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The image is cropped to fill an 88 dp square with rounded corners.
                    backgroundText(
                        summary.imageUrl,
                        Modifier.size(88.dp).clip(RoundedCornerShape(12.dp)),
                        ContentScale.Crop,
                    )
                    Spacer(Modifier.width(12.dp))
                    // weight(1f) gives the text column the width left after the image and spacer,
                    // so long text wraps instead of overflowing the row.
                    Column(modifier = Modifier.weight(1f)) {
                        // The category line is optional. Locale.ROOT keeps the uppercasing
                        // independent of the device locale.
                        summary.category?.let { eyebrow ->
                            Text(
                                eyebrow.uppercase(Locale.ROOT),
                                color = MaterialTheme.colorScheme.primary,
                                maxLines = 1,
                                style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Medium),
                            )
                        }
                        Text(
                            summary.title,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = MaterialTheme.typography.titleMedium,
                        )
                        Spacer(Modifier.height(4.dp))
                        // A non-null progress shows the bar and a resume label, e.g. 40 gives "40
                        // % · continuer", and 100 or more gives the review label. The let block
                        // ends in Text, which returns Unit, so the elvis run block only runs when
                        // progress is null.
                        summary.progress?.let { pct ->
                            progressBar(pct)
                            Text(
                                if (pct >= 100) "Terminé · revoir" else "$pct % · continuer",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        } ?: run {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // Only an exact 0.0 counts as free; a null price falls to the
                                // label branch.
                                val free = summary.price == 0.0
                                // Null parts are dropped before joining, so a label with no note
                                // shows just the label. When both are null the join is blank and
                                // falls back to "Tutorat".
                                Text(
                                    if (free) "Gratuit"
                                    else listOfNotNull(summary.priceLabel, summary.priceNote).joinToString(" · ")
                                        .ifBlank { "Tutorat" },
                                    color = if (free) TutoringColors.positive else MaterialTheme.colorScheme.onSurfaceVariant,
                                    fontWeight = if (free) FontWeight.SemiBold else FontWeight.Bold,
                                )
                                val ratingCount = summary.ratingCount
                                // The rating is shown only for a positive count, and a null count
                                // counts as 0. A null rating prints as 0.0. The default locale
                                // sets the decimal separator, so 4.25 with 12 ratings gives "4.3/5
                                // (12)" or "4,3/5 (12)".
                                if ((ratingCount ?: 0) > 0) {
                                    Text(
                                        "  ·  " + "%.1f".format(summary.rating ?: 0.0) + "/5 ($ratingCount)",
                                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                                        style = MaterialTheme.typography.bodyMedium,
                                    )
                                }
                            }
                            // cohortStart is inserted as-is, with no date formatting.
                            summary.cohortStart?.let { date ->
                                Text(
                                    "Cohorte dès le $date",
                                    color = TutoringColors.highlight,
                                    style = MaterialTheme.typography.bodyMedium,
                                )
                            }
                        }
                    }
                }
            }

            2 -> {
                val context = payload as Context
                // The receiver must be a JSONObject here; any other receiver throws at this cast.
                val data = receiver as JSONObject
                val items = jsonArray("items", data)
                val list = ArrayList<JSONObject>()
                for (index in 0 until items.length()) {
                    // optJSONObject yields null for entries that are not objects, so those are
                    // skipped and the list keeps the remaining objects in order.
                    items.optJSONObject(index)?.let { list.add(it) }
                }
                Column(
                    modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
                ) {
                    // The empty state replaces the cards, but the footer note below is always
                    // shown.
                    if (list.isEmpty()) {
                        emptyState(
                            title = "Aucun certificat",
                            text = "Terminez un tutorat à 100 % pour demander votre certificat de tutorat.",
                        )
                    }
                    for (certificate in list) {
                        Card(
                            modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
                            shape = RoundedCornerShape(18.dp),
                            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                        ) {
                            // The context goes through to each certificate row.
                            certificateRow(certificate, context)
                        }
                    }
                    Spacer(Modifier.height(12.dp))
                    Text(
                        "La demande de certificat se fait depuis votre compte Lumora sur le site.",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }

            3 -> {
                // Reading intValue during composition makes the text recompose whenever the state
                // changes.
                Text(
                    "${(payload as IntState).intValue} tutorat(s)",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            4 -> {
                val lesson = payload as LessonState
                // A null nextLesson gives "Terminer" whatever the answer state. Otherwise an
                // unanswered required question gives "Continuer", and anything else gives
                // "Suivant".
                Text(
                    if (lesson.nextLesson == null) "Terminer"
                    else if (lesson.requiresAnswer && !lesson.answered) "Continuer"
                    else "Suivant",
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                )
            }

            5 -> {
                val detail = payload as TutoringDetail
                // A missing tutor name falls back to a generic phrase.
                val tutor = detail.tutorName ?: "votre tuteur"
                Text("Écrire à $tutor")
            }

            else -> {
                val colors = payload as InboxColors
                Text(
                    "Aucune conversation ne correspond.",
                    modifier = Modifier.fillMaxWidth().padding(20.dp),
                    color = colors.mutedText,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
