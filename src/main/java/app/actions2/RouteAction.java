/*
 * Turns a tap on a JSON-described item into a single navigation or data step, chosen by the index
 * fixed at construction. invoke reads fields from the stored JSON through ComposeHelpers, mostly a
 * slug, key or id. It builds a route object from them for AppRouter.navigate, or passes a name to
 * ConversationLogger.navigate or JsonRenderer.openSection. Missing string fields for route objects
 * are mostly replaced by an empty string or a fixed fallback first. The index and JSON are final,
 * so one instance always repeats the same step, and every branch returns Unit.INSTANCE.
 */
package app.actions2;

import kotlin.Pair;
import kotlin.Unit;

import app.tutoring.RouteLauncher;
import app.tutoring.AppRouter;
import app.tutoring.ArgumentedScreen;
import app.tutoring.CookieCleaner;
import app.tutoring.CourseRoute;
import app.tutoring.LearnRoute;
import app.tutoring.ModuleRoute;
import app.tutoring.Offer;
import app.tutoring.ReservationCancel;
import app.tutoring.RouteWithArgs;
import app.tutoring.ScreenDetail;
import app.ui.screens.ComposeHelpers;
import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.jvm.functions.Function0;

public final class RouteAction implements Function0<Object> {
    /**
     * Selects the branch of invoke; any value not listed in the switch, including negatives and
     * values above 23, falls to the default branch, which opens a CourseRoute from "slug".
     */
    public final int index;
    /**
     * Source of every field read in invoke; stringOrNull and intOrDefault are given this object
     * and a key.
     */
    public final JSONObject json;

    public RouteAction(int index, JSONObject json) {
        this.index = index;
        this.json = json;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        String value;
        String title;
        // Several indices share identical bodies (22 and 23, 17 and 18, 8 and 14, 6, 10 and 11, 2
        // and 4, 5 and 15, 0 and 20, and 1, 16, 19 and default), so editing one of them does not
        // change its twins.
        switch (this.index) {
            default: {
                value = ComposeHelpers.stringOrNull("slug", json);
                // A missing slug becomes an empty string, so CourseRoute is never built with null
                // here.
                AppRouter.navigate(new CourseRoute(value == null ? "" : value));
                return unit;
            }
            case 23: {
                value = ComposeHelpers.stringOrNull("key", json);
                AppRouter.navigate(new ScreenDetail(value == null ? "" : value));
                return unit;
            }
            case 22: {
                value = ComposeHelpers.stringOrNull("key", json);
                AppRouter.navigate(new ScreenDetail(value == null ? "" : value));
                return unit;
            }
            case 21: {
                // The path joins the fixed prefix and the JSON id, or 0 when the key is absent;
                // the screen title falls back to the literal "Tutorat" when "title" is missing.
                value = "/espace-tuteur/tutorat/" + ComposeHelpers.jsonInt(json, "id", 0);
                title = ComposeHelpers.stringOrNull("title", json);
                AppRouter.navigate(new ArgumentedScreen(value, title == null ? "Tutorat" : title));
                return unit;
            }
            case 20: {
                value = ComposeHelpers.stringOrNull("slug", json);
                AppRouter.navigate(new ModuleRoute(value == null ? "" : value));
                return unit;
            }
            case 19: {
                value = ComposeHelpers.stringOrNull("slug", json);
                AppRouter.navigate(new CourseRoute(value == null ? "" : value));
                return unit;
            }
            case 18:
            case 17: {
                // Both indices open ReservationCancel with the JSON id, or 0 when the id is
                // missing.
                AppRouter.navigate(new ReservationCancel(ComposeHelpers.jsonInt(json, "id", 0)));
                return unit;
            }
            case 16: {
                value = ComposeHelpers.stringOrNull("slug", json);
                AppRouter.navigate(new CourseRoute(value == null ? "" : value));
                return unit;
            }
            case 15: {
                value = ComposeHelpers.stringOrNull("slug", json);
                AppRouter.navigate(new Offer(value == null ? "" : value));
                return unit;
            }
            case 14: {
                // The section name and the whole JSON go to JsonRenderer.openSection; index 8 does
                // the same, while index 9 passes "tout" instead.
                JsonRenderer.openSection("abonnement", json);
                return unit;
            }
            case 13: {
                JSONArray references = ReferenceStore.references();
                // Five key/value pairs in a fixed order make up the new reference: author, title
                // and publisher copied from the JSON, passed on even when stringOrNull gives null,
                // and year and note always empty.
                Pair[] fields = new Pair[5];
                String author = ComposeHelpers.stringOrNull("author", json);
                fields[0] = new Pair("author", author);
                String bookTitle = ComposeHelpers.stringOrNull("title", json);
                fields[1] = new Pair("title", bookTitle);
                String publisher = ComposeHelpers.stringOrNull("publisher", json);
                fields[2] = new Pair("publisher", publisher);
                fields[3] = new Pair("year", "");
                fields[4] = new Pair("note", "");
                // The new object is appended to the references array before save is called, so the
                // saved data includes it; CookieCleaner.success runs only after save returns.
                references.put(ComposeHelpers.jsonObjectOf(fields));
                ReferenceStore.save();
                CookieCleaner.success();
                return unit;
            }
            case 12: {
                CookieCleaner.tap();
                // Publishes a new ScreenRequest with code 14 and the JSON "paid" value, leaving
                // its other three arguments null; the value is passed even when it is null.
                ConversationLogger.screenRequest.setValue(new ScreenRequest(14, ComposeHelpers.stringOrNull("paid", json), null, null, null));
                return unit;
            }
            case 11: {
                // The key is appended to "guide/" and sent to ConversationLogger.navigate rather
                // than AppRouter, exactly as indices 6 and 10 do.
                ConversationLogger.navigate("guide/" + ComposeHelpers.stringOrNull("key", json));
                return unit;
            }
            case 10: {
                ConversationLogger.navigate("guide/" + ComposeHelpers.stringOrNull("key", json));
                return unit;
            }
            case 9: {
                JsonRenderer.openSection("tout", json);
                return unit;
            }
            case 8: {
                JsonRenderer.openSection("abonnement", json);
                return unit;
            }
            case 7: {
                value = ComposeHelpers.stringOrNull("course_slug", json);
                // Reads "course_slug" instead of "slug", and when it is absent opens the fixed
                // course slug written here rather than an empty one.
                AppRouter.navigate(new CourseRoute(value == null ? "methodologie-tfc-memoire-analyse-donnees" : value));
                return unit;
            }
            case 6: {
                ConversationLogger.navigate("guide/" + ComposeHelpers.stringOrNull("key", json));
                return unit;
            }
            case 5: {
                value = ComposeHelpers.stringOrNull("slug", json);
                AppRouter.navigate(new Offer(value == null ? "" : value));
                return unit;
            }
            case 4: {
                value = ComposeHelpers.stringOrNull("slug", json);
                // RouteWithArgs gets the number 2, the slug or an empty string, and null; index 2
                // builds the same route.
                AppRouter.navigate(new RouteWithArgs(2, value == null ? "" : value, null));
                return unit;
            }
            case 3: {
                value = ComposeHelpers.stringOrNull("slug", json);
                AppRouter.navigate(new LearnRoute(value == null ? "" : value));
                return unit;
            }
            case 2: {
                value = ComposeHelpers.stringOrNull("slug", json);
                AppRouter.navigate(new RouteWithArgs(2, value == null ? "" : value, null));
                return unit;
            }
            case 1: {
                value = ComposeHelpers.stringOrNull("slug", json);
                AppRouter.navigate(new CourseRoute(value == null ? "" : value));
                return unit;
            }
            case 0: {
                value = ComposeHelpers.stringOrNull("slug", json);
                AppRouter.navigate(new ModuleRoute(value == null ? "" : value));
                return unit;
            }
        }
    }
}
