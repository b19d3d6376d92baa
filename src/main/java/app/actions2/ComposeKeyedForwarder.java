/*
 * Composable adapter whose target is fixed by the constructor used. The i0.f_2 constructor gives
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
    public final String key;
    public final long pollInterval;
    public final int mode;
    public final Object value;

    /**
     * mode is fixed at 0 here, which matches the i0.f_2 and Function0 casts in the first branch.
     */
    public ComposeKeyedForwarder(ImageVector value, String key, long pollInterval, Function0 callback, int flags) {
        this.mode = 0;
        this.value = value;
        this.key = key;
        this.pollInterval = pollInterval;
        this.callback = callback;
        this.flags = flags;
    }

    /**
     * The argument order differs from the other constructor: key comes first, value second, and
     * the callback is a Modifier. mode 1 matches the String and Modifier casts in the default branch.
     */
    public ComposeKeyedForwarder(String key, String value, long pollInterval, Modifier callback, int flags) {
        this.mode = 1;
        this.key = key;
        this.value = value;
        this.pollInterval = pollInterval;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) composerArg;
                Object value = this.value;
                String key = this.key;
                long pollInterval = this.pollInterval;
                Object callback = this.callback;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ComposeHelpers.Field((ImageVector) value, key, pollInterval, (Function0) callback, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                String key2 = this.key;
                Object value2 = this.value;
                // key goes first and value second, mirroring this constructor's order;
                // pollInterval is passed unchanged.
                JsonRenderer.render(key2, (String) value2, this.pollInterval, (Modifier) this.callback, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
