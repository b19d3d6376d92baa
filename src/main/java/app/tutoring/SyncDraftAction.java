/*
 * Same re-invocation scheme for TutoringScreens.SyncDraft: the captured text, modifier, draft flag
 * and sync callback are passed again with the given Composer. The second argument is cast to
 * Integer and unboxed, so a null there throws.
 */
package app.tutoring;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SyncDraftAction implements Function2 {
    public final boolean isDraft;
    public final Function0 onSync;
    public final Modifier modifier;
    public final String text;
    public final int changed;
    public final int defaults;

    public SyncDraftAction(String text, Modifier modifier, boolean isDraft, Function0 onSync, int changed, int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.isDraft = isDraft;
        this.onSync = onSync;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only bit 0 of changed is forced on; defaults passes through as captured.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        TutoringScreens.SyncDraft(this.text, this.modifier, this.isDraft, this.onSync, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
