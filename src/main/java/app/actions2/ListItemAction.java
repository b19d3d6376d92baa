/*
 * Acts on one list position, with the meaning of target chosen by index: 0 treats it as a
 * JSONObject to open, 1 as a JSONArray to shrink and save, and any other value as a MutableIntState that
 * receives position through setIntValue.
 */
package app.actions2;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;

import app.tutoring.AppRouter;
import app.tutoring.CourseRoute;
import app.tutoring.ReservationCancel;
import app.ui.screens.ComposeHelpers;
import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.jvm.functions.Function0;

public final class ListItemAction implements Function0<Object> {
    public final int index;
    public final Object target;
    public final int position;

    public ListItemAction(int position, int index, Object target) {
        this.index = index;
        this.target = target;
        this.position = position;
    }

    /**
     * This shorter constructor fixes index at 2, which reaches the default branch.
     */
    public ListItemAction(int position, MutableIntState target) {
        this.index = 2;
        this.position = position;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int position = this.position;
        Object target = this.target;
        switch (this.index) {
            default: {
                ((MutableIntState) target).setIntValue(position);
                return unit;
            }
            case 1: {
                ((JSONArray) target).remove(position);
                ReferenceStore.save();
                return unit;
            }
            case 0: {
                JSONObject item = (JSONObject) target;
                // A non-null item opens its course by slug, empty when absent; a null item instead
                // opens ReservationCancel with position as its argument.
                if (item != null) {
                    String slug = ComposeHelpers.stringOrNull("slug", item);
                    AppRouter.navigate(new CourseRoute(slug == null ? "" : slug));
                } else {
                    AppRouter.navigate(new ReservationCancel(position));
                }
                return unit;
            }
        }
    }
}
