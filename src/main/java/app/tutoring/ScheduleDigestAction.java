/*
 * Re-invokes TutoringScreens.ScheduleDigest with the captured user name and start and end times
 * for the given Composer. It sets bit 0 of changed before updateChangedFlags and keeps defaults.
 */
package app.tutoring;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScheduleDigestAction implements Function2 {
    public final long endTime;
    public final long startTime;
    public final String userName;
    public final int changed;
    public final int defaults;

    /**
     * startTime comes before endTime, as in ScheduleDigest; swapping them would pass the range
     * reversed.
     */
    public ScheduleDigestAction(String userName, long startTime, long endTime, int changed, int defaults) {
        this.userName = userName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        TutoringScreens.ScheduleDigest(this.userName, this.startTime, this.endTime, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
