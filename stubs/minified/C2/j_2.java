/* Stands for kotlin.text.StringsKt (l0 = isBlank, A0 = trim, y0 = take with its arguments swapped). */
package C2;

import kotlin.text.StringsKt;

public final class j_2 {
    private j_2() {}

    public static boolean l0(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static CharSequence A0(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static String y0(int n, String text) {
        return StringsKt.take(text, n);
    }
}
