/*
 * Composable re-invoker with two modes chosen by the constructor. Mode 0 calls
 * TutoringScreens.PublishPost with two strings, a float and the modifier. Mode 1 calls
 * PublishPostConfirm with the modifier, a callback, the float and a ComposableLambda.
 * titleOrOnClick and textOrContent are Object fields reused with different types and cast back
 * in invoke to match the mode.
 */
package app.tutoring;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

public final class PublishPostAction implements Function2 {
    public final int mode;
    public final float progress;
    public final Modifier modifier;
    /**
     * A String in mode 0 and a Function0 in mode 1; a mismatch with mode fails with
     * ClassCastException.
     */
    public final Object titleOrOnClick;
    public final int defaults;
    public final Object textOrContent;
    public final int changed;

    public PublishPostAction(String title, String text, float progress, Modifier modifier, int changed, int defaults) {
        this.mode = 0;
        this.titleOrOnClick = title;
        this.textOrContent = text;
        this.progress = progress;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Bit 0 of changed is set before updateChangedFlags.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TutoringScreens.PublishPost((String) this.titleOrOnClick, (String) this.textOrContent, this.progress, this.modifier, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TutoringScreens.PublishPostConfirm(this.modifier, (Function0) this.titleOrOnClick, this.progress, (ComposableLambda) this.textOrContent, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }

    public PublishPostAction(Modifier modifier, Function0 onClick, float progress, ComposableLambda content, int changed, int defaults) {
        this.mode = 1;
        this.modifier = modifier;
        this.titleOrOnClick = onClick;
        this.progress = progress;
        this.textOrContent = content;
        this.changed = changed;
        this.defaults = defaults;
    }
}
