/*
 * Builds the request for a goal status change and passes it, with the stored scope, callbacks,
 * state flags and message, to AppLog.updateGoal. kind selects the status, and all kinds use the
 * same path. The goal id comes from the goal's "id" field, or 0 when it is missing.
 */
package app.actions2;

import androidx.compose.runtime.MutableState;
import kotlin.Pair;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

import app.ui.screens.ComposeHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GoalStatusUpdater implements Function0<Object> {

    public final MutableState loadingFlag;
    public final MutableState errorFlag;
    public final String message;
    public final Function0 next;
    public final JSONObject goal;
    public final CoroutineScope scope;
    public final Function1 onDone;
    /**
     * Only 0 and 1 are named cases; any other value, including negatives, sends "en_cours".
     */
    public final int kind;

    public GoalStatusUpdater(JSONObject goal, CoroutineScope scope, Function1 onDone,
                             MutableState loadingFlag, MutableState errorFlag,
                             String message, Function0 next, int kind) {
        this.kind = kind;
        this.goal = goal;
        this.scope = scope;
        this.onDone = onDone;
        this.loadingFlag = loadingFlag;
        this.errorFlag = errorFlag;
        this.message = message;
        this.next = next;
    }

            @Override
            public final Object invoke() {
                // For example, kind 1 with goal {"id":12} builds {"goal_id":12,"status":"atteint"}
                // for the path "tutorat/objectif/statut".
                switch (kind) {
                    case 0:
                        // The trailing false and 768 are the same for every kind, so only the
                        // status string differs between the branches.
                        AppLog.updateGoal(scope, onDone, loadingFlag, errorFlag, message, next, "tutorat/objectif/statut",
                                ComposeHelpers.jsonObjectOf(new Pair[] {new Pair("goal_id", Integer.valueOf(ComposeHelpers.jsonInt(goal, "id", 0))),
                                new Pair("status", "abandonne")}), false, 768);
                        return Unit.INSTANCE;

                    case 1:
                        AppLog.updateGoal(scope, onDone, loadingFlag, errorFlag, message, next, "tutorat/objectif/statut",
                                ComposeHelpers.jsonObjectOf(new Pair[] {new Pair("goal_id", Integer.valueOf(ComposeHelpers.jsonInt(goal, "id", 0))),
                                new Pair("status", "atteint")}), false, 768);
                        return Unit.INSTANCE;

                    default:
                        AppLog.updateGoal(scope, onDone, loadingFlag, errorFlag, message, next, "tutorat/objectif/statut",
                                ComposeHelpers.jsonObjectOf(new Pair[] {new Pair("goal_id", Integer.valueOf(ComposeHelpers.jsonInt(goal, "id", 0))),
                                new Pair("status", "en_cours")}), false, 768);
                        return Unit.INSTANCE;
                }
            }
}
