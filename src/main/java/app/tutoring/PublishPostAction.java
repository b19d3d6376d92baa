/*
 * Composable re-invoker with two modes chosen by the constructor. Mode 0 calls
 * TutoringScreens.PublishPost with two strings, a float and the state. Mode 1 calls
 * PublishPostConfirm with the state, a callback, the float and a ComposableLambda. $$changed and $$dirty are
 * Object fields reused with different types and cast back in invoke to match the mode.
 */
package app.tutoring;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

public final class PublishPostAction implements Function2 {
    public final int mode;
    public final float $either;
    public final Modifier $state;
    /**
     * A String in mode 0 and a Function0 in mode 1; a mismatch with mode fails with
     * ClassCastException.
     */
    public final Object $$changed;
    public final int $$default;
    public final Object $$dirty;
    public final int $$dirty1;

    public PublishPostAction(String str, String str2, float f, Modifier state, int i, int defaults) {
        this.mode = 0;
        this.$$changed = str;
        this.$$dirty = str2;
        this.$either = f;
        this.$state = state;
        this.$$dirty1 = i;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // $$dirty1, not $$changed, holds the changed flags here; bit 0 is set before
                // updateChangedFlags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$dirty1 | 1);
                int i = this.$$default;
                TutoringScreens.PublishPost((String) this.$$changed, (String) this.$$dirty, this.$either, this.$state, composer, updateChangedFlags, i);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$dirty1 | 1);
                int defaults = this.$$default;
                TutoringScreens.PublishPostConfirm(this.$state, (Function0) this.$$changed, this.$either, (ComposableLambda) this.$$dirty, composer2, updateChangedFlags2, defaults);
                return Unit.INSTANCE;
        }
    }

    public PublishPostAction(Modifier state, Function0 function0, float f, ComposableLambda themeSpec, int i, int defaults) {
        this.mode = 1;
        this.$state = state;
        this.$$changed = function0;
        this.$either = f;
        this.$$dirty = themeSpec;
        this.$$dirty1 = i;
        this.$$default = defaults;
    }
}
