/*
 * Replays JsonRenderer.renderIcon with the stored string, long and float, using the stored
 * $changed with its lowest bit set as the flags; the incoming flag is only type-checked.
 */
package app.actions2;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TimedCallWrapper implements Function2<Object, Object, Object> {
    public final String state;
    public final long value;
    public final float density;
    public final int $changed;

    public TimedCallWrapper(String state, long value, float density, int $changed) {
        this.state = state;
        this.value = value;
        this.density = density;
        this.$changed = $changed;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer composer = (Composer) $composer;
        ((Integer) $changed).getClass();
        // For example, a stored $changed of 0 gives 1 before updateChangedFlags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        JsonRenderer.renderIcon(state, value, density, composer, flags);
        return Unit.INSTANCE;
    }
}
