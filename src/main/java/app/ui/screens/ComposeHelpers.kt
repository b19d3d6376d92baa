package app.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.actions2.SessionState
import app.alerts.AppHost
import app.alerts.ParamLambda

/** Runs composable [content] on a Composer that Java code handed over. */
@Suppress("UNCHECKED_CAST")
internal fun composeWith(composer: Composer, changed: Int, content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit).invoke(composer, changed)

/**
 * Runs a parameterless screen as its own restart group, recomposed through ParamLambda [id] with
 * the flags it was called with, as the app's parameterless screens are.
 */
internal fun restartable(composer: Composer, changed: Int, key: Int, id: Int, content: @Composable () -> Unit) {
    val c = composer.startRestartGroup(key)
    if (changed == 0 && c.skipping) c.skipToGroupEnd() else composeWith(c, 0, content)
    c.endRestartGroup()?.updateScope { next, _ -> ParamLambda(changed, id).invoke(next, 0) }
}

/** Static helpers that Java code calls with the Composer and change flags it holds. */
abstract class ComposeHelpers {
    companion object {
        /** The app: a spinner until the saved session is resumed, then the screens. */
        @JvmStatic
        fun showLoadingIndicator(changed: Int, composer: Composer) = restartable(composer, changed, 0x6c6f6164, 0) {
            if (SessionState.flag.value) AppHost()
            else Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }
    }
}
