/*
 * Composable adapter whose target is fixed by the constructor used. The ImageVector constructor gives
 * mode 0 and calls ComposeHelpers.Field, and the String constructor gives mode 1 and calls
 * JsonRenderer.render. value and callback are stored as Object so both shapes fit in one class,
 * and invoke casts them back.
 */
package app.actions2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.ui.screens.ComposeHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeKeyedForwarder implements Function2<Object, Object, Object> {
    public final int flags;
    public final Object callback;
    public final String label;
    public final long color;
    public final int mode;
    public final Object value;

    /**
     * mode is fixed at 0 here, which matches the ImageVector and Function0 casts in the first branch.
     */
    public ComposeKeyedForwarder(ImageVector value, String label, long color, Function0 callback, int flags) {
        this.mode = 0;
        this.value = value;
        this.label = label;
        this.color = color;
        this.callback = callback;
        this.flags = flags;
    }

    /**
     * The argument order differs from the other constructor: label comes first, value second, and
     * the callback is a Modifier. mode 1 matches the String and Modifier casts in the default branch.
     */
    public ComposeKeyedForwarder(String label, String value, long color, Modifier modifier, int flags) {
        this.mode = 1;
        this.label = label;
        this.value = value;
        this.color = color;
        this.callback = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        switch (this.mode) {
            case 0:
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ComposeHelpers.Field((ImageVector) this.value, this.label, this.color, (Function0) this.callback, composer, changed);
                return Unit.INSTANCE;
            default:
                // label goes first and value second, mirroring this constructor's order;
                // color is passed unchanged.
                JsonRenderer.render(this.label, (String) this.value, this.color, (Modifier) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
