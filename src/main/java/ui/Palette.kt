/*
 * The Mémoire screens' palette, styles and button labels, as packed colours (the Compiled
 * calls take Color longs): the app's light or dark colours under the names these screens read.
 */
package ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import app.tutoring.TutoringColors
import app.ui.screens.composeWith

/** The colours of [colors] as packed Color values. */
class Palette(val colors: TutoringColors) {
    val text get() = colors.text.packed()
    val heading get() = colors.heading.packed()
    val muted get() = colors.muted.packed()
    val card get() = colors.card.packed()
    val accent get() = colors.accent.packed()
}

internal fun Color.packed(): Long = value.toLong()

object Styles {
    @JvmField val highlight: Long = TutoringColors.highlight.packed()
    @JvmField val displayFont: FontFamily = FontFamily.Serif
}

/** A button's label in the palette's colours; [kind] 4 is the guide's closing button, to the methodology course. */
class PaletteContent(val kind: Int, val palette: Palette) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? =
        composeWith(composer as Composer, changed as Int) { Text("Suivre le cours de méthodologie") }
}

/** Opens the support link of its code (8: the Mémoire terms). */
internal typealias OpenAction = app.tutoring.SupportLinkAction
