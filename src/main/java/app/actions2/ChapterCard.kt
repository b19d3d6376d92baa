/*
 * Lays out one part of a course plan inside a 14.dp padded column: a numbered title, a wrapping
 * row filled by ChapterBody, and a bullet list built from the part's chapters array. The expanded
 * flag is only forwarded to ChapterBody.
 */
package app.actions2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.tutoring.ChapterBody
import app.util.arrayOrNull
import app.util.stringList
import app.ui.jsonString
import org.json.JSONObject

// Content of a part's card: its numbered title, a wrapping row built from the part, and its chapters as bullets.
class ChapterCard(val index: Int, val chapter: JSONObject, val expanded: Boolean) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(column: ColumnScope) {
        Column(Modifier.padding(14.dp)) {
            val title = jsonString("title", chapter)
            // index is zero-based, so index 0 reads "Partie 1 : ..."; a missing title leaves the
            // text ending after the colon.
            Text("Partie ${index + 1} : ${title ?: ""}", style = MaterialTheme.typography.titleMedium)
            Spacer(Modifier.height(6.dp))
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // ChapterBody is invoked with this FlowRow scope, so its children wrap with 6.dp
                // gaps both ways.
                ChapterBody(chapter, expanded)(this)
            }
            Spacer(Modifier.height(6.dp))
            // One bullet per string that stringList gives from the chapters array.
            for (point in stringList(arrayOrNull("chapters", chapter))) {
                Text("• $point", style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}
