/*
 * Coroutine body that writes stage under the key "stage" in StateStore and commits it; invoke
 * builds a fresh copy through create and runs its invokeSuspend once, synchronously, returning unit.
 */
package app.actions2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class SaveStageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String stage;

    public SaveStageCoroutine(String stage, Continuation continuation) {
        super(2, continuation);
        this.stage = stage;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SaveStageCoroutine(this.stage, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // result goes to ResultKt.throwOnFailure first; put must precede commit, or the commit runs before
            // the stage is set.
            ResultKt.throwOnFailure(result);
            StateStore.values().put("stage", this.stage);
            StateStore.commit();
            return Unit.INSTANCE;
        } catch (Throwable error) {
            // Any throwable leaves with its original type, checked or not.
            throw rethrowUnchecked(error);
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SaveStageCoroutine coroutine = (SaveStageCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
