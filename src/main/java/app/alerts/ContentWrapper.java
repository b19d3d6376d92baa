/*
 * Re-invokes showCheckbox with its captured flag, content and flags, setting bit 0 of the flags
 * before updateChangedFlags.
 */
package app.alerts;

import app.ui.screens.ComposeHelpers;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ContentWrapper implements Function2<Object, Object, Object> {
    public final boolean checked;
    public final Function2 content;
    public final int changed;
    public final int defaults;
    
    public ContentWrapper(boolean checked, Function2 content, int changed, int defaults) {
        this.checked = checked;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }
    
    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer)first;
        ((Integer)second).intValue();
        int flags = changed | 1;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
        // Unlike the other bodies here, defaults is not a selector; it is forwarded as the last
        // argument.
        ComposeHelpers.showCheckbox(checked, content, composer, updatedFlags, defaults);
        return Unit.INSTANCE;
    }
}
