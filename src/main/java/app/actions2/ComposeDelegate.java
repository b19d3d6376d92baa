/*
 * Composable adapter that renders either ComposeHelpers.Toolbar or ComposeHelpers.Label with the
 * same name, visibility and flags, picked by mode.
 */
package app.actions2;

import androidx.compose.runtime.Composer;

import app.ui.screens.ComposeHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeDelegate implements Function2<Object, Object, Object> {
    public final int flags;
    public final String name;
    public final boolean visible;
    public final int mode;

    /**
     * The constructor takes (name, visible, flags, mode), which differs from the field order; the
     * order of the assignments has no effect.
     */
    public ComposeDelegate(String name, boolean visible, int flags, int mode) {
        this.mode = mode;
        this.name = name;
        this.visible = visible;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Only mode 0 selects Toolbar. Every other value, negatives included, falls through to
        // Label.
        switch (this.mode) {
            case 0:
                // flags | 1 forces the lowest bit on before updateChangedFlags, so flags 0 and 1 both become
                // 1.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ComposeHelpers.Toolbar(this.name, this.visible, composer, changed);
                return Unit.INSTANCE;
            default:
                int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ComposeHelpers.Label(this.name, this.visible, composer, changed1);
                return Unit.INSTANCE;
        }
    }
}
