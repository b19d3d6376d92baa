/* Composables and holders that the Java restart wrappers and actions reach: headers, fields, a choice dialog. */
package app.actions2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.screens.composeWith

object ComposeBridge {
    @JvmStatic fun setFlag(state: MutableState<Any?>, value: Boolean) { state.value = value }

    /** Moves the step [counter] to [step], never below 0. */
    @JvmStatic fun moveTo(step: Int, counter: MutableIntState) { counter.intValue = step.coerceAtLeast(0) }

    /** A section title; a tap runs [onClick] when [enabled]. */
    @JvmStatic fun Header(title: String, enabled: Boolean, onClick: () -> Any?, composer: Composer, changed: Int) = composeWith(composer, changed) {
        Text(title, Modifier.fillMaxWidth().clickable(enabled) { onClick() }.padding(vertical = 8.dp), fontSize = 18.sp, fontWeight = FontWeight.Bold)
    }

    @JvmStatic fun Footer(title: String, enabled: Boolean, onClick: () -> Any?, composer: Composer, changed: Int) = composeWith(composer, changed) {
        TextButton({ onClick() }, enabled = enabled) { Text(title) }
    }

    /** A text field labelled [label], its input cut to [maxLength]. */
    @JvmStatic fun InputField(label: String, onChange: (Any?) -> Any?, text: String, hint: String, maxLength: Int, enabled: Boolean,
                              composer: Composer, changed: Int, style: Int) = composeWith(composer, changed) {
        OutlinedTextField(text, { onChange(it.take(maxLength)) }, Modifier.fillMaxWidth(), enabled, label = { Text(label) }, placeholder = { Text(hint) })
    }

    /** A dialog titled [title] offering [items]; the one tapped goes to [onPick], [cancel] closes with null. */
    @JvmStatic fun Dialog(title: String, text: String, items: ArrayList<*>, confirm: String, cancel: String, onPick: (Any?) -> Any?,
                          composer: Composer, changed: Int) = composeWith(composer, changed) {
        AlertDialog({ onPick(null) }, { TextButton({ onPick(null) }) { Text(confirm) } }, dismissButton = { TextButton({ onPick(null) }) { Text(cancel) } },
            title = { Text(title) }, text = { Column { Text(text); items.forEach { i -> Text(i.toString(), Modifier.fillMaxWidth().clickable { onPick(i) }.padding(8.dp)) } } })
    }

    @JvmStatic fun TitledText(title: String, text: String, composer: Composer, changed: Int, default: Int) = composeWith(composer, changed) {
        Column(Modifier.padding(vertical = 4.dp)) { Text(title, fontWeight = FontWeight.SemiBold); Text(text) }
    }
}
