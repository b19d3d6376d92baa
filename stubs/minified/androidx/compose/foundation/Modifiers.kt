/* Stands for androidx.compose.foundation BackgroundKt + ClickableKt as R8 merged them (a, b = background; e, f = clickable $default). */
@file:Suppress("UNCHECKED_CAST")

package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object a_2 {
    @JvmStatic
    fun a(modifier: Modifier, color: Long): Modifier = modifier.background(Color(color.toULong()), RectangleShape)

    @JvmStatic
    fun b(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    /** clickable(interactionSource, indication, enabled, onClickLabel, onClick); mask bits 2..4 default enabled, label, role. */
    @JvmStatic
    fun e(
        modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean,
        onClickLabel: String?, onClick: () -> Any?, mask: Int
    ): Modifier = modifier.clickable(
        interactionSource, indication, if (mask and 4 != 0) true else enabled,
        if (mask and 8 != 0) null else onClickLabel, null, onClick as () -> Unit
    )

    /** clickable(enabled, onClickLabel, onClick); mask bits 0..2 default enabled, label, role. */
    @JvmStatic
    fun f(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: () -> Any?, mask: Int): Modifier =
        modifier.clickable(
            if (mask and 1 != 0) true else enabled, if (mask and 2 != 0) null else onClickLabel, null, onClick as () -> Unit
        )
}
