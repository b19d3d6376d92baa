/* Stands for androidx.compose.ui.graphics.Color.Companion (c = White, f = Transparent), as packed colours. */
package c0;

import androidx.compose.ui.graphics.ColorKt;

public final class v_2 {
    public static final long c = ColorKt.Color(0xFFFFFFFFL);
    public static final long f = ColorKt.Color(0x00000000L);

    private v_2() {}
}
