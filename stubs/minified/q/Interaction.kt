/* Stands for androidx.compose.foundation.interaction.MutableInteractionSourceImpl (j_2(), the MutableInteractionSource() factory). */
package q

import androidx.compose.foundation.interaction.MutableInteractionSource

typealias j_2 = MutableInteractionSource

fun j_2(): MutableInteractionSource = MutableInteractionSource()
