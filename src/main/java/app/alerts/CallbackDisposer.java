/*
 * Ties a coroutine job to the Disposable interface: disposing cancels the job with a null cause.
 */
package app.alerts;

import kotlinx.coroutines.Job;

import events.Disposable;
import androidx.compose.runtime.DisposableEffectScope;

public final class CallbackDisposer implements Disposable {
    public final Job $value;
    
    public CallbackDisposer(DisposableEffectScope source, Job job) {
        $value = job;
    }
    
    @Override
    public final void dispose() {
        $value.cancel(null);
    }
}
