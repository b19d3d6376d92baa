/*
 * Keeps the suspended state of PermissionStatusStore.check, saving a store and a Context in L$0
 * and L$1. Resuming records the result, sets label's sign bit and calls check again with this
 * continuation, passing null where the context argument would go.
 */
package app.actions;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PermissionStepContinuation extends ContinuationImpl {
    public PermissionStatusStore L$0;
    public Context L$1;
    public Object result;
    public int label;
    public final PermissionStatusStore store;

    public PermissionStepContinuation(PermissionStatusStore store, ContinuationImpl continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.store.check(null, this);
    }
}
