/*
 * Six session states; declaration order fixes ordinal() from Normal at 0 to Go at 5.
 */
package app.actions2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import app.actions.AuthSession;

public enum SessionState {
    Normal,
    Rdv,
    Late,
    Done,
    Add,
    Go;

    /** Whether the saved session has been resumed since the app started; until then the app shows its loading indicator. */
    public static final MutableState<Boolean> flag = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());

    /** Resumes the saved session (its token and user, refreshed from the server), then sets flag to resumed. */
    public static void resumeState(boolean resumed) {
        AuthSession.INSTANCE.resume(() -> {
            flag.setValue(resumed);
            return kotlin.Unit.INSTANCE;
        });
    }
}
