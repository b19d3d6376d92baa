/* Stands for R8's outline class under its other name (the same as B.j_2). */
package outline;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class Outlines {
    private Outlines() {}

    @SuppressWarnings("rawtypes")
    public static void setHash(int hash, Composer composer, int value, Function2 setter) {
        B.j_2.u(hash, composer, value, setter);
    }

    public static Object nestedGroups(int outerKey, int innerKey, Composer composer) {
        return B.j_2.d(outerKey, innerKey, composer);
    }

    public static Object nextGroup(Composer composer, boolean isNode, int key) {
        return B.j_2.f(composer, isNode, key);
    }
}
