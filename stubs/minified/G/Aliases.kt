/* Stands for androidx.compose.material3.ColorScheme (p0_2; d = its fourth colour, onPrimaryContainer, packed). */
package G

typealias p0_2 = androidx.compose.material3.ColorScheme

val p0_2.d: Long get() = onPrimaryContainer.value.toLong()
