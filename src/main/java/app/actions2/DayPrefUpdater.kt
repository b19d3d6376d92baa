/*
 * Acts as a click handler that toggles either a reminder day or a checklist entry, then persists
 * the result and notifies CookieCleaner. The public constructor that is called picks the mode by
 * storing kind 0 for days or 1 for the checklist. The untyped target and store fields are cast
 * back to the types that constructor received.
 */
package app.actions2

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.tutoring.CookieCleaner

/**
 * Either toggles a reminder day and stores the selected days in the "vrm_rem" preferences,
 * or toggles a checklist entry and stores its state.
 */
class DayPrefUpdater private constructor(
    kind: Int, number: Int, checked: Boolean, target: Any, store: Any,
) : () -> Unit {
    private val kind = kind
    private val number = number
    private val checked = checked
    private val target = target   // Context or SnapshotStateMap<Int, Boolean>
    private val store = store     // MutableState<Set<Int>> or SharedPreferences

    constructor(checks: SnapshotStateMap<Int, Boolean>, number: Int, checked: Boolean, prefs: SharedPreferences) :
        this(1, number, checked, checks, prefs)

    constructor(checked: Boolean, number: Int, context: Context, days: MutableState<Set<Int>>) :
        this(0, number, checked, context, days)

    override fun invoke() {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val days = store as MutableState<Set<Int>>
                // checked is the state before the tap: with number = 2 and days {1, 2, 5}, a checked
                // tap gives {1, 5}, while an unchecked tap adds 2.
                val newSet = if (checked) days.value - number
                             else days.value + number
                days.value = newSet
                val context = target as Context
                context.getSharedPreferences("vrm_rem", Context.MODE_PRIVATE)
                    .edit()
                    .putStringSet("days", days.value.map { it.toString() }.toSet())
                    .apply()
                // Reminders are rescheduled after saving so they follow the new set of days.
                ReminderScheduler.schedule(context, ReminderScheduler.reminders)
                CookieCleaner.notifyChanged()
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val checks = target as SnapshotStateMap<Int, Boolean>
                // The entry is flipped in the map and saved under "c" plus its number, for example
                // "c3" for number = 3.
                checks.put(number, !checked)
                val prefs = store as SharedPreferences
                prefs
                    .edit()
                    .putBoolean("c${number}", !checked)
                    .apply()
                // Marking an entry done reports notifyDone; unmarking it reports notifyChanged.
                if (!checked) CookieCleaner.notifyDone()
                else CookieCleaner.notifyChanged()
            }
        }
    }
}
