/* Stands for androidx.compose.runtime.DisposableEffectResult (what onDispose { } returns). */
package events;

import androidx.compose.runtime.DisposableEffectResult;

public interface Disposable extends DisposableEffectResult {
}
