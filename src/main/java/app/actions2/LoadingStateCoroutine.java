/*
 * Runs a coroutine body that re-initialises AppRouter, clears cookies and resumes the session
 * state with true. invoke builds a fresh instance with create and then calls invokeSuspend with the unit value
 * directly, so all of the work runs during invoke.
 */
package app.actions2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import app.ui.screens.ComposeHelpers;
import app.tutoring.AppRouter;
import app.tutoring.CookieCleaner;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Resets the router and resumes the session state.
 */
public final class LoadingStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public LoadingStateCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadingStateCoroutine(2, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The incoming result is passed to ComposeHelpers.throwOnFailure before any state is
        // touched.
        ComposeHelpers.throwOnFailure(result);
        // Router initialisation comes before the cookie clear and the session resume, so
        // SessionState.resumeState runs against a freshly initialised router.
        AppRouter.init();
        CookieCleaner.clear();
        SessionState.resumeState(true);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        LoadingStateCoroutine coroutine =
                (LoadingStateCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
