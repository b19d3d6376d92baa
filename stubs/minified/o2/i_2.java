/* Stands for kotlin.coroutines.jvm.internal.SuspendLambda, whose create and invokeSuspend the subclasses write as d and h. */
package o2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class i_2 extends SuspendLambda {
    protected i_2(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    /** create(value, completion). */
    public abstract Continuation d(Object value, Continuation completion);

    /** invokeSuspend(result). */
    public abstract Object h(Object result);

    @Override
    @SuppressWarnings("unchecked")
    public final Continuation create(Object value, Continuation completion) {
        return d(value, completion);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return h(result);
    }
}
