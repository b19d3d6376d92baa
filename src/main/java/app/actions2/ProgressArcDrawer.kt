/*
 * Serves as a lambda in two roles chosen by constructor: kind 0 is a draw callback that renders
 * step as a percentage, kind 1 an edit callback that writes the new text into a snapshot list at
 * index step.
 */
package app.actions2

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.tutoring.TutoringColors

// Draws a percentage as an arc behind content (a plain ring at zero), or stores an edited text at its index in a list.
class ProgressArcDrawer : (Any?) -> Unit {
    val kind: Int
    val step: Int
    val source: Any
    constructor(step: Int, source: TutoringColors) { kind = 0; this.step = step; this.source = source }
    constructor(source: SnapshotStateList<String>, step: Int) { kind = 1; this.source = source; this.step = step }
    override operator fun invoke(value: Any?) {
        when (kind) {
            0 -> with(value as DrawScope) {
                // Only 1 to 99 draw an arc; 100 or more and negatives draw nothing. The sweep is
                // step × 3.6 degrees from -90 (the top), e.g. 25 gives 90, a clockwise quarter.
                if (step in 1..99) {
                    drawArc(
                        progressArcFill, -90f, step * 3.6f, false,
                        topLeft = Offset(2.dp.toPx(), 2.dp.toPx()),
                        size = Size(size.width - 4.dp.toPx(), size.height - 4.dp.toPx()),
                        style = Stroke(width = 4.dp.toPx(), cap = StrokeCap.Round)
                    )
                }
                if (step == 0) {
                    drawCircle(
                        (source as TutoringColors).track,
                        radius = size.minDimension / 2 - 1.5.dp.toPx(),
                        style = Stroke(width = 3.dp.toPx())
                    )
                }
            }
            else -> (source as SnapshotStateList<String>)[step] = value as String
        }
    }
}
