/* Stands for kotlin.NoWhenBranchMatchedException (the int is R8's class-merging selector). */
package coroutines;

import kotlin.NoWhenBranchMatchedException;

public final class NoBranchException extends NoWhenBranchMatchedException {
    public NoBranchException(int selector) {
        super();
    }
}
