/* Stands for androidx.compose.foundation.lazy: LazyListScope's item/items $default bridges (h_2.Y, h_2.a0) and LazyItemScope (d_2). */
@file:Suppress("UNCHECKED_CAST")

package s

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

typealias d_2 = LazyItemScope

object h_2 {
    /** item(key, contentType = null, content); mask bit 0 defaults the key. */
    @JvmStatic
    fun Y(scope: LazyListScope, key: Any?, content: Function3<*, *, *, *>, mask: Int) =
        scope.item(if (mask and 1 != 0) null else key, null, content as @Composable LazyItemScope.() -> Unit)

    /** items(count, key = null, contentType = { null }, itemContent). */
    @JvmStatic
    fun a0(scope: LazyListScope, count: Int, itemContent: Function4<*, *, *, *, *>) =
        scope.items(count, null, { null }, itemContent as @Composable LazyItemScope.(Int) -> Unit)
}
