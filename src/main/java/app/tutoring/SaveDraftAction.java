/*
 * Re-invokes TutoringScreens.SaveDraft with the arguments captured at construction each time it is
 * called with a Composer and an Integer. The Integer is unboxed, so a null there throws
 * NullPointerException. changed passes through updateChangedFlags with its lowest bit set, and defaults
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
    public final String draftId;
    public final boolean enabled;
    public final boolean isDraft;
    public final boolean isPublished;
    public final Function0 onSave;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public SaveDraftAction(String draftId, Modifier modifier, boolean isDraft, boolean isPublished, boolean enabled, Function0 onSave, int changed, int defaults) {
        this.draftId = draftId;
        this.modifier = modifier;
        this.isDraft = isDraft;
        this.isPublished = isPublished;
        this.enabled = enabled;
        this.onSave = onSave;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // OR-ing 1 forces bit 0 on whatever changed held; for example, 6 becomes 7 before
        // updateChangedFlags sees it.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        TutoringScreens.SaveDraft(this.draftId, this.modifier, this.isDraft, this.isPublished, this.enabled, this.onSave, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
