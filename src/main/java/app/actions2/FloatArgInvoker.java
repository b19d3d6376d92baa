/*
 * Replays JsonRenderer.renderValue with the stored kind and float, using the stored $changed with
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
    public final int $$changedA;

    public FloatArgInvoker(float accent, int kind, int $changed) {
        this.kind = kind;
        this.accent = accent;
        this.$$changedA = $changed;
    }

    @Override public Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        int flags = RecomposeScopeImplKt.updateChangedFlags($$changedA | 1);
        JsonRenderer.renderValue(kind, accent, composer, flags);
        return Unit.INSTANCE;
    }
}
