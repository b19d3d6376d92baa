/* Stands for kotlin.ranges.IntProgressionIterator (g = hasNext, a() = nextInt()). */
package z2;

import kotlin.collections.IntIterator;

public final class c_2 {
    public final IntIterator iterator;
    public boolean g;

    public c_2(IntIterator iterator) {
        this.iterator = iterator;
        this.g = iterator.hasNext();
    }

    public int a() {
        int next = iterator.nextInt();
        g = iterator.hasNext();
        return next;
    }
}
