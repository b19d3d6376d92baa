/*
 * Composable content lambda that builds or reuses a ComposableCoroutine from its captured values
 * and passes it as the first argument to Button, along with ComposeLambdas.content. The object
 * is stored through composer.updateRememberedValue and read back through composer.rememberedValue(). It is rebuilt only when a
 * compared input changes or the stored value equals Composer.Empty.
 */
package app.actions2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.material3.ButtonKt;
import kotlin.jvm.functions.Function3;

public final class ComposableWrapper implements Function2<Object, Object, Object> {
    public final CoroutineScope scope;
    public final int width;
    public final int height;
    public final Function0 onDownload;
    public final MutableState busy;
    public final MutableState update;
    public final MutableState state;

    public ComposableWrapper(CoroutineScope scope, int width, int height, Function0 onDownload, MutableState busy, MutableState update, MutableState state) {
        this.scope = scope;
        this.width = width;
        this.height = height;
        this.onDownload = onDownload;
        this.busy = busy;
        this.update = update;
        this.state = state;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Object action;

        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When the low two bits of changedArg equal 2 and composer.getSkipping() is true, only composer.skipToGroupEnd()
        // runs and nothing is built. For example, changedArg 6 gives 6 & 3 = 2.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(251641455);
            final CoroutineScope scope = this.scope;
            // The non-short-circuit | makes all four calls run on every pass, whatever the earlier
            // ones return. Only scope, width, height and onDownload are compared; the three states
            // are not.
            boolean invalid = composer.changedInstance(scope) | composer.changed(this.width) | composer.changed(this.height) | composer.changed(this.onDownload);
            Object rememberedValue = composer.rememberedValue();
            // A stored value equal to Composer.Empty forces a new object even when no compared input
            // changed.
            if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                action = new ComposableCoroutine(scope, this.width, this.height, this.onDownload, this.busy, this.update, this.state);
                composer.updateRememberedValue(action);
            } else {
                action = rememberedValue;
            }
            Function0 block = (Function0) action;
            composer.endReplaceGroup();

            ButtonKt.Button(block, null, false, null, null, null, null, null, null, (Function3) ComposeLambdas.content, composer, 805306368, 510);
        }

        return Unit.INSTANCE;
    }
}
