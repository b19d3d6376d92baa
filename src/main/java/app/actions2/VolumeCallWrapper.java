/*
 * Replays JsonRenderer.renderCard with the stored JSON state and float, using the stored $changed
 * with its lowest bit set as the flags.
 */
package app.actions2;

import androidx.compose.runtime.Composer;

import org.json.JSONObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class VolumeCallWrapper implements Function2<Object, Object, Object> {
    public final JSONObject state;
    public final float value;
    public final int $changed;

    public VolumeCallWrapper(JSONObject state, float value, int $changed) {
        this.state = state;
        this.value = value;
        this.$changed = $changed;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer composer = (Composer) $composer;
        ((Integer) $changed).getClass();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        JsonRenderer.renderCard(state, value, composer, flags);
        return Unit.INSTANCE;
    }
}
