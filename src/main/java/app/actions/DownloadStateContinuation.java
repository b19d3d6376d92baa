/*
 * Keeps ApiClient.execute's suspended state: L$0 and Z$0, the resume result and label. Resuming
 * sets label's sign bit and re-enters execute with itself, the null and false arguments serving as
 * placeholders.
 */
package app.actions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DownloadStateContinuation extends ContinuationImpl {
    public Object L$0;
    public boolean Z$0;
    public Object result;
    public final ApiClient client;
    public int label;

    public DownloadStateContinuation(ApiClient client, ContinuationImpl continuation) {
        super(continuation);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.client.execute(null, false, this);
    }
}
