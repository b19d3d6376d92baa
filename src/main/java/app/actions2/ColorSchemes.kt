package app.actions2

import androidx.compose.runtime.Composer
import app.ui.screens.restartable

/** Helpers of the Mémoire module. */
object ColorSchemes {
    /** Opens the Mémoire part [stage] (a coach step's target). */
    @JvmStatic fun openDeepLink(stage: String, extra: Any?, completion: Any?) {
        ConversationLogger.tabState.value = stage
    }

    @JvmStatic fun showColorScheme(changed: Int, composer: Composer) = restartable(composer, changed, 0x6c696768, 22) {}

    @JvmStatic fun showDarkColorScheme(changed: Int, composer: Composer) = restartable(composer, changed, 0x6461726b, 23) {}

    // Discover (the home's tip and pitfall): a titled card in [color], and the tip's colour.
    val tipColor = androidx.compose.ui.graphics.Color(0xFF15803D)

    @androidx.compose.runtime.Composable
    fun InfoCard(title: String, text: String, color: androidx.compose.ui.graphics.Color, modifier: androidx.compose.ui.Modifier) =
        infoCard(title, text, color, modifier)
}
