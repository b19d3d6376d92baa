/* Stands for androidx.compose.foundation.lazy.LazyItemScope as the Kotlin code names it (d_2). */
package s

typealias d_2 = androidx.compose.foundation.lazy.LazyItemScope
