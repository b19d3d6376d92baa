/*
 * Re-invokes TutoringScreens.ScheduleReminder with the captured user name and timestamp, setting
 * bit 0 of $$changed before updateChangedFlags and passing $$default unchanged.
 */
package app.tutoring;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScheduleReminderAction implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final long $timestamp;
    public final String $userName;

    /**
     * Constructor order is changed flags, defaults, timestamp, name: the reverse of how invoke
     * passes them on.
     */
    public ScheduleReminderAction(int i, int defaults, long j, String str) {
        this.$userName = str;
        this.$timestamp = j;
        this.$$changed = i;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        String str = this.$userName;
        long j = this.$timestamp;
        int i = this.$$default;
        TutoringScreens.ScheduleReminder(str, j, composer, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
