/* Stands for androidx.compose.foundation.layout: ColumnScope (x_2, a = align) and PaddingValuesImpl (c0_2). */
package r

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

typealias x_2 = ColumnScope

fun x_2.a(modifier: Modifier, alignment: Alignment.Horizontal): Modifier = modifier.align(alignment)

fun c0_2(start: Float, top: Float, end: Float, bottom: Float): PaddingValues = PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
