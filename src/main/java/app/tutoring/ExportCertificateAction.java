/*
 * Re-invokes TutoringScreens.ExportCertificate with the captured title, modifier, progress and
 * timestamp each time it receives a Composer and an Integer. changed gets bit 0 set and goes
 * through updateChangedFlags, defaults is passed unchanged, and a null Integer would throw on unboxing.
 */
package app.tutoring;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ExportCertificateAction implements Function2 {
    public final int changed;
    public final int defaults;
    public final int progress;
    public final Modifier modifier;
    public final long timestamp;
    public final String title;

    public ExportCertificateAction(String title, Modifier modifier, int progress, long timestamp, int changed, int defaults) {
        this.title = title;
        this.modifier = modifier;
        this.progress = progress;
        this.timestamp = timestamp;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        TutoringScreens.ExportCertificate(this.title, this.modifier, this.progress, this.timestamp, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
