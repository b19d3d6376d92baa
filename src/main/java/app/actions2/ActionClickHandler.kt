/*
 * Serves three callbacks chosen by kind: running a stored action, copying an animated float into
 * both scale axes of a graphics layer, or resolving a regex match through a lookup map.
 */
package app.actions2

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.graphics.GraphicsLayerScope

class ActionClickHandler(
    private val kind: Int,
    private val target: Any?,
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        when (kind) {
            0 -> {
                (target as () -> Unit).invoke()
                return Unit
            }
            1 -> {
                val scale = target as Animatable<Float, *>
                val layer = scope as GraphicsLayerScope
                layer.scaleX = scale.value
                layer.scaleY = scale.value
                return Unit
            }
            else -> {
                val match = scope as MatchResult
                val map = target as Map<String, String>
                // The first capture group is the lookup key. With a map from a to 1, a match whose
                // group is a returns 1, and an unknown key keeps the whole matched text.
                return map[match.groupValues[1]] ?: match.value
            }
        }
    }
}
