/*
 * Re-invokes one of two content composables with the arguments and change flags captured when the
 * body was created. Id 0 calls showTabContent and any other id calls showJsonContent. Both paths
 * set bit 0 of the captured flags and pass them through updateChangedFlags before the call.
 */
package app.alerts;

import app.tutoring.ContentTab;

import app.ui.screens.ComposeHelpers;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import androidx.compose.foundation.layout.PaddingValues;

import org.json.JSONObject;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DelegatingContent implements Function2<Object, Object, Object> {
    public final int $id;
    public final Object $value;
    public final boolean $value$1;
    /**
     * Its type depends on $id: a ValueHolder for id 0 and a Function0 otherwise. $value is
     * likewise a ContentTab or a JSONObject.
     */
    public final Object $value$2;
    public final int $$changed;
    
    public DelegatingContent(Object value, boolean flag, Object value2, int changed, int id) {
        this.$id = id;
        this.$value = value;
        this.$value$1 = flag;
        this.$value$2 = value2;
        this.$$changed = changed;
    }
    
    @Override
    public final Object invoke(Object first, Object second) {
        Composer $composer;
        int $changed;
        int i;
        switch (this.$id) {
            case 0:
                $composer = (Composer)first;
                ((Integer)second).intValue();
                // For example, captured flags 8 become 9. The unboxed second argument is discarded
                // but must still be an Integer.
                $changed = $$changed | 1;
                i = RecomposeScopeImplKt.updateChangedFlags($changed);
                ComposeHelpers.showTabContent(
                        (ContentTab)$value,
                        $value$1,
                        (PaddingValues)$value$2,
                        $composer,
                        i
                );
                return Unit.INSTANCE;
            default:
                $composer = (Composer)first;
                ((Integer)second).intValue();
                $changed = $$changed | 1;
                i = RecomposeScopeImplKt.updateChangedFlags($changed);
                ComposeHelpers.showJsonContent(
                        (JSONObject)$value,
                        $value$1,
                        (Function0)$value$2,
                        $composer,
                        i
                );
                return Unit.INSTANCE;
        }
    }
}
