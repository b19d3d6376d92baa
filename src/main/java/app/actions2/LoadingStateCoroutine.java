/*
 * Runs a coroutine body that re-initialises AppRouter, clears cookies and resumes the session
 * state with true. invoke builds a fresh instance with d and then calls h with the unit value
 * directly, so all of the work runs during invoke.
 */
package app.actions2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import app.ui.screens.ComposeHelpers;
import app.tutoring.AppRouter;
import app.tutoring.CookieCleaner;

/**
 * Resets the router and resumes the session state.
 */
public final class LoadingStateCoroutine extends o2.i_2 implements u2.e_2 {

    public LoadingStateCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation d(Object value, Continuation completion) {
        return new LoadingStateCoroutine(2, completion);
    }

    @Override
    public final Object h(Object result) {
        // The incoming result is passed to ComposeHelpers.throwOnFailure before any state is
        // touched.
        ComposeHelpers.throwOnFailure(result);
        T.u_2 navigator = AppRouter.navigator;
        // Router initialisation comes before the cookie clear and the session resume, so
        // SessionState.resumeState runs against a freshly initialised router.
        AppRouter.init();
        Object flag = SessionState.flag;
        CookieCleaner.clear();
        SessionState.resumeState(true);
        return i2.m_2.a;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        LoadingStateCoroutine coroutine =
                (LoadingStateCoroutine) d((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = i2.m_2.a;
        coroutine.h(unit);
        return unit;
    }
}
