/* Stands for androidx.compose.foundation.text KeyboardOptions (V_2) and KeyboardActions (U_2), as their $default constructors. */
@file:Suppress("UNCHECKED_CAST")

package y

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

private val keyboardTypes = with(KeyboardType) {
    listOf(Unspecified, Text, Ascii, Number, Phone, Uri, Email, Password, NumberPassword, Decimal)
}
private val imeActions = with(ImeAction) { listOf(Unspecified, Default, None, Go, Search, Send, Previous, Next, Done) }

/** KeyboardOptions(keyboardType, imeAction) from their int values; mask bits 2 and 3 default them. */
fun V_2(keyboardType: Int, imeAction: Int, mask: Int): KeyboardOptions = KeyboardOptions(
    keyboardType = if (mask and 4 != 0) KeyboardType.Unspecified else keyboardTypes.first { it.hashCode() == keyboardType },
    imeAction = if (mask and 8 != 0) ImeAction.Unspecified else imeActions.first { it.hashCode() == imeAction }
)

/** KeyboardActions(onSearch); mask 47 defaults every other action. */
fun U_2(mask: Int, onSearch: (Any?) -> Any?): KeyboardActions =
    KeyboardActions(onSearch = onSearch as KeyboardActionScope.() -> Unit)
