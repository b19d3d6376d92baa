/*
 * Replays JsonRenderer.renderCard with the stored JSON and width fraction, using the stored changed
 * flags with their lowest bit set as the flags.
 */
package app.actions2;

import androidx.compose.runtime.Composer;

import org.json.JSONObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class VolumeCallWrapper implements Function2<Object, Object, Object> {
    public final JSONObject json;
    public final float widthFraction;
    public final int changed;

    public VolumeCallWrapper(JSONObject json, float widthFraction, int changed) {
        this.json = json;
        this.widthFraction = widthFraction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        JsonRenderer.renderCard(json, widthFraction, composer, flags);
        return Unit.INSTANCE;
    }
}
