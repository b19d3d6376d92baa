/*
 * Runs when a project step is saved. It always saves the checklist first, then either moves the
 * step index forward or, on the last step, finishes the project and leaves the screen.
 */
package app.actions2

import android.content.SharedPreferences
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.actions.AuthSession
import app.tutoring.CookieCleaner
import app.tutoring.PendingRemovalState

// Saves the checklist, then goes to the next step or, after the last one, finishes the project.
suspend fun saveProject(
    steps: List<*>, drafts: SharedPreferences, onBack: () -> Unit,
    checks: SnapshotStateMap<Int, Boolean>, stepIndex: MutableIntState,
) {
    val synced = ColorSchemes.saveChecklist(checks)

    // With three steps, index 0 becomes 1 and 1 becomes 2, and at 2 it finishes; an empty list
    // finishes at once, since size - 1 is -1.
    if (stepIndex.intValue < (steps.size - 1)) {
        stepIndex.intValue = stepIndex.intValue + 1
    } else {
        if (synced) {
            // The drafts are cleared only when saveChecklist returned true.
            drafts.edit().clear().apply()
        }
        CookieCleaner.notifyDone()
        PendingRemovalState.show(
            if (AuthSession.currentUser() != null) "Projet enregistré !" else "Projet gardé sur ce téléphone."
        )
        ConversationLogger.currentScreen.value = "accueil"
        onBack.invoke()
    }
}
