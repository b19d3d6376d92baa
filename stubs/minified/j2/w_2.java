/* Stands for kotlin.collections.MapsKt (e0 = mapOf(pair)). */
package j2;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class w_2 {
    private w_2() {}

    public static <K, V> Map<K, V> e0(Pair<? extends K, ? extends V> pair) {
        return MapsKt.mapOf(pair);
    }
}
