/* Stands for androidx.compose.foundation.layout.PaddingKt (padding overloads and PaddingValues, $default masks as compiled). */
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object a_2 {
    /** padding(start, top, end, bottom); mask bits 0..3 default each side to 0. */
    @JvmStatic
    fun r(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier = modifier.padding(
        start = if (mask and 1 != 0) 0.dp else start.dp,
        top = if (mask and 2 != 0) 0.dp else top.dp,
        end = if (mask and 4 != 0) 0.dp else end.dp,
        bottom = if (mask and 8 != 0) 0.dp else bottom.dp
    )

    /** padding(horizontal, vertical); mask bits 0..1 default each to 0. */
    @JvmStatic
    fun p(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier = modifier.padding(
        horizontal = if (mask and 1 != 0) 0.dp else horizontal.dp,
        vertical = if (mask and 2 != 0) 0.dp else vertical.dp
    )

    @JvmStatic
    fun o(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)

    @JvmStatic
    fun n(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** PaddingValues(start, top, end, bottom) with start always defaulted; mask bits 1..2 default top and end. */
    @JvmStatic
    fun e(top: Float, end: Float, bottom: Float, mask: Int): PaddingValues = PaddingValues(
        start = 0.dp,
        top = if (mask and 2 != 0) 0.dp else top.dp,
        end = if (mask and 4 != 0) 0.dp else end.dp,
        bottom = bottom.dp
    )
}
