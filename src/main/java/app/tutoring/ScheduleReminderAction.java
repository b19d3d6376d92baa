/*
 * Re-invokes TutoringScreens.ScheduleReminder with the captured user name and timestamp, setting
 * bit 0 of changed before updateChangedFlags and passing defaults unchanged.
 */
package app.tutoring;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScheduleReminderAction implements Function2 {
    public final int changed;
    public final int defaults;
    public final long timestamp;
    public final String userName;

    /**
     * Constructor order is changed flags, defaults, timestamp, name: the reverse of how invoke
     * passes them on.
     */
    public ScheduleReminderAction(int changed, int defaults, long timestamp, String userName) {
        this.userName = userName;
        this.timestamp = timestamp;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        TutoringScreens.ScheduleReminder(this.userName, this.timestamp, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
