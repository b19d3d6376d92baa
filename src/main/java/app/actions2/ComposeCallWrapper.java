/*
 * Composable adapter that forwards name, title, the items list, subtitle, label and action to
 * ComposeBridge.Dialog.
 */
package app.actions2;

import androidx.compose.runtime.Composer;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeCallWrapper implements Function2<Object, Object, Object> {
    public final String name;
    public final String title;
    public final ArrayList items;
    public final String subtitle;
    public final String label;
    public final Function1 action;
    public final int flags;

    public ComposeCallWrapper(String name, String title, ArrayList items, String subtitle, String label, Function1 action, int flags) {
        this.name = name;
        this.title = title;
        // The ArrayList is stored by reference, so changes the caller makes to it later show up in
        // the next call to invoke.
        this.items = items;
        this.subtitle = subtitle;
        this.label = label;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Only flags feeds the changed-flags argument, with bit 0 forced on; for example, 8
        // becomes 9.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        app.actions2.ComposeBridge.Dialog(this.name, this.title, this.items, this.subtitle, this.label, this.action, composer, changed);
        return Unit.INSTANCE;
    }
}
