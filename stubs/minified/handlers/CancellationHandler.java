/* Stands for the invokeOnCancellation handler { cancellationSignal.cancel() } (the int is R8's lambda-group id). */
package handlers;

import android.os.CancellationSignal;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CancellationHandler implements Function1<Throwable, Unit> {
    public final CancellationSignal signal;
    public final int id;

    public CancellationHandler(CancellationSignal signal, int id) {
        this.signal = signal;
        this.id = id;
    }

    @Override
    public Unit invoke(Throwable cause) {
        signal.cancel();
        return Unit.INSTANCE;
    }
}
