/* Stands for the read of the screen density from a Configuration. */
package units;

import android.content.res.Configuration;

public final class LocalConfigurationKt {
    private LocalConfigurationKt() {}

    public static int densityOf(Configuration configuration) {
        return configuration.densityDpi;
    }
}
