/*
 * Re-invokes TutoringScreens.ScheduleDigest with the captured user name and start and end times
 * for the given Composer. It sets bit 0 of $$changed before updateChangedFlags and keeps $$default.
 */
package app.tutoring;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScheduleDigestAction implements Function2 {
    public final long $endTime;
    public final long $startTime;
    public final String $userName;
    public final int $$changed;
    public final int $$default;

    /**
     * The parameter j becomes $startTime and endTime becomes $endTime; swapping them would pass
     * the range reversed.
     */
    public ScheduleDigestAction(String str, long j, long endTime, int i, int defaults) {
        this.$userName = str;
        this.$startTime = j;
        this.$endTime = endTime;
        this.$$changed = i;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        long j = this.$endTime;
        int i = this.$$default;
        TutoringScreens.ScheduleDigest(this.$userName, this.$startTime, j, composer, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
