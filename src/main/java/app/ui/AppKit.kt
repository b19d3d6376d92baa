/* The kit as the labels (ComposableLabels) call it from Java: the main button, the accent colour, icons from SVG paths. */
package app.ui

import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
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

    /** A paper clip (material-icons-core has no AttachFile). */
    @JvmStatic val attachFile: ImageVector by lazy {
        materialIcon(name = "AttachFile") {
            materialPath {
                // A paper clip: two nested rounded loops joined at the top, open at the right.
                moveTo(16.5f, 6f)
                verticalLineToRelative(11.5f)
                curveToRelative(0f, 2.21f, -1.79f, 4f, -4f, 4f)
                reflectiveCurveToRelative(-4f, -1.79f, -4f, -4f)
                verticalLineTo(5f)
                curveToRelative(0f, -1.38f, 1.12f, -2.5f, 2.5f, -2.5f)
                reflectiveCurveToRelative(2.5f, 1.12f, 2.5f, 2.5f)
                verticalLineToRelative(10.5f)
                curveToRelative(0f, 0.55f, -0.45f, 1f, -1f, 1f)
                reflectiveCurveToRelative(-1f, -0.45f, -1f, -1f)
                verticalLineTo(6f)
                horizontalLineTo(10f)
                verticalLineToRelative(9.5f)
                curveToRelative(0f, 1.38f, 1.12f, 2.5f, 2.5f, 2.5f)
                reflectiveCurveToRelative(2.5f, -1.12f, 2.5f, -2.5f)
                verticalLineTo(5f)
                curveToRelative(0f, -2.21f, -1.79f, -4f, -4f, -4f)
                reflectiveCurveTo(7f, 2.79f, 7f, 5f)
                verticalLineToRelative(12.5f)
                curveToRelative(0f, 3.04f, 2.46f, 5.5f, 5.5f, 5.5f)
                reflectiveCurveToRelative(5.5f, -2.46f, 5.5f, -5.5f)
                verticalLineTo(6f)
                horizontalLineToRelative(-1.5f)
                close()
            }
        }
    }
}
