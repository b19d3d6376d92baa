/*
 * Coroutine body that hands answer to JsonRenderer.store under key with true; invoke copies it
 * through create and runs invokeSuspend once, synchronously, returning unit.
 */
package app.actions2;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class SaveAnswerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableIntState answer;
    public final String key;

    public SaveAnswerCoroutine(String key, MutableIntState answer, Continuation continuation) {
        super(2, continuation);
        this.key = key;
        this.answer = answer;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SaveAnswerCoroutine(this.key, this.answer, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // result goes to ResultKt.throwOnFailure first; unlike SaveStageCoroutine.invokeSuspend, no catch surrounds this
        // call.
        JsonRenderer.store(this.key, this.answer, true);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SaveAnswerCoroutine coroutine = (SaveAnswerCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
