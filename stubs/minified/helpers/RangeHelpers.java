/* Stands for kotlin.ranges.RangesKt (until). */
package helpers;

import kotlin.ranges.RangesKt;

public final class RangeHelpers {
    private RangeHelpers() {}

    public static z2.b_2 until(int from, int to) {
        return new z2.b_2(RangesKt.until(from, to));
    }
}
