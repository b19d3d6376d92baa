/*
 * The Mémoire writing reminders: on the chosen weekdays, at the chosen hour, kept in the "vrm_rem"
 * preferences (days as Calendar weekday numbers, hour, minute, enabled) and set as alarms through
 * app.alerts.ReminderScheduler; each alarm is set again for the next week when it fires.
 */
package app.actions2

import android.app.TimePickerDialog
import android.content.Context
import android.widget.TimePicker
import androidx.compose.runtime.MutableIntState
import com.voskil.app.VoskilApp
import java.util.Calendar

/** The reminder settings as stored. */
data class Reminders(val days: Set<Int>, val hour: Int, val minute: Int, val enabled: Boolean)

object ReminderScheduler {
    /** The first of the seven alarm codes, one per weekday. */
    const val CODE = 9180000

    private fun prefs(context: Context) = context.getSharedPreferences("vrm_rem", Context.MODE_PRIVATE)

    /** The settings stored now. */
    val reminders: Reminders
        get() = prefs(VoskilApp.instance).let { stored ->
            Reminders(stored.getStringSet("days", emptySet())!!.mapNotNull { it.toIntOrNull() }.toSet(),
                stored.getInt("hour", 19), stored.getInt("minute", 0), stored.getBoolean("enabled", true))
        }

    /** Sets one alarm for each chosen day at the chosen time (the next such moment), and cancels the others. */
    fun schedule(context: Context, reminders: Reminders) {
        for (day in Calendar.SUNDAY..Calendar.SATURDAY) {
            if (!reminders.enabled || day !in reminders.days) {
                app.alerts.ReminderScheduler.cancelReminder(context, CODE + day)
                continue
            }
            val at = Calendar.getInstance().apply {
                set(Calendar.DAY_OF_WEEK, day)
                set(Calendar.HOUR_OF_DAY, reminders.hour)
                set(Calendar.MINUTE, reminders.minute)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                if (timeInMillis <= System.currentTimeMillis()) add(Calendar.WEEK_OF_YEAR, 1)
            }
            app.alerts.ReminderScheduler.scheduleMemoryReminder(context, CODE + day, at.timeInMillis,
                "Voskil Mémoire", "C'est l'heure de votre séance d'écriture.", false)
        }
    }

    /** Stores a change and sets the alarms again. */
    fun update(context: Context, hour: Int? = null, minute: Int? = null, enabled: Boolean? = null) {
        prefs(context).edit().apply {
            hour?.let { putInt("hour", it) }
            minute?.let { putInt("minute", it) }
            enabled?.let { putBoolean("enabled", it) }
        }.apply()
        schedule(context, reminders)
    }
}

object ReminderSettings {
    @JvmStatic fun setEnabled(enabled: Boolean) = ReminderScheduler.update(VoskilApp.instance, enabled = enabled)
}

/** Takes the time picked for the reminders. */
class ReminderTimeListener(private val context: Context) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hour: Int, minute: Int) =
        ReminderScheduler.update(context, hour, minute, enabled = true)
}

/** Takes the time picked for the reminders into the screen's [hour] and [minute] as well. */
class TimeSetListener(private val hour: MutableIntState, private val minute: MutableIntState) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minuteOfHour: Int) {
        hour.intValue = hourOfDay
        minute.intValue = minuteOfHour
        ReminderScheduler.update(VoskilApp.instance, hourOfDay, minuteOfHour, enabled = true)
    }
}
