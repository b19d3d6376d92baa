/*
 * Click handler whose kind, set by the constructor, selects one of four actions on a JSON item. It
 * can open a chat link with a prefilled payment message, download a certificate PDF, or add a
 * calendar event in two variants that differ in when they show a toast. argument carries the
 * reference, download argument or date text, and context the Context used to start activities.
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
    public final String argument;
    public final Context context;
    public final JSONObject item;

    public ShareCalendarAction(JSONObject item, String reference, Context context) {
        this.kind = 0;
        this.item = item;
        this.argument = reference;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Object failure;
        Unit unit = Unit.INSTANCE;
        Context context = this.context;
        String argument = this.argument;
        JSONObject item = this.item;
        switch (this.kind) {
            case 0:
                // With title "A", price_label "B" and reference "R1" the message ends "A (B).
                // Référence : R1"; a null from readString appears as the text null.
                String message = "Bonjour Kalimo, je souhaite payer : " + ComposeHelpers.readString("title", item) + " (" + ComposeHelpers.readString("price_label", item) + "). Référence : " + argument;
                String title = ComposeHelpers.readString("title", item);
                BuildersKt.launch(VoskilApp.applicationScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AnalyticsEvent("pay_whatsapp", null, null, title, null, null));
                try {
                    // The phone number comes from AuthSession.phoneNumber and the message is
                    // URL-encoded into the text parameter. FLAG_ACTIVITY_NEW_TASK is needed
                    // when the Context is not an Activity.
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://wa.me/" + AuthSession.phoneNumber.getValue() + "?text=" + Uri.encode(message))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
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
                Object suffix = ComposeHelpers.readString("reference", item);
                if (suffix == null) {
                    suffix = Integer.valueOf(ComposeHelpers.jsonInt(item, "id", 0));
                }
                ScreenHelpers.downloadRemote(context, argument, "certificat-" + suffix + ".pdf");
                return unit;
            case 2:
                if (argument != null) {
                    // Kind 2 shows the toast below when the date text is null or parseCalendar
                    // returns null; goal defaults to an empty description.
                    Calendar date = JsonRenderer.parseCalendar(8, argument);
                    if (date != null) {
                        String eventTitle = "Kalimo Mémoire : " + ComposeHelpers.readString("label", item);
                        String goal = ComposeHelpers.readString("goal", item);
                        if (goal == null) {
                            goal = "";
                        }
                        JsonRenderer.addCalendarEvent(context, eventTitle, date, goal);
                        return unit;
                    }
                }
                AnimationState.showToast("Choisissez d'abord une date.");
                return unit;
            default:
                // The default branch shows the toast only for null text; text that parseCalendar
                // cannot read returns without any message.
                if (argument != null) {
                    Calendar date = JsonRenderer.parseCalendar(8, argument);
                    if (date != null) {
                        String eventTitle = "Kalimo Mémoire : " + ComposeHelpers.readString("label", item);
                        String goal = ComposeHelpers.readString("goal", item);
                        if (goal == null) {
                            goal = "";
                        }
                        JsonRenderer.addCalendarEvent(context, eventTitle, date, goal);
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
    public ShareCalendarAction(int kind, Context context, String argument, JSONObject item) {
        this.kind = kind;
        this.argument = argument;
        this.context = context;
        this.item = item;
    }

    public ShareCalendarAction(Context context, String url, JSONObject item) {
        this.kind = 1;
        this.context = context;
        this.argument = url;
        this.item = item;
    }
}
