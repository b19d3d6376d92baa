/* Stands for the Compose runtime statics Updater.set (X) and RecomposeScopeImplKt.updateChangedFlags (b0). */
package J;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.Objects;
import kotlin.jvm.functions.Function2;

public final class d_2 {
    private d_2() {}

    /** Updater.set: applies block to the node only when value is new to this slot. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void X(Composer composer, Object value, Function2 block) {
        if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }

    public static int b0(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
