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
    public final AuthSession session;

    public DownloadStepContinuation(AuthSession session, ContinuationImpl continuation) {
        super(continuation);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.session.load(this);
    }
}
