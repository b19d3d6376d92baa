/* Stands for androidx.compose.material3.ProgressIndicatorKt (b = indeterminate CircularProgressIndicator, compiled form). */
package G;

import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import java.lang.invoke.MethodHandle;
import mangled.Mangled;

public final class h2_2 {
    private static final MethodHandle INDICATOR = Mangled.find(ProgressIndicatorKt.class, "CircularProgressIndicator-LxG7B9w",
            Modifier.class, long.class, float.class, long.class, int.class, Composer.class, int.class, int.class);

    private h2_2() {}

    public static void b(Modifier modifier, long color, float strokeWidth, long trackColor, int strokeCap, Composer composer,
            int changed, int defaults) {
        try {
            INDICATOR.invokeExact(modifier, color, strokeWidth, trackColor, strokeCap, composer, changed, defaults);
        } catch (Throwable thrown) {
            throw Mangled.rethrow(thrown);
        }
    }
}
