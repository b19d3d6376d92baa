/*
 * Draws one of two lazy list items, the kind fixed by which constructor was used: a folder heading
 * or a centred introduction asking the student to present themselves to their tutor. Both take
 * their colors from the shared TutoringContent palette, and the introduction builds its closing
 * sentence through replyHint.
 */
package app.actions2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tutoring.TutoringColors
import app.tutoring.TutoringColors as TutoringContent
import org.json.JSONObject

// Lazy list items: a folder row showing one value of the JSON, and the introduction to the tutor.
class FolderIntroItem {
    val kind: Int
    /**
     * Parameter order alone selects the item: json first gives the folder row (kind 0).
     */
    constructor(json: JSONObject, key: String, palette: TutoringContent) {
        kind = 0; this.json = json; this.key = key; this.palette = palette
    }
    /**
     * Palette first gives the introduction (kind 1), where key and json only feed replyHint.
     */
    constructor(palette: TutoringContent, json: JSONObject, key: String) {
        kind = 1; this.palette = palette; this.json = json; this.key = key
    }
    /**
     * Declared without initializers, so every constructor must assign json, key and palette.
     */
    val json: JSONObject
    val key: String
    val palette: TutoringContent
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        when (kind) {
            0 -> Row(Modifier.padding(top = 14.dp, bottom = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                NamedIcon("folder", TutoringColors.folder, 18.dp)
                Spacer(Modifier.width(6.dp))
                // optString returns an empty string when key is missing, so the row then shows
                // only the icon.
                Text(json.optString(key), color = palette.text, fontWeight = FontWeight.ExtraBold)
            }
            else -> Column(
                Modifier.fillMaxWidth().padding(start = 20.dp, top = 40.dp, end = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                NamedIcon("chat", palette.accent, 40.dp)
                Text(
                    "Présentez-vous à votre encadreur",
                    Modifier.padding(top = 8.dp),
                    color = palette.text,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.ExtraBold,
                    textAlign = TextAlign.Center
                )
                // The hint is computed from key and json on each composition and placed just
                // before the final period.
                Text(
                    "Votre sujet en deux phrases, une photo de vos notes ou un vocal : il répond ${replyHint(key, json)}.",
                    Modifier.padding(top = 4.dp),
                    color = palette.subtext,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
