/*
 * Holds a scope and the inputs for a ScopedLaunchTask. Each invoke builds a fresh task from
 * fromValue, toValue, callback and the three states, with null as its last argument, and hands it
 * to D2.A_2.q along with the scope, two nulls and 3.
 */
package app.actions2;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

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
        MutableState thirdState = this.thirdState;
        int fromValue = this.fromValue;
        int toValue = this.toValue;
        Function0 callback = this.callback;
        MutableState firstState = this.firstState;
        MutableState secondState = this.secondState;
        // A new task is created per call, so invoking twice passes two separate task objects to
        // D2.A_2.q.
        ScopedLaunchTask task = new ScopedLaunchTask(fromValue, toValue, callback, firstState, secondState, thirdState, null);
        D2.A_2.q(this.scope, null, null, task, 3);
        return Unit.INSTANCE;
    }
}
