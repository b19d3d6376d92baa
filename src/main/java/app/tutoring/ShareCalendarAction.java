/*
 * Click handler whose kind, set by the constructor, selects one of four actions on a JSON item. It
 * can open a chat link with a prefilled payment message, download a certificate PDF, or add a
 * calendar event in two variants that differ in when they show a toast. $$changed carries the
 * reference, download argument or date text, and $$dirty the Context used to start activities.
 */
package app.tutoring;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.voskil.app.VoskilApp;

import org.json.JSONObject;

import java.util.Calendar;

import app.actions.AuthSession;
import app.features.JsonRenderer;
import app.screens.ScreenHelpers;
import app.ui.screens.ComposeHelpers;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ShareCalendarAction implements Function0 {
    public final int kind;
    public final String $$changed;
    public final Context $$dirty;
    public final JSONObject $item;

    public ShareCalendarAction(JSONObject jSONObject, String str, Context context) {
        this.kind = 0;
        this.$item = jSONObject;
        this.$$changed = str;
        this.$$dirty = context;
    }

    @Override
    public final Object invoke() {
        Object failure;
        Unit unit = Unit.INSTANCE;
        Context context = this.$$dirty;
        String str = this.$$changed;
        JSONObject jSONObject = this.$item;
        switch (this.kind) {
            case 0:
                // With title "A", price_label "B" and reference "R1" the message ends "A (B).
                // Référence : R1"; a null from readString appears as the text null.
                String str2 = "Bonjour Kalimo, je souhaite payer : " + ComposeHelpers.readString("title", jSONObject) + " (" + ComposeHelpers.readString("price_label", jSONObject) + "). Référence : " + str;
                String readString = ComposeHelpers.readString("title", jSONObject);
                BuildersKt.launch(VoskilApp.applicationScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AnalyticsEvent("pay_whatsapp", null, null, readString, null, null));
                try {
                    AuthSession authSession = AuthSession.INSTANCE;
                    // The phone number comes from AuthSession.phoneNumber and the message is
                    // URL-encoded into the text parameter. Flag 268435456 is
                    // FLAG_ACTIVITY_NEW_TASK, needed when the Context is not an Activity.
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://wa.me/" + ((String) AuthSession.phoneNumber.getValue()) + "?text=" + Uri.encode(str2))).addFlags(268435456));
                    failure = unit;
                } catch (Throwable throwable) {
                    // Any throwable, such as ActivityNotFoundException when nothing handles the
                    // link, becomes a failure value instead of escaping the click.
                    failure = ComposeHelpers.toFailure(throwable);
                }
                // failure stays Unit on success; when it is a Result.Failure, the user
                // sees the not-installed toast.
                if (failure instanceof Result.Failure) {
                    AnimationState.showToast("WhatsApp n'est pas installé.");
                }
                return unit;
            case 1:
                // Names the file after reference, or after the numeric id when reference is null:
                // id 42 gives "certificat-42.pdf", and a missing id gives "certificat-0.pdf".
                Object readString2 = ComposeHelpers.readString("reference", jSONObject);
                if (readString2 == null) {
                    readString2 = Integer.valueOf(ComposeHelpers.readInt(jSONObject, "id", 0));
                }
                ScreenHelpers.downloadRemote(context, str, "certificat-" + readString2 + ".pdf");
                return unit;
            case 2:
                if (str != null) {
                    // Kind 2 shows the toast below when the date text is null or parseCalendar
                    // returns null; goal defaults to an empty description.
                    Calendar parseCalendar = JsonRenderer.parseCalendar(8, str);
                    if (parseCalendar != null) {
                        String joinLabel = "Kalimo Mémoire : " + ComposeHelpers.readString("label", jSONObject);
                        String readString3 = ComposeHelpers.readString("goal", jSONObject);
                        if (readString3 == null) {
                            readString3 = "";
                        }
                        JsonRenderer.addCalendarEvent(context, joinLabel, parseCalendar, readString3);
                        return unit;
                    }
                }
                AnimationState.showToast("Choisissez d'abord une date.");
                return unit;
            default:
                // The default branch shows the toast only for null text; text that parseCalendar
                // cannot read returns without any message.
                if (str != null) {
                    Calendar parseCalendar = JsonRenderer.parseCalendar(8, str);
                    if (parseCalendar != null) {
                        String joinLabel = "Kalimo Mémoire : " + ComposeHelpers.readString("label", jSONObject);
                        String readString3 = ComposeHelpers.readString("goal", jSONObject);
                        if (readString3 == null) {
                            readString3 = "";
                        }
                        JsonRenderer.addCalendarEvent(context, joinLabel, parseCalendar, readString3);
                    }
                } else {
                    AnimationState.showToast("Choisissez d'abord une date.");
                }
                return unit;
        }
    }

    /**
     * Uses the caller's kind; the other two constructors fix kind at 0 and 1, and values other
     * than 0, 1 and 2 run the default branch.
     */
    public ShareCalendarAction(int i, Context context, String str, JSONObject jSONObject) {
        this.kind = i;
        this.$$changed = str;
        this.$$dirty = context;
        this.$item = jSONObject;
    }

    public ShareCalendarAction(Context context, String str, JSONObject jSONObject) {
        this.kind = 1;
        this.$$dirty = context;
        this.$$changed = str;
        this.$item = jSONObject;
    }
}
