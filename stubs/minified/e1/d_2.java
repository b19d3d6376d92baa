/* Stands for an icon composable (icon, size in dp, tint) drawn with the material3 Icon; the two defaulted slots are unused. */
package e1;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class d_2 {
    private d_2() {}

    public static void t(ImageVector icon, int size, long tint, Object unused3, Object unused4, Composer composer, int changed,
            int defaults) {
        G.O0_2.a(icon, null, androidx.compose.foundation.layout.c_2.l(Modifier.Companion, size), tint, composer, 0, 0);
    }
}
