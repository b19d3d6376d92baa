/* Stands for kotlin.ranges.IntRange, iterated through z2.c_2. */
package z2;

import kotlin.ranges.IntRange;

public final class b_2 {
    public final IntRange range;

    public b_2(IntRange range) {
        this.range = range;
    }

    public c_2 iterator() {
        return new c_2(range.iterator());
    }
}
