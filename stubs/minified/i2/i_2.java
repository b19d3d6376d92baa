/* Stands for kotlin.Result (a = exceptionOrNull of a result value: the Throwable of a Result.Failure, else null). */
package i2;

import kotlin.Result;

public final class i_2 {
    private i_2() {}

    public static Throwable a(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
