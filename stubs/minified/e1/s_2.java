/* Stands for kotlin.ResultKt (D0 = throwOnFailure). */
package e1;

import kotlin.ResultKt;

public final class s_2 {
    private s_2() {}

    public static void D0(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
