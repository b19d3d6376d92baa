/*
 * Same re-invocation scheme for TutoringScreens.SyncDraft: the captured text, state, draft flag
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
    public final boolean $isDraft;
    public final Function0 $onSync;
    public final Modifier $state;
    public final String $text;
    public final int $$changed;
    public final int $$default;

    public SyncDraftAction(String str, Modifier state, boolean isDraft, Function0 function0, int i, int defaults) {
        this.$text = str;
        this.$state = state;
        this.$isDraft = isDraft;
        this.$onSync = function0;
        this.$$changed = i;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only bit 0 of $$changed is forced on; $$default passes through as captured.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int i = this.$$default;
        TutoringScreens.SyncDraft(this.$text, this.$state, this.$isDraft, this.$onSync, composer, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
