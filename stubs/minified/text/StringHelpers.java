/* Stands for kotlin.text.StringsKt (startsWith, case-sensitive). */
package text;

import kotlin.text.StringsKt;

public final class StringHelpers {
    private StringHelpers() {}

    public static boolean startsWith(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }
}
