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
    public final ImageVector icon;
    public final String title;
    public final long background;
    public final long color;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public ContentCallWrapper(ImageVector icon, String title, long background, long color,
                              Function0 onClick, int changed, int defaults) {
        this.icon = icon;
        this.title = title;
        this.background = background;
        this.color = color;
        this.onClick = onClick;
        // changed holds the constructor's changed flags, and invoke sets its lowest bit before passing it
        // through updateChangedFlags.
        this.changed = changed;
        // defaults is passed unchanged as the last argument of AppLog.logContent.
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // For example, a stored changed of 4 becomes 5 before updateChangedFlags is applied.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        AppLog.logContent(icon, title, background, color, onClick, composer, flags, defaults);
        return Unit.INSTANCE;
    }
}
