/*
 * Same resume scheme for AuthSession.fetch, with a Mutex and a String saved in L$0 and L$1:
 * store the result, set label's sign bit, re-enter fetch with this continuation.
 */
package app.actions;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileStepContinuation extends ContinuationImpl {
    public Mutex L$0;
    public String L$1;
    public Object result;
    public int label;
    public final AuthSession this$0;

    public FileStepContinuation(AuthSession authSession, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = authSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetch(this);
    }
}
