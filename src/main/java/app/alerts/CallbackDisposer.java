/*
 * Ties a coroutine job to a DisposableEffectResult: disposing cancels the job with a null cause.
 */
package app.alerts;

import kotlinx.coroutines.Job;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;

public final class CallbackDisposer implements DisposableEffectResult {
    public final Job $value;
    
    public CallbackDisposer(DisposableEffectScope source, Job job) {
        $value = job;
    }
    
    @Override
    public final void dispose() {
        $value.cancel(null);
    }
}
