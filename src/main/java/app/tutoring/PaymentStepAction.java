/*
 * Click handler with three behaviours picked by the constructor that built it: start a
 * mobile-money payment, confirm one with a transaction ID copied from an SMS, or send a receipt.
 * Each constructor stores its arguments into the same shared fields, whose real types differ by
 * mode, and invoke casts them back according to mode. Every path raises a busy flag before handing
 * a new coroutine object to BuildersKt.launch with the captured scope.
 */
package app.tutoring;

import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.MutableState;

import org.json.JSONObject;

import app.features.JsonRenderer;
import app.features.ReceiptAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class PaymentStepAction implements Function0 {
    /**
     * Set to 0, 1 or 2 by the constructor; it decides both how the shared fields are read and
     * which coroutine is built.
     */
    public final int mode;
    public final JSONObject $$dirty;
    public final MutableState $busy$delegate;
    public final MutableState $ok$delegate;
    /**
     * Holds a MutableState in modes 0 and 1 but a Function0 in mode 2; $transactionType and
     * $status likewise switch between MutableState, Context, String and Uri.
     */
    public final Object $txId$delegate;
    public final CoroutineScope $this_launchStateScope;
    public final Comparable $status;
    public final Object $transactionType;

    public PaymentStepAction(CoroutineScope scope, MutableState mutableState, JSONObject jSONObject, String str, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.mode = 0;
        this.$this_launchStateScope = scope;
        this.$busy$delegate = mutableState;
        this.$$dirty = jSONObject;
        this.$status = str;
        this.$ok$delegate = mutableState2;
        this.$txId$delegate = mutableState3;
        this.$transactionType = mutableState4;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        CoroutineScope scope = this.$this_launchStateScope;
        Object transactionType = this.$transactionType;
        Object txId = this.$txId$delegate;
        Comparable status = this.$status;
        switch (this.mode) {
            case 0: {
                MutableState busy = this.$busy$delegate;
                // Busy is raised before the coroutine object is built; unlike mode 2, this path
                // does not first test whether busy is already true.
                busy.setValue(Boolean.TRUE);
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MobileMoneyPaymentCoroutine(this.$$dirty, (String) status, this.$ok$delegate, (MutableState) txId, (MutableState) transactionType, busy, null));
                return unit;
            }
            case 1: {
                MutableState txIdText = this.$busy$delegate;
                // In mode 1, $busy$delegate holds the typed transaction ID. IDs under four
                // characters get a toast and nothing is sent: "AB1" stops here, while "AB12" goes
                // on. The state must hold a non-null String.
                if (((String) txIdText.getValue()).length() < 4) {
                    AnimationState.showToast("Recopiez l'ID de transaction du SMS.");
                } else {
                    MutableState sending = this.$ok$delegate;
                    // Here $ok$delegate serves as the sending flag and is raised before the
                    // confirm coroutine is built.
                    sending.setValue(Boolean.TRUE);
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MobileMoneyConfirmCoroutine(this.$$dirty, (String) status, txIdText, (MutableState) txId, (MutableState) transactionType, sending, null));
                }
                return unit;
            }
            default: {
                // Touches JsonRenderer so it is initialised before the upload starts.
                Object renderer = JsonRenderer.INSTANCE;
                MutableState busy = this.$busy$delegate;
                // Taps while busy is already true do nothing, so only one receipt action starts
                // until the flag is cleared again.
                if (!((Boolean) busy.getValue()).booleanValue()) {
                    busy.setValue(Boolean.TRUE);
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReceiptAction(this.$$dirty, (Function0) txId, this.$ok$delegate, (Context) transactionType, (Uri) status, busy, null));
                }
                return unit;
            }
        }
    }

    public PaymentStepAction(CoroutineScope scope, MutableState mutableState, MutableState mutableState2, JSONObject jSONObject, String str, MutableState mutableState3, MutableState mutableState4) {
        this.mode = 1;
        this.$this_launchStateScope = scope;
        this.$busy$delegate = mutableState;
        this.$ok$delegate = mutableState2;
        this.$$dirty = jSONObject;
        this.$status = str;
        this.$txId$delegate = mutableState3;
        this.$transactionType = mutableState4;
    }

    public PaymentStepAction(CoroutineScope scope, MutableState mutableState, JSONObject jSONObject, Function0 function0, MutableState mutableState2, Context context, Uri uri) {
        this.mode = 2;
        this.$this_launchStateScope = scope;
        this.$busy$delegate = mutableState;
        this.$$dirty = jSONObject;
        this.$txId$delegate = function0;
        this.$ok$delegate = mutableState2;
        this.$transactionType = context;
        this.$status = uri;
    }
}
