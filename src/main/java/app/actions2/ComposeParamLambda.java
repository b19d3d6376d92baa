/*
 * Replays one of three calls that each take text, a value, the composer, flags and defaults: index
 * 0 calls ComposeBridge.TitledText, 1 calls JsonRenderer.LabelValue, and any other index calls
 * Sections.Section.
 */
package app.actions2;

import androidx.compose.runtime.Composer;

import app.tutoring.Sections;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeParamLambda implements Function2<Object, Object, Object> {
    public final int index;
    public final String text;
    /**
     * Cast to String for indices 0 and 1 and to Function2 otherwise, so the caller must match the
     * object to the index.
     */
    public final Object value;
    public final int changed;
    public final int defaults;

    public ComposeParamLambda(String text, Object value, int changed, int defaults, int index) {
        this.index = index;
        this.text = text;
        this.value = value;
        this.changed = changed;
        // Passed on as the last argument unchanged, unlike changed, which has 1 ORed in and goes
        // through updateChangedFlags.
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int flags;
        switch (this.index) {
            default: {
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Sections.Section(this.text, (Function2) this.value, composer, flags, this.defaults);
                break;
            }
            case 1: {
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                JsonRenderer.LabelValue(this.text, (String) this.value, composer, flags, this.defaults);
                break;
            }
            case 0: {
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComposeBridge.TitledText(this.text, (String) this.value, composer, flags, this.defaults);
            }
        }
        return Unit.INSTANCE;
    }
}
