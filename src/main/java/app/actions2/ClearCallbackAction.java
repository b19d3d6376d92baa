/*
 * No-argument action that passes the stored session's store to Dispatcher.dispatch.
 */
package app.actions2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearCallbackAction implements Function0<Object> {
    public final int mode;
    public final Session session;

    public ClearCallbackAction(Session session, int mode) {

        this.mode = mode;
        this.session = session;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same Dispatcher.dispatch(session.store) call, so mode does not
        // change the outcome. A null session makes the field read throw NullPointerException.
        switch (this.mode) {
            case 0:
                Dispatcher.dispatch(this.session.store);
                return Unit.INSTANCE;
            default:
                Dispatcher.dispatch(this.session.store);
                return Unit.INSTANCE;
        }
    }
}
