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
}
