/*
 * Keeps the suspended state of AuthSession.load: a saved AuthSession in L$0, the resume result and
 * label. Resuming stores the result, sets label's sign bit and calls load again with this
 * continuation.
 */
package app.actions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DownloadStepContinuation extends ContinuationImpl {
    public AuthSession L$0;
    public Object result;
    public int label;
    public final AuthSession this$0;

    public DownloadStepContinuation(AuthSession authSession, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = authSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(this);
    }
}
