/*
 * Ties a coroutine job to the Disposable interface: disposing cancels the job with a null cause.
 */
package app.alerts;

import coroutines.CoroutineJob;

import events.Disposable;
import events.DisposableSource;

public final class CallbackDisposer implements Disposable {
    public final CoroutineJob $value;
    
    public CallbackDisposer(DisposableSource source, CoroutineJob job) {
        $value = job;
    }
    
    @Override
    public final void dispose() {
        $value.cancel(null);
    }
}
