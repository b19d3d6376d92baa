/*
 * Action with two modes that share one flag state. Mode 0 clears cookies, resets the flag, then
 * routes according to login status and enabled. Any other mode only writes enabled into the flag.
 */
package app.actions2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;

import app.tutoring.CookieCleaner;
import kotlin.jvm.functions.Function0;

public final class ConversationNavigation implements Function0<Object> {
    public final int mode;
    public final boolean enabled;
    public final MutableState flagState;

    public ConversationNavigation(boolean enabled, MutableState state, int mode) {
        this.mode = mode;
        this.enabled = enabled;
        this.flagState = state;
    }

    @Override
    public Object invoke() {
        Unit unit = Unit.INSTANCE;

        MutableState flagState = this.flagState;
        boolean enabled = this.enabled;

        switch (this.mode) {
            case 0:
                // Cookie clearing and the flag reset run before the login check, so they happen on
                // every mode 0 call, whichever branch follows.
                CookieCleaner.clear();
                flagState.setValue(false);
                if (app.actions.AuthSession.currentUser() == null) {
                    // With no current user, the login route replaces the current entry instead of
                    // being pushed, and neither the conversations page nor the log call runs.
                    app.tutoring.AppRouter.replace(app.tutoring.LoginRoute.INSTANCE);
                    return unit;
                }

                if (enabled) {
                    app.tutoring.RouteLauncher.openWeb("/memoire#equipe", "Conversations des étudiants");
                    return unit;
                }
                // Reached only for a signed-in user when enabled is false.
                ConversationLogger.log("echanges");
                return unit;
            default:
                flagState.setValue(enabled);
                return unit;
        }
    }
}
