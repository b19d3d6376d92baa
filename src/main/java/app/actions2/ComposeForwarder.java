/*
 * Composable adapter that renders ComposeBridge.Header for mode 0 and ComposeBridge.Footer for any
 * other mode, passing the same title, enabled flag and click action to either.
 */
package app.actions2;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeForwarder implements Function2<Object, Object, Object> {
    public final int flags;
    public final boolean enabled;
    public final Function0 onClick;
    public final String title;
    public final int mode;

    /**
     * The caller supplies mode, so one class serves both header and footer. onClick is passed
     * through as is and never invoked here.
     */
    public ComposeForwarder(String title, boolean enabled, Function0 onClick, int flags, int mode) {
        this.mode = mode;
        this.title = title;
        this.enabled = enabled;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        switch (this.mode) {
            case 0:
                // The stored flags get bit 0 set before updateChangedFlags; for example, 2 becomes 3 and 3
                // stays 3.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                app.actions2.ComposeBridge.Header(this.title, this.enabled, this.onClick, composer, changed);
                return Unit.INSTANCE;
            default:
                int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                app.actions2.ComposeBridge.Footer(this.title, this.enabled, this.onClick, composer, changed1);
                return Unit.INSTANCE;
        }
    }
}
