/*
 * Replays AppLog.logContent with the seven stored values when invoked with a composer. Only the
 * composer is taken from the call; the flags come from the stored values.
 */
package app.actions2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ContentCallWrapper implements Function2<Object, Object, Object> {
    public final ImageVector system;
    public final String qAs;
    public final long prof;
    public final long selection;
    public final Function0 onReply;
    public final int mask;
    public final int $changedB;

    public ContentCallWrapper(ImageVector system, String qAs, long prof, long selection,
                              Function0 onReply, int $changed, int $changedB) {
        this.system = system;
        this.qAs = qAs;
        this.prof = prof;
        this.selection = selection;
        this.onReply = onReply;
        // mask holds the constructor's $changed, and invoke sets its lowest bit before passing it
        // through updateChangedFlags.
        this.mask = $changed;
        // $changedB is passed unchanged as the last argument of AppLog.logContent.
        this.$changedB = $changedB;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer composer = (Composer) $composer;
        ((Integer) $changed).getClass();
        // For example, a stored mask of 4 becomes 5 before updateChangedFlags is applied.
        int flags = RecomposeScopeImplKt.updateChangedFlags(mask | 1);
        AppLog.logContent(system, qAs, prof, selection, onReply, composer, flags, $changedB);
        return Unit.INSTANCE;
    }
}
