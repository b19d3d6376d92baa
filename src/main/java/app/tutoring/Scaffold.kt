package app.tutoring

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration

/** Dark when the stored theme says so, or when it follows the system and the system is in night mode. */
@OptIn(InternalComposeApi::class)
fun isSystemInDarkTheme(composer: Composer): Boolean = when (ThemePreference.mode.value) {
    "dark" -> true
    "light" -> false
    else -> (composer.consume(LocalConfiguration).uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}

/** The activity's root: the app's colour scheme around a full-screen surface kept clear of the system bars. */
@Composable
fun Scaffold(content: @Composable () -> Unit) {
    val dark = isSystemInDarkTheme(androidx.compose.runtime.currentComposer)
    MaterialTheme(colorScheme = if (dark) darkColorScheme() else lightColorScheme()) {
        Surface(Modifier.fillMaxSize()) {
            Box(Modifier.fillMaxSize().safeDrawingPadding()) { content() }
        }
    }
}
