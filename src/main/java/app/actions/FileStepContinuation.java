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
    public final AuthSession session;

    public FileStepContinuation(AuthSession session, ContinuationImpl continuation) {
        super(continuation);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.session.fetch(this);
    }
}
