/*
 * Composable adapter holding three JSONObject values. It calls JsonRenderer.renderObject for mode
 * 0 and JsonRenderer.renderArray for any other mode, with the same arguments either way.
 */
package app.actions2;

import androidx.compose.runtime.Composer;

import org.json.JSONObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class JsonComposeForwarder implements Function2<Object, Object, Object> {
    public final int flags;
    public final JSONObject input;
    public final JSONObject label;
    public final JSONObject number;
    public final int mode;

    /**
     * label is first in the constructor and in both render calls, and input is second in both. The
     * constructor order and the render order agree, so keep them aligned when adding callers.
     */
    public JsonComposeForwarder(JSONObject label, JSONObject input, JSONObject number, int flags, int mode) {
        this.mode = mode;
        this.label = label;
        this.input = input;
        this.number = number;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The branches differ only in the method they call. The second argument of invoke is never
        // read, and flags | 1 is computed afresh on every call.
        switch (this.mode) {
            case 0:
                JsonRenderer.renderObject(this.label, this.input, this.number, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                JsonRenderer.renderArray(this.label, this.input, this.number, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
