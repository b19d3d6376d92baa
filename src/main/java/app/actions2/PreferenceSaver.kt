/*
 * Saves the string under the fixed key through JsonRenderer.savePreference. Every kind value
 * reaches the same call with the same arguments, so kind never changes the result.
 */
package app.actions2

import android.content.SharedPreferences
import androidx.compose.runtime.snapshots.SnapshotStateMap

class PreferenceSaver(
    val key: String,
    val values: SnapshotStateMap<String, String>,
    val preferences: SharedPreferences,
    val kind: Int
) : (String) -> Unit {
    override fun invoke(value: String) {
        when (kind) {
            0 -> JsonRenderer.savePreference(values, preferences, key, value)
            1 -> JsonRenderer.savePreference(values, preferences, key, value)
            else -> JsonRenderer.savePreference(values, preferences, key, value)
        }
    }
}
