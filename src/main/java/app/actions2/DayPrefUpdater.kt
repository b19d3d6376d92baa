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
    kind: Int, n: Int, checked: Boolean, target: Any, store: Any,
) : () -> Unit {
    private val kind = kind
    private val n = n
    private val checked = checked
    private val target = target   // Context or SnapshotStateMap<Int, Boolean>
    private val store = store     // MutableState<Set<Int>> or SharedPreferences

    constructor(checks: SnapshotStateMap<Int, Boolean>, n: Int, checked: Boolean, prefs: SharedPreferences) :
        this(1, n, checked, checks, prefs)

    constructor(checked: Boolean, n: Int, context: Context, days: MutableState<Set<Int>>) :
        this(0, n, checked, context, days)

    override fun invoke() {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val mutableSet = store as MutableState<Set<Int>>
                // checked is the state before the tap: with n = 2 and days {1, 2, 5}, a checked
                // tap gives {1, 5}, while an unchecked tap adds 2.
                val newSet = if (checked) mutableSet.value - n
                             else mutableSet.value + n
                mutableSet.value = newSet
                val context = target as Context
                context.getSharedPreferences("vrm_rem", 0)
                    .edit()
                    .putStringSet("days", mutableSet.value.map { it.toString() }.toSet())
                    .apply()
                // Reminders are rescheduled after saving so they follow the new set of days.
                ReminderScheduler.schedule(context, ReminderScheduler.reminders)
                CookieCleaner.notifyChanged()
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val map = target as SnapshotStateMap<Int, Boolean>
                // The entry is flipped in the map and saved under "c" plus its number, for example
                // "c3" for n = 3.
                map.put(n, !checked)
                val prefs2 = store as SharedPreferences
                prefs2
                    .edit()
                    .putBoolean("c${n}", !checked)
                    .apply()
                // Marking an entry done reports notifyDone; unmarking it reports notifyChanged.
                if (!checked) CookieCleaner.notifyDone()
                else CookieCleaner.notifyChanged()
            }
        }
    }
}
