/*
 * Renders chips as the body of a three-argument composable lambda, where the second argument is
 * the Composer and the third the change flags. Type 0 hands the items to a remembered
 * ChipListContent inside a horizontally padded LazyRow. Every other type emits one pill-shaped
 * Text per item from the third one onward, into whatever layout calls it.
 */
package app.actions2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.screens.composeWith

/** Contenu de puces : rangée défilante (type 0) ou puces d'un FlowRow à partir du troisième élément (autres types). */
internal class ChipRowContent(private val type: Int,
    private val items: java.util.ArrayList<*>,
    private val style: ChatStyle) : (Any?, Any?, Any?) -> Any? {

    /**
     * The first argument is unused; the second must be a Composer and the third a Number of change
     * flags, or the casts throw.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        return when (type) {
            0 -> {
                // Skips the whole body when the tested change bits equal 16 and the composer
                // allows skipping, so the previous output is kept.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val padding = PaddingValues(horizontal = 16.dp)
                    val spacing = Arrangement.spacedBy(10.dp)
                    composer.startReplaceGroup(-2080868508)
                    // The list content is rebuilt only when the items instance or the style
                    // changes, or on first composition while the slot still holds Composer.Empty;
                    // otherwise the remembered lambda is reused, so LazyRow receives the same
                    // content object.
                    val invalid = composer.changedInstance(items) or composer.changed(style)
                    var content = composer.rememberedValue()
                    if (invalid || content === Composer.Empty) {
                        content = ChipListContent(items, style, 0)
                        composer.updateRememberedValue(content)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val listContent = content as LazyListScope.() -> Unit
                    // The replace group opened above is closed before LazyRow composes, so
                    // LazyRow's own groups do not nest inside it.
                    composer.endReplaceGroup()
                    composeWith(composer, 0) { LazyRow(contentPadding = padding, horizontalArrangement = spacing, content = listContent) }
                }
                Unit
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val list = items
                    val size = list.size
                    // Les deux premiers éléments sont ignorés.
                    val tail = when {
                        size - 2 <= 0 -> emptyList()
                        size - 2 == 1 -> listOf(list.last())
                        else -> java.util.ArrayList<Any?>(size - 2).also { dest ->
                            for (i in 2 until list.size) dest.add(list[i])
                        }
                    }
                    for (label in tail) {
                        // Every element from index 2 must be a String, because each label is cast
                        // before use; background and text colours both come from the style.
                        composeWith(composer, 0) { Text(
                            text = label as String,
                            modifier = Modifier.clip(CircleShape).background(style.chipColor).padding(horizontal = 9.dp, vertical = 3.dp),
                            color = style.chipTextColor,
                            fontSize = 11.5.sp,
                            fontWeight = FontWeight.SemiBold,
                        ) }
                    }
                }
                Unit
            }
        }
    }
}
