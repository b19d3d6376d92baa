/*
 * Composable re-invoker whose mode, given explicitly to the constructor, picks the target: 0 calls
 * TutoringScreens.SheetDismiss, 1 calls SheetDismissWithAction, and any other value calls
 * ComposeStateKt.bindState. All three receive the captured string, flag, function and default
 * mask, with bit 0 of $$changed set before updateChangedFlags.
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
    public final boolean $block;
    /**
     * Typed as the general kotlin.Function because modes 0 and 1 cast it to Function0 and other
     * modes to Function2. Building with the wrong kind throws ClassCastException on invoke.
     */
    public final Function $color;
    public final int $$changed;
    public final int $$default;
    public final String $$dirty;

    public SheetDismissAction(String str, boolean block, Function function, int i, int defaults, int mode) {
        this.mode = mode;
        this.$$dirty = str;
        this.$block = block;
        this.$color = function;
        this.$$changed = i;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int defaults = this.$$default;
                TutoringScreens.SheetDismiss(this.$$dirty, this.$block, (Function0) this.$color, composer, updateChangedFlags, defaults);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int defaults2 = this.$$default;
                TutoringScreens.SheetDismissWithAction(this.$$dirty, this.$block, (Function0) this.$color, composer2, updateChangedFlags2, defaults2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int defaults3 = this.$$default;
                // For example, mode 2 with a Function2 in $color ends up here, and so would mode
                // 5.
                ComposeStateKt.bindState(this.$$dirty, this.$block, (Function2) this.$color, composer3, updateChangedFlags3, defaults3);
                return Unit.INSTANCE;
        }
    }
}
