/* Stands for androidx.compose.ui.Modifier as the Kotlin code names it (q_2). */
package V

typealias q_2 = androidx.compose.ui.Modifier
