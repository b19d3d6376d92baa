/*
 * Re-invokes TutoringScreens.ExportCertificate with the captured title, state, progress and
 * timestamp each time it receives a Composer and an Integer. $$changed gets bit 0 set and goes
 * through updateChangedFlags, $$default is passed unchanged, and a null Integer would throw on unboxing.
 */
package app.tutoring;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ExportCertificateAction implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final int $progress;
    public final Modifier $state;
    public final long $timestamp;
    public final String $title;

    public ExportCertificateAction(String str, Modifier state, int i, long j, int changed, int defaults) {
        this.$title = str;
        this.$state = state;
        this.$progress = i;
        this.$timestamp = j;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int i = this.$$default;
        TutoringScreens.ExportCertificate(this.$title, this.$state, this.$progress, this.$timestamp, composer, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
