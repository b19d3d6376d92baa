/* Stands for androidx.compose.runtime.Composer.Empty, the marker of a slot with nothing remembered yet. */
package runtime;

import androidx.compose.runtime.Composer;

public final class ComposerEmpty {
    public static final Object INSTANCE = Composer.Companion.getEmpty();

    private ComposerEmpty() {}
}
