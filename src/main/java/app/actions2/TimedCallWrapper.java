/*
 * Replays JsonRenderer.renderIcon with the stored name, colour and size, using the stored
 * changed flags with their lowest bit set as the flags; the incoming flag is only type-checked.
 */
package app.actions2;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TimedCallWrapper implements Function2<Object, Object, Object> {
    public final String name;
    public final long color;
    public final float sizeDp;
    public final int changed;

    public TimedCallWrapper(String name, long color, float sizeDp, int changed) {
        this.name = name;
        this.color = color;
        this.sizeDp = sizeDp;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // For example, a stored changed of 0 gives 1 before updateChangedFlags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        JsonRenderer.renderIcon(name, color, sizeDp, composer, flags);
        return Unit.INSTANCE;
    }
}
