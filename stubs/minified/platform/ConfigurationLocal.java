/* Stands for androidx.compose.ui.platform.LocalConfiguration, whose value is handed on in a ConfigurationHolder. */
package platform;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class ConfigurationLocal {
    public static final ProvidableCompositionLocal<ConfigurationHolder> INSTANCE =
            CompositionLocalKt.compositionLocalWithComputedDefaultOf(scope -> new ConfigurationHolder(
                    scope.getCurrentValue(AndroidCompositionLocals_androidKt.getLocalConfiguration())));

    private ConfigurationLocal() {}
}
