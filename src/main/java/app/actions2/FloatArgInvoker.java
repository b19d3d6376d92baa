/*
 * Replays JsonRenderer.renderValue with the stored kind and float, using the stored changed flags with
 * its lowest bit set as the flags.
 */
package app.actions2;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class FloatArgInvoker implements Function2<Object, Object, Object> {
    public final float accent;
    public final int kind;
    public final int changed;

    public FloatArgInvoker(float accent, int kind, int changed) {
        this.kind = kind;
        this.accent = accent;
        this.changed = changed;
    }

    @Override public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        JsonRenderer.renderValue(kind, accent, composer, flags);
        return Unit.INSTANCE;
    }
}
