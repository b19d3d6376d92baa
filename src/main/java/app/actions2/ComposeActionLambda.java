/*
 * Renders one JSON-driven block on a composition pass, choosing the renderer by the index given at
 * construction. Each branch hands the stored JSONObject, the composer cast from the first
 * argument, and flags derived from changed to one function in JsonRenderer, ComposeHelpers,
 * LazyListContent or AppLog. The second argument must be an Integer, since it is unboxed before
 * any branch runs, and the first must be a Composer or the cast throws. Because all three fields are
 * final, the same JSON and flags reach the renderer on every call.
 */
package app.actions2;

import androidx.compose.runtime.Composer;

import app.ui.screens.ComposeHelpers;
import app.ui.screens.LazyListContent;
import org.json.JSONObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeActionLambda implements Function2<Object, Object, Object> {
    /**
     * Chooses the renderer: 0 to 16 each map to one call, while every other value, negatives
     * included, goes to AppLog.JsonSection.
     */
    public final int index;
    public final JSONObject json;
    /**
     * Only ever used as changed | 1 passed through updateChangedFlags; for example 6 becomes 7 before that
     * call.
     */
    public final int changed;

    /**
     * The argument order differs from the field order: index comes last.
     */
    public ComposeActionLambda(JSONObject json, int changed, int index) {
        this.index = index;
        this.json = json;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int flags;
        // Indices 12 and 13 both call JsonRenderer.Card, and 3 and 4 both call
        // JsonRenderer.Summary, so each of those pairs renders identically.
        switch (this.index) {
            default: {
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AppLog.JsonSection(this.json, composer, flags);
                break;
            }
            case 16: {
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LazyListContent.JsonList(this.json, composer, flags);
                break;
            }
            case 15: {
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                JsonRenderer.Banner(this.json, composer, flags);
                break;
            }
            case 14: {
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                JsonRenderer.Footer(this.json, composer, flags);
                break;
            }
            case 13: {
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                JsonRenderer.Card(this.json, composer, flags);
                break;
            }
            case 12: {
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                JsonRenderer.Card(this.json, composer, flags);
                break;
            }
            case 11: {
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                JsonRenderer.Tags(this.json, composer, flags);
                break;
            }
            case 10: {
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                JsonRenderer.Notes(this.json, composer, flags);
                break;
            }
            case 9: {
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                JsonRenderer.Links(this.json, composer, flags);
                break;
            }
            case 8: {
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                JsonRenderer.Timeline(this.json, composer, flags);
                break;
            }
            case 7: {
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                JsonRenderer.Stats(this.json, composer, flags);
                break;
            }
            case 6: {
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                JsonRenderer.Header(this.json, composer, flags);
                break;
            }
            case 5: {
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                JsonRenderer.Details(this.json, composer, flags);
                break;
            }
            case 4: {
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                JsonRenderer.Summary(this.json, composer, flags);
                break;
            }
            case 3: {
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                JsonRenderer.Summary(this.json, composer, flags);
                break;
            }
            case 2: {
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComposeHelpers.JsonFooter(this.json, composer, flags);
                break;
            }
            case 1: {
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComposeHelpers.JsonBody(this.json, composer, flags);
                break;
            }
            case 0: {
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // This last case has no break, but it is the final statement of the switch, so
                // control still falls through to the return below.
                ComposeHelpers.JsonHeader(this.json, composer, flags);
            }
        }
        return Unit.INSTANCE;
    }
}
