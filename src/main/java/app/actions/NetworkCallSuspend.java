/*
 * Runs a blocking network block inside a coroutine and normalises its failures. An ApiException
 * from the block propagates as is. A socket timeout or any other IOException becomes an
 * ApiException carrying a French no-connection message, so callers deal with one exception type
 * for network trouble. Each invoke builds a fresh instance through create before running it.
 */
package app.actions;

import java.io.IOException;
import java.net.SocketTimeoutException;

import app.ui.screens.ComposeHelpers;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class NetworkCallSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 block;

    public NetworkCallSuspend(Function0 block, Continuation continuation) {
        super(2, continuation);
        this.block = block;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ComposeHelpers.requireNoFailure(result);
            try {
                // Never runs; lets the checked exceptions the block may throw be caught below.
                if (false) {
                    throw (ApiException) null;
                }
                if (false) {
                    throw (SocketTimeoutException) null;
                }
                return this.block.invoke();
            } catch (ApiException e) {
                throw e;
            } catch (SocketTimeoutException unused) {
                // This catch must stay ahead of the IOException one, since SocketTimeoutException
                // is its subclass; both produce the same message.
                throw new ApiException(0, 14, "Pas de connexion internet. Réessayez quand le réseau revient.");
            } catch (IOException unused) {
                throw new ApiException(0, 14, "Pas de connexion internet. Réessayez quand le réseau revient.");
            }
        } catch (Throwable thrown) {
            // Every throwable, including the ApiException built above, leaves unchanged through
            // sneakyThrow, because invokeSuspend declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((NetworkCallSuspend) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new NetworkCallSuspend(this.block, continuation);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
