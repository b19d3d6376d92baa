/* Stands for androidx.compose.foundation.shape.RoundedCornerShapeKt (a = CircleShape, b = RoundedCornerShape in dp or percent). */
package x

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object e_2 {
    @JvmField
    val a: RoundedCornerShape = CircleShape

    @JvmStatic
    fun a(): RoundedCornerShape = CircleShape

    @JvmStatic
    fun b(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)

    @JvmStatic
    fun b(percent: Int): RoundedCornerShape = RoundedCornerShape(percent)
}
