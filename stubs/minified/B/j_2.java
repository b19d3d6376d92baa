/* Stands for R8's outline class (also named outline.Outlines): composer sequences and a string concatenation shared by many call sites. */
package B;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class j_2 {
    private j_2() {}

    /** Stores the compound key hash and applies it to the node (the tail of the inlined Layout). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void u(int hash, Composer composer, int value, Function2 setter) {
        composer.updateRememberedValue(hash);
        composer.apply(value, setter);
    }

    /** Opens two replace groups and reads the slot. */
    public static Object d(int outerKey, int innerKey, Composer composer) {
        composer.startReplaceGroup(outerKey);
        composer.startReplaceGroup(innerKey);
        return composer.rememberedValue();
    }

    /** Ends the current replace group, opens the next and reads the slot. */
    public static Object f(Composer composer, boolean isNode, int key) {
        if (isNode) {
            composer.endNode();
        } else {
            composer.endReplaceGroup();
        }
        composer.startReplaceGroup(key);
        return composer.rememberedValue();
    }

    public static String x(String a, String b) {
        return a + b;
    }
}
