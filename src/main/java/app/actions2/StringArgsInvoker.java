/*
 * Stores the arguments of a call to AppLog.log and replays that call when invoked with a composer.
 * The flags for the replay come from the stored values, not from the flag passed to invoke.
 */
package app.actions2;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class StringArgsInvoker implements Function2<Object, Object, Object> {

    public final String body;
    public final boolean full;
    public final int chapter;
    /**
     * Holds the changed flags given at construction, which are the base for the flags computed in
     * invoke.
     */
    public final int changed;
    /**
     * Holds the default flags, passed unchanged as the last argument of AppLog.log.
     */
    public final int defaults;

    /**
     * Captures the arguments of the composable call.
     *
     * @param body The value for the `body` field.
     * @param full The value for the `full` field.
     * @param chapter The value for the `chapter` field.
     * @param changed The change flags of the call.
     * @param defaults The default flags of the call.
     */
    public StringArgsInvoker(String body, boolean full, int chapter,
                             int changed, int defaults) {
        this.body = body;
        this.full = full;
        this.chapter = chapter;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Calls the composable again with the captured arguments.
     *
     * @param composerArg The composer that was passed to the lambda.
     * @param changedArg The change flags passed to the lambda.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The stored flags get their lowest bit set before updateChangedFlags; for example a stored 6
        // becomes 7, and a stored 7 stays 7.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        AppLog.log(body, full, chapter, composer, flags, defaults);
        return Unit.INSTANCE;
    }
}
