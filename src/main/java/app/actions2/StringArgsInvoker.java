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

    public final String fullBody;
    public final boolean showPicture;
    public final int chapter;
    /**
     * Holds the $changed value given at construction, which is the base for the flags computed in
     * invoke.
     */
    public final int $$changedA;
    /**
     * Holds the $default value, passed unchanged as the last argument of AppLog.log.
     */
    public final int $$changedB;

    /**
     * Captures the arguments of the composable call.
     *
     * @param fullBody The value for the `fullBody` field.
     * @param showPicture The value for the `showPicture` field.
     * @param chapter The value for the `chapter` field.
     * @param $changed The change flags of the call.
     * @param $default The default flags of the call.
     */
    public StringArgsInvoker(String fullBody, boolean showPicture, int chapter,
                             int $changed, int $default) {
        this.fullBody = fullBody;
        this.showPicture = showPicture;
        this.chapter = chapter;
        this.$$changedA = $changed;
        this.$$changedB = $default;
    }

    /**
     * Calls the composable again with the captured arguments.
     *
     * @param $composer The composer that was passed to the lambda.
     * @param $changed The change flags passed to the lambda.
     */
    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer composer = (Composer) $composer;
        ((Integer) $changed).getClass();
        // The stored flags get their lowest bit set before updateChangedFlags; for example a stored 6
        // becomes 7, and a stored 7 stays 7.
        int flags = RecomposeScopeImplKt.updateChangedFlags($$changedA | 1);
        AppLog.log(fullBody, showPicture, chapter, composer, flags, $$changedB);
        return Unit.INSTANCE;
    }
}
