/*
 * Checks a profile state and opens a fixed path through RouteLauncher.openWeb when the profile
 * JSON has a true "is_encadreur" flag, AuthSession reports a current user and
 * JsonRenderer.supervisorRedirected is not yet true. create builds a fresh task bound to a new
 * continuation, and invoke builds one that way and runs invokeSuspend on it at once.
 */
package app.actions2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import app.actions.AuthSession;
import app.tutoring.RouteLauncher;
import app.tutoring.AppRouter;
import app.ui.screens.ComposeHelpers;
import org.json.JSONObject;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class EncadreurCheckTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState profile;

    public EncadreurCheckTask(MutableState profile, Continuation continuation) {
        super(2, continuation);
        this.profile = profile;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new EncadreurCheckTask(this.profile, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ComposeHelpers.throwOnFailure(result);
        JSONObject profileJson = (JSONObject) this.profile.getValue();
        // optBoolean yields false when the key is missing, so a profile without the flag skips
        // everything, as does a null profile.
        if (profileJson != null && profileJson.optBoolean("is_encadreur")) {
            // Supervisors are sent to the team conversations only once.
            if (AuthSession.currentUser() != null && !JsonRenderer.supervisorRedirected) {
                // The flag is set before openPath runs, so a later run skips the redirect even if
                // this call throws.
                JsonRenderer.supervisorRedirected = true;
                RouteLauncher.openWeb("/memoire#equipe", "Conversations des \u00e9tudiants");
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        EncadreurCheckTask task = (EncadreurCheckTask) this.create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }
}
