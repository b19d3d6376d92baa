/* Stands for androidx.compose.foundation.lazy.LazyListScope's item/items $default bridges (Y, a0). */
package s;

import androidx.compose.foundation.lazy.LazyListScope;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class h_2 {
    private h_2() {}

    /** item(key, contentType = null, content); mask bit 0 defaults the key. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void Y(LazyListScope scope, Object key, Function3 content, int mask) {
        scope.item((mask & 1) != 0 ? null : key, null, content);
    }

    /** items(count, key = null, contentType = { null }, itemContent). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a0(LazyListScope scope, int count, Function4 itemContent) {
        scope.items(count, null, index -> null, itemContent);
    }
}
