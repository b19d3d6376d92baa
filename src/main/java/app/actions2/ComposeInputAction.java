/*
 * Composable adapter that forwards its eight stored values to ComposeBridge.InputField, with the
 * composer cast from the first argument; the second argument is never read.
 */
package app.actions2;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeInputAction implements Function2<Object, Object, Object> {
    public final String label;
    public final Function1 action;
    public final String text;
    public final String hint;
    public final int maxLength;
    public final boolean enabled;
    public final int flags;
    public final int style;

    public ComposeInputAction(String label, Function1 action, String text, String hint, int maxLength, boolean enabled, int flags, int style) {
        this.label = label;
        this.action = action;
        this.text = text;
        this.hint = hint;
        this.maxLength = maxLength;
        this.enabled = enabled;
        this.flags = flags;
        this.style = style;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The field flags, not style, is ORed with 1 and passed through updateChangedFlags. For
        // example, flags 6 becomes 7 before that call. style is passed unchanged as the last
        // argument.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        app.actions2.ComposeBridge.InputField(this.label, this.action, this.text, this.hint, this.maxLength, this.enabled, composer, changed, this.style);
        return Unit.INSTANCE;
    }
}
