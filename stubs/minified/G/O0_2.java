/* Stands for androidx.compose.material3.IconKt (a = Icon(ImageVector, ...), compiled form). */
package G;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import java.lang.invoke.MethodHandle;
import mangled.Mangled;

public final class O0_2 {
    private static final MethodHandle ICON = Mangled.find(IconKt.class, "Icon-ww6aTOc", ImageVector.class, String.class,
            Modifier.class, long.class, Composer.class, int.class, int.class);

    private O0_2() {}

    public static void a(ImageVector imageVector, String contentDescription, Modifier modifier, long tint, Composer composer,
            int changed, int defaults) {
        try {
            ICON.invokeExact(imageVector, contentDescription, modifier, tint, composer, changed, defaults);
        } catch (Throwable thrown) {
            throw Mangled.rethrow(thrown);
        }
    }
}
