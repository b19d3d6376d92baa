/*
 * Holds the arguments for one ScreenHelpers.TwoLineButton call and replays them when invoked with
 * a composer object and an Integer, returning Unit.INSTANCE.
 */
package app.actions2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.screens.ScreenHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeRouteLambda implements Function2<Object, Object, Object> {
    public final ImageVector icon;
    public final String title;
    public final String subtitle;
    public final long color;
    public final long contentColor;
    public final Function0 onClick;
    public final int changed;

    public ComposeRouteLambda(ImageVector icon, String title, String subtitle, long color, long contentColor, Function0 onClick, int changed) {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.color = color;
        this.contentColor = contentColor;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The stored changed value with its lowest bit forced on (4 becomes 5, 5 stays 5) goes
        // through updateChangedFlags, and the result is the flags argument of TwoLineButton.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ScreenHelpers.TwoLineButton(this.icon, this.title, this.subtitle, this.color, this.contentColor, this.onClick, composer, flags);
        return Unit.INSTANCE;
    }
}
