package app.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The situations a learner can give, as stored under "situation". */
val situations = listOf("etudiant" to "Étudiant", "diplome" to "Diplômé", "enseignant" to "Enseignant", "autre" to "Autre")

/**
 * The profile's situation: what the user does, the establishment, and for a student the faculty and the
 * filière. Every value goes to [onChange] under its API key; the card behind is white in both themes.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SituationFields(fields: SnapshotStateMap<String, String>, onChange: (String, String) -> Unit) {
    Text("Situation *", Modifier.padding(bottom = 4.dp), color = Color(0xFF111827))
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for ((key, label) in situations) {
            FilterChip(selected = fields["situation"] == key, onClick = { onChange("situation", key) }, label = { Text(label) })
        }
    }
    val inputs = mutableListOf("establishment" to "Établissement *")
    if (fields["situation"] == "etudiant") inputs += listOf("faculty" to "Faculté", "filiere" to "Filière")
    for ((key, label) in inputs) {
        OutlinedTextField(
            value = fields[key] ?: "",
            onValueChange = { onChange(key, it) },
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            label = { Text(label) },
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(focusedTextColor = Color(0xFF111827), unfocusedTextColor = Color(0xFF111827)),
        )
    }
}
