/*
 * Replays one ComposeHelpers call with the stored JSON, callback and derived flags: index 0 gives
 * ActionRow, 1 gives ActionCard, and every other value ActionTile.
 */
package app.actions2;

import androidx.compose.runtime.Composer;

import app.ui.screens.ComposeHelpers;
import org.json.JSONObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeNavLambda implements Function2<Object, Object, Object> {
    public final int index;
    public final JSONObject json;
    /**
     * Handed unchanged to the chosen ComposeHelpers function; this class never calls it itself.
     */
    public final Function0 callback;
    public final int changed;

    public ComposeNavLambda(JSONObject json, Function0 callback, int changed, int index) {
        this.index = index;
        this.json = json;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int flags;
        switch (this.index) {
            default: {
                // Like the other branches, it ORs 1 into changed before updateChangedFlags, so 0 becomes 1.
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComposeHelpers.ActionTile(this.json, this.callback, composer, flags);
                break;
            }
            case 1: {
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComposeHelpers.ActionCard(this.json, this.callback, composer, flags);
                break;
            }
            case 0: {
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComposeHelpers.ActionRow(this.json, this.callback, composer, flags);
            }
        }
        return Unit.INSTANCE;
    }
}
