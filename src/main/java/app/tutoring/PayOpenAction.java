/*
 * Suspend lambda that records an analytics event when a payment item is opened. invokeSuspend
 * reads the item's title and hands a "pay_open" AnalyticsEvent with that title to BuildersKt.launch on the
 * application scope, then finishes with Unit. invoke makes a fresh copy via create for each run.
 */
package app.tutoring;

import com.voskil.app.VoskilApp;

import org.json.JSONObject;

import app.ui.screens.ComposeHelpers;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class PayOpenAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JSONObject item;

    public PayOpenAction(JSONObject item, Continuation continuation) {
        super(2, continuation);
        this.item = item;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ComposeHelpers.requireNoFailure(result);
        // readString can yield null, as ShareCalendarAction's check shows; the value goes into the
        // event as it is.
        String title = ComposeHelpers.readString("title", this.item);
        BuildersKt.launch(VoskilApp.applicationScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AnalyticsEvent("pay_open", null, null, title, null, null));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PayOpenAction) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PayOpenAction(this.item, continuation);
    }
}
