/*
 * Renders the body of one card from a JSON object, choosing among nine layouts by an integer case
 * index: header, resume-tutoring progress, opportunity, reminder, document, job offer,
 * subscription, product, or post. Every layout reads its own keys from data through ComposeHelpers
 * and colours its text from the shared TutoringColors, with a few fixed TutoringPalette colours.
 * Callers build an instance and then call it like a composable through invoke. The instance holds
 * only its three constructor values, so each recomposition reads the JSON again.
 */
package app.actions2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tutoring.Avatar
import app.tutoring.NameRow
import app.tutoring.TutoringColors
import app.tutoring.TutoringPalette
import app.ui.screens.ComposeHelpers
import org.json.JSONObject
import java.util.Locale

/**
 * data holds the fields for one card and caseIndex selects the layout in invoke; any value outside
 * 0 to 7, negatives included, falls through to the post layout.
 */
class CourseCardContent(
    val data: JSONObject,
    val colors: TutoringColors,
    val caseIndex: Int
) {

    /**
     * This constructor takes colors before data and fixes caseIndex at 4, so a card built this way
     * always renders DocumentContent.
     */
    constructor(colors: TutoringColors, data: JSONObject) : this(data, colors, 4)

    // Renders the card body selected by caseIndex.
    @Composable
    operator fun invoke() {
        when (caseIndex) {
            0 -> HeaderContent()
            1 -> ResumeTutoringContent()
            2 -> OpportunityContent()
            3 -> ReminderContent()
            4 -> DocumentContent()
            5 -> JobOfferContent()
            6 -> SubscriptionContent()
            7 -> ProductContent()
            else -> PostContent()
        }
    }

    @Composable
    private fun HeaderContent() {
        // The label falls back to an empty string, and the pitch is cut to three lines with an
        // ellipsis, so long descriptions cannot stretch the card.
        Column(modifier = Modifier.padding(16.dp)) {
            val label = ComposeHelpers.getString("label", data) ?: ""
            Text(
                text = label,
                fontSize = 19.sp,
                fontWeight = FontWeight.SemiBold
            )
            // A missing pitch still produces an empty Text, so the column always contains two
            // children.
            val pitch = ComposeHelpers.getString("pitch", data)
            Text(
                text = pitch ?: "",
                color = colors.body,
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
        }
    }

    @Composable
    private fun ResumeTutoringContent() {
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 44dp rounded square with the brand gradient frames a white play icon; the icon's
            // contentDescription is null, so accessibility services treat it as decorative.
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(TutoringPalette.BrandGradient),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Filled.PlayArrow,
                    contentDescription = null,
                    tint = Color.White
                )
            }
            Spacer(modifier = Modifier.width(12.dp))
            // weight(1f) gives this column whatever width the icon and the percentage text leave,
            // so the trailing percentage is never pushed off the row.
            Column(modifier = Modifier.weight(1.0f)) {
                Text(
                    text = "REPRENDRE MON TUTORAT",
                    color = colors.accent,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.SemiBold
                )
                val title = ComposeHelpers.getString("title", data)
                Text(
                    text = title ?: "",
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // This box draws the full-width grey track, and the inner box draws the gradient
                // fill on top of it, clipped to a pill shape.
                Box(
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .fillMaxWidth()
                        .height(6.dp)
                        .clip(CircleShape)
                        .background(colors.track)
                ) {
                    // The fill fraction is the progress clamped to 3..100 and divided by 100, so a
                    // tiny sliver always shows; progress 0 gives 0.03 of the width, 57 gives 0.57,
                    // and 140 gives 1.0.
                    val progress = ComposeHelpers.jsonInt(data, "progress", 0).coerceIn(3, 100) / 100.0f
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(progress)
                            .height(6.dp)
                            .clip(CircleShape)
                            .background(TutoringPalette.BrandGradient)
                    )
                }
            }
            // The label shows the unclamped value, so with progress 0 the bar is drawn at 3% while
            // the text still reads "0 %".
            Text(
                text = "${ComposeHelpers.jsonInt(data, "progress", 0)} %",
                modifier = Modifier.padding(start = 10.dp),
                fontWeight = FontWeight.Bold
            )
        }
    }

    @Composable
    private fun OpportunityContent() {
        Column(modifier = Modifier.padding(14.dp)) {
            val kindLabel = ComposeHelpers.getString("kind_label", data)
            val location = ComposeHelpers.getString("location", data)
            // The overline joins kind_label and location (a missing one is left out) with a middle
            // dot and uppercases the result with Locale.ROOT, so the casing does not change with
            // the device language.
            val overline = listOfNotNull(kindLabel, location).joinToString(" · ").uppercase(Locale.ROOT)
            Text(
                text = overline,
                color = colors.highlight,
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold
            )
            val title = ComposeHelpers.getString("title", data)
            Text(
                text = title ?: "",
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 2
            )
            val organization = ComposeHelpers.getString("organization", data)
            val deadline = ComposeHelpers.getString("deadline", data)
            // Missing parts are dropped before joining, so organization "A" with deadline "12/05"
            // gives "A · jusqu'au 12/05", organization alone gives "A", and neither gives an empty
            // line.
            val details = listOfNotNull(organization, deadline?.let { "jusqu'au $it" }).joinToString(" · ")
            Text(
                text = details,
                color = colors.muted,
                fontSize = 13.sp
            )
        }
    }

    @Composable
    private fun ReminderContent() {
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The done flag drives both the bell colour here and the " · envoyé" suffix below:
            // done reminders use the muted colour, and pending ones use TutoringPalette.Inactive.
            val done = ComposeHelpers.getBoolean("done", data)
            val iconColor = if (done) colors.muted else TutoringPalette.Inactive
            NamedIcon("bell", iconColor, 18.dp)
            Spacer(modifier = Modifier.width(10.dp))
            Column(modifier = Modifier) {
                val title = ComposeHelpers.getString("title", data) ?: ""
                Text(
                    text = title,
                    color = colors.title,
                    fontWeight = FontWeight.Medium
                )
                // The line is the formatted due_at value, with " · envoyé" appended only when done
                // is true.
                val due = formatDate(ComposeHelpers.getString("due_at", data)) +
                        if (ComposeHelpers.getBoolean("done", data)) " · envoyé" else ""
                Text(
                    text = due,
                    color = colors.muted,
                    fontSize = 12.sp
                )
            }
        }
    }

    @Composable
    private fun DocumentContent() {
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            NamedIcon("doc", colors.muted, 18.dp)
            Spacer(modifier = Modifier.width(8.dp))
            val name = ComposeHelpers.getString("name", data) ?: ""
            // weight(1f) lets the name take all width between the icon and the date, which keeps
            // the date at the right edge.
            Text(
                text = name,
                modifier = Modifier.weight(1.0f),
                color = colors.title,
                fontWeight = FontWeight.Medium
            )
            val date = ComposeHelpers.getString("date", data) ?: ""
            Text(
                text = date,
                color = colors.muted,
                fontSize = 12.sp
            )
        }
    }

    @Composable
    private fun JobOfferContent() {
        Column(modifier = Modifier.padding(14.dp)) {
            val kindLabel = ComposeHelpers.getString("kind_label", data)
            val location = ComposeHelpers.getString("location", data)
            val overline = listOfNotNull(kindLabel, location).joinToString(" · ").uppercase(Locale.ROOT)
            Text(
                text = overline,
                color = colors.highlight,
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold
            )
            val title = ComposeHelpers.getString("title", data) ?: ""
            Text(
                text = title,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold
            )
            // The organization, work_mode and contract values are joined with dots after nulls are
            // removed; if only organization and contract are present, the result reads
            // "organization · contract" with no empty slot between them.
            val details = listOfNotNull(
                ComposeHelpers.getString("organization", data),
                ComposeHelpers.getString("work_mode", data),
                ComposeHelpers.getString("contract", data)
            ).joinToString(" · ")
            Text(
                text = details,
                color = colors.muted,
                fontSize = 13.sp
            )
            val deadline = ComposeHelpers.getString("deadline", data)
            // The deadline row appears only when a deadline exists. Its colour switches from muted
            // to body text when the offer's open flag is set.
            if (deadline != null) {
                val textColor = if (ComposeHelpers.getBoolean("open", data)) colors.body else colors.muted
                Text(
                    text = "Jusqu'au $deadline",
                    color = textColor,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }

    @Composable
    private fun SubscriptionContent() {
        Row(
            modifier = Modifier.padding(14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val avatar = ComposeHelpers.getString("avatar", data)
            val name = ComposeHelpers.getString("name", data) ?: ""
            // The avatar is 50dp, and it receives the name as well as the image value.
            Avatar(avatar, name, 50.dp)
            Spacer(modifier = Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1.0f)) {
                val shownName = ComposeHelpers.getString("name", data) ?: ""
                val verified = ComposeHelpers.getBoolean("verified", data)
                NameRow(shownName, verified, colors.title, 16.dp)
                // The live flag decides both the wording and the colour: live subscriptions read
                // "Abonné jusqu'au" plus the until value ("Abonné" alone without one) in
                // TutoringPalette.Live, and ended ones read "Abonnement terminé" in the muted
                // colour.
                val status = if (ComposeHelpers.getBoolean("live", data)) {
                    "Abonné" + (ComposeHelpers.getString("until", data)?.let { " jusqu'au $it" } ?: "")
                } else {
                    "Abonnement terminé"
                }
                val statusColor = if (ComposeHelpers.getBoolean("live", data)) TutoringPalette.Live else colors.muted
                Text(
                    text = status,
                    color = statusColor,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            // The unread badge is drawn only for a count above zero, so a missing key, which falls
            // back to 0, hides it. RoundedCornerShape(50) is a 50 percent corner, which turns the
            // padded text into a pill.
            if (ComposeHelpers.jsonInt(data, "unread", 0) > 0) {
                val unread = ComposeHelpers.jsonInt(data, "unread", 0).toString()
                Text(
                    text = unread,
                    modifier = Modifier
                        .clip(RoundedCornerShape(50))
                        .background(TutoringPalette.BrandGradient)
                        .padding(horizontal = 10.dp, vertical = 4.dp),
                    color = Color.White,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }

    @Composable
    private fun ProductContent() {
        Row(
            modifier = Modifier.padding(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val image = ComposeHelpers.getString("image", data)
            // The thumbnail is always laid out at 72dp and cropped to fill, even when the image
            // value is null, so product rows keep the same height.
            ComposeHelpers.AsyncImage(
                image,
                Modifier.size(72.dp).clip(RoundedCornerShape(12.dp)),
                ContentScale.Crop
            )
            Spacer(modifier = Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1.0f)) {
                val title = ComposeHelpers.getString("title", data) ?: ""
                Text(
                    text = title,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                val priceLabel = ComposeHelpers.getString("price_label", data)
                // The accent line is the price label, with " · inclus dans l'abonnement" appended
                // when in_subscription is true; a missing price with that flag set leaves only the
                // suffix.
                Text(
                    text = (priceLabel ?: "") +
                            if (ComposeHelpers.getBoolean("in_subscription", data)) " · inclus dans l'abonnement" else "",
                    color = colors.accent,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }

    @Composable
    private fun PostContent() {
        Column(modifier = Modifier.padding(14.dp)) {
            val image = ComposeHelpers.getString("image", data)
            // Unlike the product layout, the post image and the 8dp gap after it are emitted only
            // when an image value exists, so text-only posts start directly with their title or
            // body.
            if (image != null) {
                ComposeHelpers.AsyncImage(
                    image,
                    Modifier.fillMaxWidth().height(180.dp).clip(RoundedCornerShape(14.dp)),
                    ContentScale.Crop
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
            val course = ComposeHelpers.jsonObject("course", data)
            // The course title is read from the nested course object and shown only when both the
            // object and its title are present.
            val courseTitle = course?.let { ComposeHelpers.getString("title", it) }
            if (courseTitle != null) {
                Text(
                    text = courseTitle,
                    fontWeight = FontWeight.SemiBold
                )
            }
            // When locked is true, the fixed "Réservé aux abonnés" text replaces the body
            // entirely, so the post content is never shown in that case.
            val body = if (ComposeHelpers.getBoolean("locked", data)) {
                "Réservé aux abonnés"
            } else {
                ComposeHelpers.getString("body", data) ?: ""
            }
            Text(
                text = body,
                color = colors.body,
                overflow = TextOverflow.Ellipsis,
                maxLines = 4
            )
            // Both counters default to 0, so likes 3 with no comments key gives "3 j'aime · 0
            // commentaire(s)".
            val counts = ComposeHelpers.jsonInt(data, "likes", 0).toString() + " j'aime · " +
                    ComposeHelpers.jsonInt(data, "comments", 0) + " commentaire(s)"
            Text(
                text = counts,
                modifier = Modifier.padding(top = 6.dp),
                color = colors.muted,
                fontSize = 12.sp
            )
        }
    }

}
