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
        int mode = this.mode;
        Composer composer = (Composer) composerArg;
        switch (mode) {
            case 0:
                String title = this.title;
                boolean enabled = this.enabled;
                Function0 onClick = this.onClick;
                // The stored flags get bit 0 set before updateChangedFlags; for example, 2 becomes 3 and 3
                // stays 3.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                app.actions2.ComposeBridge.Header(title, enabled, onClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                String title2 = this.title;
                boolean enabled2 = this.enabled;
                Function0 onClick2 = this.onClick;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                app.actions2.ComposeBridge.Footer(title2, enabled2, onClick2, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
