/*
 * Holds a scope and the inputs for a ScopedLaunchTask. Each invoke builds a fresh task from
 * fromValue, toValue, callback and the three states, with null as its last argument, and hands it
 * to BuildersKt.launch along with the scope, two nulls and 3.
 */
package app.actions2;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class LaunchScopeAction implements Function0<Object> {
    public final CoroutineScope scope;
    public final int fromValue;
    public final int toValue;
    public final Function0 callback;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;

    public LaunchScopeAction(CoroutineScope scope, int fromValue, int toValue, Function0 callback, MutableState firstState, MutableState secondState, MutableState thirdState) {
        this.scope = scope;
        this.fromValue = fromValue;
        this.toValue = toValue;
        this.callback = callback;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    @Override
    public final Object invoke() {
        // A new task is created per call, so invoking twice passes two separate task objects to
        // BuildersKt.launch.
        ScopedLaunchTask task = new ScopedLaunchTask(this.fromValue, this.toValue, this.callback, this.firstState, this.secondState, this.thirdState, null);
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
        return Unit.INSTANCE;
    }
}
