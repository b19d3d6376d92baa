/*
 * Composable re-invoker whose mode, given explicitly to the constructor, picks the target: 0 calls
 * TutoringScreens.SheetDismiss, 1 calls SheetDismissWithAction, and any other value calls
 * ComposeStateKt.bindState. All three receive the captured string, flag, function and default
 * mask, with bit 0 of changed set before updateChangedFlags.
 */
package app.tutoring;

import androidx.compose.runtime.Composer;

import app.ui.screens.ComposeStateKt;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SheetDismissAction implements Function2 {
    public final int mode;
    public final boolean flag;
    /**
     * Typed as the general kotlin.Function because modes 0 and 1 cast it to Function0 and other
     * modes to Function2. Building with the wrong kind throws ClassCastException on invoke.
     */
    public final Function onClickOrContent;
    public final int changed;
    public final int defaults;
    public final String text;

    public SheetDismissAction(String text, boolean flag, Function onClickOrContent, int changed, int defaults, int mode) {
        this.mode = mode;
        this.text = text;
        this.flag = flag;
        this.onClickOrContent = onClickOrContent;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TutoringScreens.SheetDismiss(this.text, this.flag, (Function0) this.onClickOrContent, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TutoringScreens.SheetDismissWithAction(this.text, this.flag, (Function0) this.onClickOrContent, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // For example, mode 2 with a Function2 in onClickOrContent ends up here, and so
                // would mode 5.
                ComposeStateKt.bindState(this.text, this.flag, (Function2) this.onClickOrContent, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
