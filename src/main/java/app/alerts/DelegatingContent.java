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
    public final int id;
    public final Object content;
    public final boolean selected;
    /**
     * Its type depends on id: a PaddingValues for id 0 and a Function0 otherwise. content is
     * likewise a ContentTab or a JSONObject.
     */
    public final Object paddingOrOnClick;
    public final int changed;
    
    public DelegatingContent(Object content, boolean selected, Object paddingOrOnClick, int changed, int id) {
        this.id = id;
        this.content = content;
        this.selected = selected;
        this.paddingOrOnClick = paddingOrOnClick;
        this.changed = changed;
    }
    
    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer;
        int flags;
        int updatedFlags;
        switch (this.id) {
            case 0:
                composer = (Composer)first;
                ((Integer)second).intValue();
                // For example, captured flags 8 become 9. The unboxed second argument is discarded
                // but must still be an Integer.
                flags = changed | 1;
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
                ComposeHelpers.showTabContent(
                        (ContentTab)content,
                        selected,
                        (PaddingValues)paddingOrOnClick,
                        composer,
                        updatedFlags
                );
                return Unit.INSTANCE;
            default:
                composer = (Composer)first;
                ((Integer)second).intValue();
                flags = changed | 1;
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
                ComposeHelpers.showJsonContent(
                        (JSONObject)content,
                        selected,
                        (Function0)paddingOrOnClick,
                        composer,
                        updatedFlags
                );
                return Unit.INSTANCE;
        }
    }
}
