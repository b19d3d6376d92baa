/*
 * Stores the arguments for one of two calls and replays them on invoke: index 0 calls
 * ScreenHelpers.IconEntry, and any other index calls AppLog.StyledTile.
 */
package app.actions2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.screens.ScreenHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeCallbackLambda implements Function2<Object, Object, Object> {
    public final int index;
    public final ImageVector icon;
    public final String name;
    /**
     * Typed as Object because its cast depends on index: Brush for index 0, TileStyle otherwise;
     * an object of the other type makes invoke throw ClassCastException.
     */
    public final Object value;
    public final Function0 callback;
    public final int changed;

    public ComposeCallbackLambda(ImageVector icon, String name, Object value, Function0 callback, int changed, int index) {
        this.index = index;
        this.icon = icon;
        this.name = name;
        this.value = value;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int flags;
        switch (this.index) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Flags are changed with bit 0 set, passed through updateChangedFlags; for example 2 becomes
                // 3 first.
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ScreenHelpers.IconEntry(this.icon, this.name, (Brush) this.value, this.callback, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AppLog.StyledTile(this.icon, this.name, (TileStyle) this.value, this.callback, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
