/*
 * Ties a coroutine job to a DisposableEffectResult: disposing cancels the job with a null cause.
 */
package app.alerts;

import kotlinx.coroutines.Job;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;

public final class CallbackDisposer implements DisposableEffectResult {
    public final Job job;
    
    public CallbackDisposer(DisposableEffectScope source, Job job) {
        this.job = job;
    }
    
    @Override
    public final void dispose() {
        job.cancel(null);
    }
}
