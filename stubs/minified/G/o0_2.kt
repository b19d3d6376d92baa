/* Stands for androidx.compose.material3.ChipKt (a = FilterChip); false and null are the placeholders of defaulted slots, as in the compiled call. */
@file:Suppress("UNCHECKED_CAST")

package G

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.SelectableChipColors
import androidx.compose.material3.SelectableChipElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

object o0_2 {
    @Composable
    fun a(
        selected: Boolean, onClick: () -> Any?, label: Any?, modifier: Modifier?, enabled: Boolean,
        leadingIcon: Any?, trailingIcon: Any?, shape: Shape?, colors: SelectableChipColors?,
        elevation: SelectableChipElevation?, border: BorderStroke?, interactionSource: MutableInteractionSource?
    ) = FilterChip(
        selected = selected,
        onClick = onClick as () -> Unit,
        label = label as @Composable () -> Unit,
        modifier = modifier ?: Modifier,
        enabled = true,
        leadingIcon = leadingIcon as (@Composable () -> Unit)?,
        trailingIcon = trailingIcon as (@Composable () -> Unit)?,
        shape = shape ?: FilterChipDefaults.shape,
        colors = colors ?: FilterChipDefaults.filterChipColors(),
        elevation = elevation ?: FilterChipDefaults.filterChipElevation(),
        border = border ?: FilterChipDefaults.filterChipBorder(enabled = true, selected = selected),
        interactionSource = interactionSource
    )
}
