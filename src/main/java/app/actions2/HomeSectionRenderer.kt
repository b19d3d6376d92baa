/*
 * Draws one block of the tutoring home screen in Compose, picked by the integer kind, from a JSON
 * object whose keys depend on that block. Blocks 1 and 3 build a titled list of tappable cards
 * from a JSON array. Block 1 also creates a second renderer of kind 0 over the same object inside
 * a FlowRow, so its "searches" array comes from the data given to block 1. The chips of blocks 0
 * and 2 and the counter badges of the default block have no container of their own, so the
 * caller's layout arranges them. Every click action is held with remember so the same object
 * survives recomposition.
 */
package app.actions2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.jsonInt
import app.json.getJsonArray
import app.ui.jsonString
import app.json.toStringList
import app.screens.ScreenHelpers
import app.tutoring.SearchTermAction
import app.tutoring.TutoringComponents
import app.tutoring.TutoringTheme
import org.json.JSONObject

/**
 * Content blocks of the tutoring home screen; [kind] selects the block and [json] supplies its data.
 */
class HomeSectionRenderer(kind: Int, json: JSONObject) {
    /**
     * Fixed at construction, so each instance always draws the same single block.
     */
    private val kind = kind
    private val json = json

    /**
     * FlowRow, used by block 1, is part of the experimental layout API, hence the opt-in.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun invoke() {
        // Any kind outside 0 to 7, negative ones included, falls through to the statistics badges.
        when (kind) {
            0 -> {
                // At most five frequent searches, one chip each.
                val popular = toStringList(getJsonArray("searches", json)).take(5)
                // A shorter array simply yields fewer chips, since take(5) keeps whatever exists.
                for (term in popular) {
                    // Keyed on the term, so the action is rebuilt only when the chip's text
                    // changes.
                    val callback = remember(term) { SearchTermAction(6, term) }
                    TutoringComponents.chip(term, onClick = callback)
                }
            }
            1 -> {
                val theme = TutoringTheme.current()
                TutoringComponents.title("Tuteur ou répétiteur")
                TutoringComponents.subtitle("Trois façons d'être accompagné",
                    Modifier.padding(top = 6.dp), 30)
                Spacer(Modifier.height(16.dp))
                val categories = getJsonArray("categories", json)
                val items = ArrayList<JSONObject>()
                // optJSONObject returns null for entries that are not objects, so those are
                // skipped instead of failing the whole block.
                for (i in 0 until categories.length()) {
                    val category = categories.optJSONObject(i)
                    if (category != null) { items.add(category) }
                }
                for (category in items) {
                    // Keyed on the category object, so each card keeps its action until that
                    // object changes.
                    val callback = remember(category) { SectionCardAction(2, category) }
                    TutoringComponents.card(Modifier.padding(bottom = 10.dp), callback) {
                        SectionCardContent(category, theme, 0).invoke()
                    }
                }
                Text("Recherches fréquentes", Modifier.padding(top = 6.dp, bottom = 8.dp),
                    color = theme.titleColor, fontSize = 13.sp, fontWeight = FontWeight.Medium)
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The nested renderer emits up to five search chips, which this FlowRow wraps
                    // across lines with 8 dp gaps both ways.
                    HomeSectionRenderer(0, json).invoke()
                }
            }
            2 -> {
                val categories = getJsonArray("categories", json)
                val items = ArrayList<JSONObject>()
                for (i in 0 until categories.length()) {
                    val category = categories.optJSONObject(i)
                    if (category != null) { items.add(category) }
                }
                for (category in items) {
                    // A category without a label still gets a chip, with empty text.
                    val label = jsonString("label", category) ?: ""
                    val callback = remember(category) { SectionCardAction(4, category) }
                    TutoringComponents.chip(label, onClick = callback)
                }
            }
            3 -> {
                val theme = TutoringTheme.current()
                TutoringComponents.title("Opportunités", theme.rowSubtitleStyle)
                TutoringComponents.subtitle("Emplois, stages, affaires du moment",
                    Modifier.padding(top = 6.dp), 30)
                Spacer(Modifier.height(16.dp))
                val offers = getJsonArray("offers", json)
                val items = ArrayList<JSONObject>()
                for (i in 0 until offers.length()) {
                    val offer = offers.optJSONObject(i)
                    if (offer != null) { items.add(offer) }
                }
                for (offer in items) {
                    val callback = remember(offer) { SectionCardAction(5, offer) }
                    // Unlike the category cards of block 1, offer cards pass 18.dp to card and
                    // draw their content with variant 2.
                    TutoringComponents.card(Modifier.padding(bottom = 10.dp), callback, 18.dp) {
                        SectionCardContent(offer, theme, 2).invoke()
                    }
                }
                Spacer(Modifier.height(6.dp))
                // With no key, the button keeps one action for as long as this block stays in
                // composition.
                val viewAll = remember { ViewAllAction(22) }
                // Modifier order matters: clipping before background rounds the fill, and padding
                // after clickable makes the whole padded area tappable.
                Box(
                    Modifier
                        .clip(RoundedCornerShape(16.dp))
                        .background(TutoringTheme.primary)
                        .clickable(onClick = viewAll)
                        .padding(horizontal = 20.dp, vertical = 13.dp),
                    contentAlignment = Alignment.Center) {
                    Text("Voir toutes les opportunités", color = Color.White,
                        fontWeight = FontWeight.SemiBold)
                }
            }
            4 -> {
                // Tip and pitfall cards side by side.
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    // weight(1f) on both cards splits the row width equally, and a missing tip or
                    // pitfall shows an empty card rather than dropping it.
                    ColorSchemes.InfoCard("Le conseil", jsonString("tip", json) ?: "",
                        ColorSchemes.tipColor, Modifier.weight(1f))
                    ColorSchemes.InfoCard("Le piège", jsonString("pitfall", json) ?: "",
                        Color(0xFFEF4444), Modifier.weight(1f))
                }
            }
            5 -> {
                // Only the name falls back to empty; headline and avatar stay nullable and are
                // passed on as they are.
                val name = jsonString("name", json) ?: ""
                val headline = jsonString("headline", json)
                val avatar = jsonString("avatar", json)
                val callback = remember(json) { SectionCardAction(18, json) }
                // Person row: the avatar goes in the fourth argument with the third left null,
                // whereas blocks 6 and 7 pass their picture third.
                ScreenHelpers.personRow(name, headline, null, avatar, true, callback)
            }
            6 -> {
                val title = jsonString("title", json) ?: ""
                val meta = jsonString("meta", json)
                val image = jsonString("image", json)
                val callback = remember(json) { SectionCardAction(19, json) }
                ScreenHelpers.personRow(title, meta, image, null, onClick = callback)
            }
            7 -> {
                val title = jsonString("title", json) ?: ""
                val authors = jsonString("authors", json)
                val cover = jsonString("cover", json)
                val callback = remember(json) { SectionCardAction(20, json) }
                ScreenHelpers.personRow(title, authors, cover, null, onClick = callback)
            }
            else -> {
                // One counter badge per statistic: the value followed by its label.
                val counts = listOf(
                    "courses" to "tutorats", "published" to "publiés",
                    "learners" to "apprenants", "pending_tps" to "TP à corriger")
                // Badges follow the fixed order of counts, and a missing statistic shows 0 through
                // getInt's default.
                for (count in counts) {
                    val key = count.first
                    val label = count.second
                    // Bottom alignment sets the smaller label on the baseline area of the larger
                    // number, and the label's 2 dp bottom padding lifts it slightly.
                    Row(
                        Modifier
                            .clip(RoundedCornerShape(16.dp))
                            .background(Color(0x1AFFFFFF))
                            .border(1.dp, Color(0x1AFFFFFF), RoundedCornerShape(16.dp))
                            .padding(horizontal = 12.dp, vertical = 6.dp),
                        verticalAlignment = Alignment.Bottom) {
                        Text(jsonInt(json, key, 0).toString(), color = Color.White,
                            fontSize = 19.sp, fontWeight = FontWeight.Bold)
                        Spacer(Modifier.width(5.dp))
                        Text(label, Modifier.padding(bottom = 2.dp), color = Color(0xB3FFFFFF),
                            fontSize = 12.sp, fontWeight = FontWeight.Medium)
                    }
                }
            }
        }
    }
}
