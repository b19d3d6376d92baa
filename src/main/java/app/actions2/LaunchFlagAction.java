/*
 * Action that marks flagState true, then passes a LaunchCoroutine to BuildersKt.launch together with scope.
 * The coroutine is built from the stored size, callback, context and states. flagState is also
 * handed to the coroutine, so whatever the coroutine later does to it is seen by the same
 * observers.
 */
package app.actions2;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class LaunchFlagAction implements Function0<Object> {
    public final CoroutineScope scope;
    public final MutableState flagState;
    public final int width;
    public final int height;
    public final Function0 action;
    public final MutableState nameState;
    public final android.content.Context context;
    public final MutableState loadingState;
    public final MutableState errorState;
    public final MutableState resultState;
    public final MutableState dataState;

    /**
     * width and height come first in the constructor but are assigned after scope and flagState;
     * the assignment order has no effect.
     */
    public LaunchFlagAction(int width, int height, CoroutineScope scope, MutableState flagState, MutableState nameState, MutableState loadingState, MutableState errorState, MutableState resultState, MutableState dataState, android.content.Context context, Function0 action) {
        this.scope = scope;
        this.flagState = flagState;
        this.width = width;
        this.height = height;
        this.action = action;
        this.nameState = nameState;
        this.context = context;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.resultState = resultState;
        this.dataState = dataState;
    }

    @Override
    public Object invoke() {
        MutableState flag = this.flagState;
        // The flag is set before the coroutine is built and handed off, so it is already true when
        // BuildersKt.launch is called. Calling invoke twice sets it again and builds a second coroutine.
        flag.setValue(Boolean.TRUE);

        // The arguments follow LaunchCoroutine's order: callback third, nameState fourth,
        // dataState ninth and flagState tenth, followed by null.
        LaunchCoroutine coroutine = new LaunchCoroutine(this.width, this.height, this.action, this.nameState, this.context, this.loadingState, this.errorState, this.resultState, this.dataState, flag, null);
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);

        return Unit.INSTANCE;
    }
}
