package app.actions2

import androidx.compose.runtime.Composer
import app.ui.screens.restartable

/** The sign-in screens. */
object NavGraphScreens {
    @JvmStatic fun showStartScreen(changed: Int, composer: Composer) = restartable(composer, changed, 0x73746172, 14) {}

    @JvmStatic fun showEndScreen(changed: Int, composer: Composer) = restartable(composer, changed, 0x656e6473, 15) {}

    @JvmStatic fun showDetailsScreen(changed: Int, composer: Composer) = restartable(composer, changed, 0x64657461, 16) {}
}
