/*
 * Starts a coach step from the session's "coach" object. This happens only when coach and prof are
 * both loaded, no step is active, the coach object's "open" is true, the screen is "accueil" and a
 * user is signed in.
 */
package app.actions2

import org.json.JSONObject
import app.ui.screens.ComposeHelpers

internal suspend fun CoachTourCheck(
    coach: androidx.compose.runtime.MutableState<JSONObject?>,
    prof: androidx.compose.runtime.MutableState<JSONObject?>
) {
    val tour = Session.state().optJSONObject("coach")
    if (coach.value != null && prof.value != null &&
        ConversationLogger.coachStep.value == null && tour?.optBoolean("open") == true &&
        ConversationLogger.currentScreen.value == "accueil" && Session.currentUser() != null
    ) {
        // The step is the "stage" string (or "") paired with the index "i". tour cannot be null here,
        // because optBoolean on it returned true.
        ConversationLogger.coachStep.value = ComposeHelpers.jsonString("stage", tour).orEmpty() to tour.optInt("i")
    }
}
