/*
 * The app's colours. One palette class serves under the names the screens give it (ThemeColors,
 * TutoringState, InboxColors); AppTheme and TutoringTheme hand out the light or dark one.
 */
package app.tutoring

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

class TutoringColors(
    val text: Color,
    val muted: Color,
    val card: Color,
    val border: Color,
    val accent: Color,
    val highlight: Color,
    val track: Color,
) {
    val primary get() = accent
    val title get() = text
    val body get() = text
    val heading get() = text
    val subtitle get() = muted
    val placeholder get() = muted
    val mutedText get() = muted
    val titleColor get() = text
    val rowSubtitleStyle get() = TextStyle(color = muted, fontSize = 13.sp)
    // The Mémoire intro (FolderIntroItem) reads the muted colour as subtext.
    val subtext get() = muted

    companion object {
        val positive = Color(0xFF15803D)
        val positiveContainer = Color(0xFFDCFCE7)
        val highlight = Color(0xFFB45309)
        val highlightContainer = Color(0xFFFEF3C7)
        val folder = Color(0xFFF59E0B)

        val Light = TutoringColors(Color(0xFF0F172A), Color(0xFF64748B), Color(0xFFF8FAFC), Color(0xFFE2E8F0),
            Color(0xFF1E5AA8), Color(0xFFB45309), Color(0xFFE2E8F0))
        val Dark = TutoringColors(Color(0xFFF1F5F9), Color(0xFF94A3B8), Color(0xFF1E293B), Color(0xFF334155),
            Color(0xFF7FB2F0), Color(0xFFFBBF24), Color(0xFF334155))
    }
}

typealias ThemeColors = TutoringColors
typealias TutoringState = TutoringColors

object AppTheme {
    val accentGradient = Brush.linearGradient(listOf(Color(0xFF1E5AA8), Color(0xFF2E8BC0)))
    val highlight = TutoringColors.highlightContainer

    @Composable fun isDark(): Boolean = isSystemInDarkTheme(currentComposer)

    @Composable fun colors(): TutoringColors = if (isDark()) TutoringColors.Dark else TutoringColors.Light
}

object TutoringTheme {
    val primary = Color(0xFF1E5AA8)

    @Composable fun current(): TutoringColors = AppTheme.colors()
}

object TutoringPalette {
    val BrandGradient = AppTheme.accentGradient
    val Inactive = Color(0xFF94A3B8)
    val Live = Color(0xFFDC2626)
}
