/*
 * Re-invokes TutoringScreens.SaveDraft with the arguments captured at construction each time it is
 * called with a Composer and an Integer. The Integer is unboxed, so a null there throws
 * NullPointerException. $$changed passes through updateChangedFlags with its lowest bit set, and $$default
 * goes through unchanged.
 */
package app.tutoring;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SaveDraftAction implements Function2 {
    public final String $draftId;
    public final boolean $enabled;
    public final boolean $isDraft;
    public final boolean $isPublished;
    public final Function0 $onSave;
    public final Modifier $state;
    public final int $$changed;
    public final int $$default;

    public SaveDraftAction(String str, Modifier state, boolean isDraft, boolean isPublished, boolean enabled, Function0 function0, int i, int defaults) {
        this.$draftId = str;
        this.$state = state;
        this.$isDraft = isDraft;
        this.$isPublished = isPublished;
        this.$enabled = enabled;
        this.$onSave = function0;
        this.$$changed = i;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing 1 forces bit 0 on whatever $$changed held; for example, 6 becomes 7 before
        // updateChangedFlags sees it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int i = this.$$default;
        TutoringScreens.SaveDraft(this.$draftId, this.$state, this.$isDraft, this.$isPublished, this.$enabled, this.$onSave, composer, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
