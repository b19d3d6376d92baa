/*
 * Runs one of twelve parameterless UI actions, chosen by kind, using up to four untyped argument
 * slots. Each case casts the slots to the types it needs, so a caller must fill them to match the
 * kind, or invoke throws ClassCastException. The actions cover form submission, several coroutine
 * launches, file download, tutor chat navigation, sharing, opening an app or web page, preference
 * persistence, a bibliography copy and a save. The two typed constructors at the end fill the
 * slots in the order that kinds 7 and 10 read them.
 */
package app.actions2;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ui.screens.ComposeHelpers;
import app.ui.screens.ComposeStateKt;
import models.ActionItem;
import models.ItemState;
import models.TutorInfo;
import app.screens.ScreenHelpers;
import app.tutoring.AppRouter;
import app.tutoring.ChatRoute;
import app.tutoring.CookieCleaner;
import app.tutoring.PendingRemovalState;
import tutoring.PromptType;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.collections.IntIterator;

/**
 * Parameterless actions, selected by kind.
 */
public final class ActionDispatcher implements Function0<Object> {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    /**
     * Selects the branch in invoke; negative values and values above 11 run the default save
     * branch.
     */
    public final int kind;

    public ActionDispatcher(Object arg0, Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override public Object invoke() {
        switch (kind) {
            case 0: {
                MutableState login = (MutableState) arg1;
                // Submission goes ahead only when neither text value is blank; if
                // either one does, only the "fill all fields" message is shown.
                if (!StringsKt.isBlank((String) login.getValue())) {
                    MutableState password = (MutableState) arg2;
                    if (!StringsKt.isBlank((String) password.getValue())) {
                        MutableState busy = (MutableState) arg3;
                        // The flag is set before the launch, and SubmitCoroutine receives the same
                        // state object, so both act on one flag.
                        ComposeBridge.setFlag(busy, true);
                        BuildersKt.launch((CoroutineScope) arg0, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubmitCoroutine(login, password, busy, null));
                        return Unit.INSTANCE;
                    }
                }
                PendingRemovalState.show("Veuillez remplir tous les champs.");
                return Unit.INSTANCE;
            }
            case 1: {
                MutableState busy = (MutableState) arg1;
                // The flag in arg1 is set before ActionCoroutine is launched with it, in the same
                // order as case 0.
                ComposeBridge.setFlag(busy, true);
                BuildersKt.launch((CoroutineScope) arg0, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActionCoroutine((MutableState) arg2, (MutableIntState) arg3, busy, null));
                return Unit.INSTANCE;
            }
            case 2: {
                ActionItem actionItem = (ActionItem) arg2;
                String extension = (String) arg3;
                // The download name joins the item category and arg3 with a dot, so category
                // "cours" and arg3 "pdf" give "cours.pdf".
                ScreenHelpers.downloadRemote((Context) arg0, (String) arg1, actionItem.category + "." + extension);
                return Unit.INSTANCE;
            }
            case 3: {
                ItemState itemState = (ItemState) arg0;
                // Items without a tutor hand PromptType.Question to the arg1 callback; items with
                // a tutor need a tutor id in arg2 before any navigation.
                if (itemState.hasTutor) {
                    Integer tutorId = (Integer) arg2;
                    if (tutorId == null) {
                        PendingRemovalState.show("Aucun tuteur n'est rattach\u00e9 \u00e0 ce tutorat.");
                    } else {
                        TutorInfo tutorInfo = (TutorInfo) arg3;
                        String tutorName;
                        // A missing tutorInfo or name falls back to "Tuteur", and a missing
                        // tutorInfo also gives an empty course in the ChatRoute.
                        if (tutorInfo == null || (tutorName = tutorInfo.name) == null) {
                            tutorName = "Tuteur";
                        }
                        AppRouter.push(new ChatRoute(itemState.courseId, tutorId.intValue(), tutorName, tutorInfo != null ? tutorInfo.course : "", itemState.chapterId));
                    }
                } else {
                    ((Function1) arg1).invoke(PromptType.Question);
                }
                return Unit.INSTANCE;
            }
            case 4:
                ComposeHelpers.loadCourse((CoroutineScope) arg0, (MutableState) arg1, (MutableIntState) arg2, (JSONObject) arg3);
                return Unit.INSTANCE;
            case 5: {
                JSONObject publication = (JSONObject) arg1;
                String title;
                // The shared title comes from arg1's "title" field; if arg1 is null or has no
                // title, "Publication de " and arg2's "name" are joined instead.
                if (publication == null || (title = ComposeHelpers.getString("title", publication)) == null) {
                    title = "Publication de " + ComposeHelpers.getString("name", (JSONObject) arg2);
                }
                // The shared text is the title, a fixed suffix, a newline and arg3's "share_url"
                // value, in that order.
                ComposeStateKt.share((Context) arg0, title + " \u2014 sur Exempla\n" + ComposeHelpers.getString("share_url", (JSONObject) arg3));
                return Unit.INSTANCE;
            }
            case 6: {
                // Cookies are cleared before every branch of this action, even when the later
                // launch fails.
                CookieCleaner.clear();
                Intent intent = (Intent) arg0;
                Context context = (Context) arg2;
                if (intent != null) {
                    try {
                        // Intent.FLAG_ACTIVITY_NEW_TASK is what startActivity needs when the context
                        // is not an Activity; a failure is passed to reportError and not thrown.
                        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (Throwable error) {
                        ComposeHelpers.reportError(error);
                    }
                } else {
                    String packageName = (String) arg1;
                    if (packageName != null) {
                        Object result;
                        try {
                            // With no intent but a package name in arg1, the market URI for that
                            // package is tried first.
                            Uri market = Uri.parse("market://details?id=".concat(packageName));
                            context.startActivity(new Intent("android.intent.action.VIEW", market).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            result = Unit.INSTANCE;
                        } catch (Throwable error) {
                            result = ComposeHelpers.reportError(error);
                        }
                        // Falls back to the store web page when the market app could not be opened.
                        if (result instanceof Result.Failure) {
                            ComposeStateKt.openUrl(context, "https://play.google.com/store/apps/details?id=".concat(packageName));
                        }
                    } else {
                        // With neither an intent nor a package name, arg3's "web" value is opened,
                        // and an empty string is used when that field is missing.
                        String web = ComposeHelpers.getString("web", (JSONObject) arg3);
                        if (web == null) {
                            web = "";
                        }
                        ComposeStateKt.openUrl(context, web);
                    }
                }
                return Unit.INSTANCE;
            }
            case 7: {
                JSONObject item = (JSONObject) arg2;
                // The id defaults to 0 when arg2 has none; it is written into arg1 before
                // SelectCoroutine is launched, so the selection shows right away.
                int id = ComposeHelpers.jsonInt(item, "id", 0);
                ((MutableState) arg1).setValue(Integer.valueOf(id));
                BuildersKt.launch((CoroutineScope) arg0, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectCoroutine((JSONObject) arg3, item, (MutableState) arg1, null));
                return Unit.INSTANCE;
            }
            case 8: {
                SnapshotStateMap values = (SnapshotStateMap) arg1;
                String key = (String) arg2;
                // The value currently cached for key arg2 is passed on together with a
                // PreferenceSaver of kind 2 bound to the same key, cache and preferences.
                JsonRenderer.persist((Context) arg0, (String) values.get(key), new PreferenceSaver(key, values, (SharedPreferences) arg3, 2));
                return Unit.INSTANCE;
            }
            case 9: {
                // Cookies are cleared before the value arg1 is stored under key arg0 in both the
                // cache and the preferences.
                CookieCleaner.clear();
                JsonRenderer.storeValue((SnapshotStateMap) arg2, (SharedPreferences) arg3, (String) arg0, (String) arg1);
                return Unit.INSTANCE;
            }
            case 10: {
                String date = (String) arg1;
                // A null date only shows the "choose a date first" message; DateCoroutine is
                // launched only when a date string is present.
                if (date == null) {
                    PendingRemovalState.show("Choisissez d'abord une date.");
                } else {
                    BuildersKt.launch((CoroutineScope) arg0, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DateCoroutine((JSONObject) arg2, (JSONObject) arg3, date, null));
                }
                return Unit.INSTANCE;
            }
            case 11: {
                String bibliography;
                JSONObject jSONObject3 = (JSONObject) arg0;
                // When arg0 fails JsonRenderer.isValid, the arg1 callback runs, the cache is
                // cleared and a Notice of kind 9 is published instead of copying.
                if (!JsonRenderer.isValid(jSONObject3)) {
                    ((Function0) arg1).invoke();
                    CookieCleaner.clear();
                    ConversationLogger.state.setValue(new Notice(9, null, "Bibliographie aux normes APA", "Votre liste de sources tri\u00e9e par ordre alphab\u00e9tique et mise en forme, pr\u00eate \u00e0 coller \u00e0 la fin du m\u00e9moire.", null));
                } else {
                    JSONArray sources = (JSONArray) arg3;
                    IntRange indices = RangesKt.until(0, sources.length());
                    ArrayList entries = new ArrayList();
                    IntIterator iterator = indices.iterator();
                    // Entries that optJSONObject cannot read as objects come back null and are
                    // skipped, so an array of [object, "x", object] gives two items.
                    while (iterator.hasNext()) {
                        JSONObject entry = sources.optJSONObject(iterator.nextInt());
                        if (entry != null) {
                            entries.add(entry);
                        }
                    }
                    // The collected objects go through sortedWith with a SourceComparator and then
                    // joinToString with a newline separator, and the resulting string is copied to
                    // the clipboard through arg2.
                    bibliography = CollectionsKt.joinToString(CollectionsKt.sortedWith(entries, new SourceComparator()), "\n", "", "", -1, "...", new ApaReference());
                    JsonRenderer.copyText((Context) arg2, bibliography);
                }
                return Unit.INSTANCE;
            }
            default: {
                ((MutableState) arg1).setValue(Boolean.TRUE);
                BuildersKt.launch((CoroutineScope) arg0, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveCoroutine((Context) arg2, (JSONObject) arg3, (MutableState) arg1, null));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The typed arguments are reordered so that the JSON object sits in arg2, the scope in arg0
     * and the state in arg1, which is where case 7 reads them.
     */
    public ActionDispatcher(JSONObject arg0, CoroutineScope arg1, MutableState arg2, JSONObject arg3) {
        kind = 7;
        this.arg2 = arg0;
        this.arg0 = arg1;
        this.arg1 = arg2;
        this.arg3 = arg3;
    }

    /**
     * The date string goes into arg1 and the scope into arg0, which is where case 10 reads them; a
     * null date is allowed here and handled in invoke.
     */
    public ActionDispatcher(String arg0, CoroutineScope arg1, JSONObject arg2, JSONObject arg3) {
        kind = 10;
        this.arg1 = arg0;
        this.arg0 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }
}
