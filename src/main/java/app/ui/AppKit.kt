/* The kit as the labels (ComposableLabels) call it from Java: the main button, the accent colour, icons from SVG paths. */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.tutoring.PrimaryButton
import app.tutoring.TutoringColors
import app.ui.screens.composeWith

object AppButtons {
    @JvmStatic fun primary(label: String, modifier: Modifier?, disabled: Boolean, onClick: () -> Any?, composer: Composer, changed: Int, default: Int) =
        composeWith(composer, 0) { PrimaryButton(label, modifier ?: Modifier, disabled) { onClick() } }
}

object AppColors {
    /** The accent, packed. */
    @JvmField val accent: Long = TutoringColors.Light.accent.value.toLong()
}

object AppIcons {
    @JvmStatic fun fromPath(name: String, pathData: String, strokeWidth: Float) = app.tutoring.AppIcons.path(name, pathData, strokeWidth)
}
