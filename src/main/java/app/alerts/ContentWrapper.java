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
    public final boolean $value$1;
    public final Function2 $value$2;
    public final int $$changed;
    public final int $id;
    
    public ContentWrapper(boolean flag, Function2 val2, int changed, int id) {
        this.$value$1 = flag;
        this.$value$2 = val2;
        this.$$changed = changed;
        this.$id = id;
    }
    
    @Override
    public final Object invoke(Object first, Object second) {
        Composer $composer = (Composer)first;
        ((Integer)second).intValue();
        int $changed = $$changed | 1;
        int i = RecomposeScopeImplKt.updateChangedFlags($changed);
        // Unlike the other bodies here, $id is not a selector; it is forwarded as the last
        // argument.
        ComposeHelpers.showCheckbox($value$1, $value$2, $composer, i, $id);
        return Unit.INSTANCE;
    }
}
