/*
 * The kit of the newer screens (Mémoire, tutorat panels), called with the Composer and change flags
 * their callers hold. Colours are packed Color values (0 = the theme's own).
 */
package ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.screens.composeWith

/** A packed colour, or [fallback] for 0. */
internal fun colorOf(packed: Long, fallback: Color): Color = if (packed == 0L) fallback else Color(packed.toULong())

/**
 * Java-callable composables: each draws through composeWith, passing on the Composer and change
 * flags its caller holds, and a null Modifier falls back to the empty one.
 */
object Components {
    // The chip shows whatever selected state it is handed; a tap only runs onClick, so the caller
    // must flip the state it passes in next time.
    @JvmStatic fun chip(label: String, selected: Boolean, onClick: () -> Unit, composer: Composer, changed: Int, default: Int) =
        composeWith(composer, changed) { FilterChip(selected, onClick, { Text(label) }) }

    /** The main button; [loading] shows a spinner in its place and blocks taps. */
    @JvmStatic fun primaryButton(label: String, modifier: Modifier?, disabled: Boolean, loading: Boolean, small: Boolean,
                                 onClick: () -> Unit, composer: Composer, changed: Int, default: Int) =
        composeWith(composer, changed) {
            // Loading also disables the button, so a second tap cannot start the action twice
            // while the first is running.
            Button(onClick, modifier ?: Modifier, enabled = !disabled && !loading, shape = RoundedCornerShape(14.dp)) {
                // While loading, an 18 dp spinner with a 2 dp stroke replaces the label, so the
                // button keeps its place in the layout.
                if (loading) CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp) else Text(label)
            }
        }

    @JvmStatic fun secondaryButton(label: String, modifier: Modifier?, disabled: Boolean, onClick: () -> Unit,
                                   composer: Composer, changed: Int, default: Int) =
        composeWith(composer, changed) {
            // Same 14 dp corners as the primary button, but only disabled turns taps off, since it
            // has no loading state.
            OutlinedButton(onClick, modifier ?: Modifier, enabled = !disabled, shape = RoundedCornerShape(14.dp)) { Text(label) }
        }

    /** A small capitalised label above a section. */
    @JvmStatic fun sectionLabel(text: String, color: Long, composer: Composer, changed: Int, default: Int) =
        composeWith(composer, changed) {
            // The text is upper-cased before drawing; a colour of 0 falls back to the theme's
            // primary colour through colorOf.
            Text(text.uppercase(), color = colorOf(color, MaterialTheme.colorScheme.primary), fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold, letterSpacing = 1.sp)
        }

    @JvmStatic fun title(text: String, modifier: Modifier?, sizeSp: Int, color: Long, composer: Composer, changed: Int, default: Int) =
        composeWith(composer, changed) {
            // Line height is 1.2 times the font size: sizeSp 20 gives 20 sp text on 24 sp lines; a
            // colour of 0 gives the theme's onSurface.
            Text(text, modifier ?: Modifier, color = colorOf(color, MaterialTheme.colorScheme.onSurface),
                fontSize = sizeSp.sp, lineHeight = (sizeSp * 1.2f).sp, fontWeight = FontWeight.Bold)
        }

    /** A card with rounded corners of [cornerDp]; a tap on it runs [onClick]. */
    @JvmStatic fun card(modifier: Modifier?, onClick: () -> Unit, cornerDp: Float, content: Any, composer: Composer, changed: Int, default: Int) =
        composeWith(composer, changed) {
            // cornerDp is taken as dp, so 12f gives 12 dp corners, and the whole card is the tap
            // target for onClick.
            Card(onClick, modifier ?: Modifier, shape = RoundedCornerShape(cornerDp.dp)) {
                // content must be a two-argument function; it is cast and called with the current
                // composer and 0 as its change flags, and any other type fails with a
                // ClassCastException when the card is drawn.
                @Suppress("UNCHECKED_CAST")
                Box { (content as (Any?, Any?) -> Any?).invoke(androidx.compose.runtime.currentComposer, 0) }
            }
        }
}
