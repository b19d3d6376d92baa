/*
 * Runs one of several no-argument actions, each acting on a single captured object, with the
 * action and the object's expected type chosen by id. Id 0 turns a content tab into a navigation
 * change, and ids 2 and the default open chat or argument screens. Id 3 derives the current tab
 * group from a path, id 5 handles a step event, and ids 1 and 4 just read a value and return it
 * boxed. Any Throwable from these steps propagates unchanged.
 */
package app.alerts;

import app.actions.ChatArguments;

import app.actions2.Analytics;
import app.actions2.ColorSchemes;
import app.actions2.ConversationLogger;
import app.actions2.StepEvent;

import app.tutoring.AppRouter;
import app.tutoring.ArgumentedScreen;
import app.tutoring.ChatRoute;
import app.tutoring.ContentTab;
import app.tutoring.CookieCleaner;
import app.tutoring.HelpRoute;
import app.tutoring.HomeRoute;
import app.tutoring.RouteWithArgs;
import app.tutoring.SearchRoute;
import app.tutoring.TalkMode;
import app.tutoring.TutorRoute;

import kotlin.Pair;
import kotlin.Unit;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import app.pages.MenuState;

public final class DelegatingAction implements Function0<Object> {
    public final int id;
    /**
     * Typed only as Object and cast in each branch, so an id paired with the wrong type throws
     * ClassCastException.
     */
    public final Object value;
    
    public DelegatingAction(int id, Object value) {
        this.id = id;
        this.value = value;
    }
    
    @Override
    public final Object invoke() {
        try {
            Unit unit = Unit.INSTANCE;
            switch (id) {
                case 0: {
                    ContentTab tab = (ContentTab)value;
                    // A null tab becomes -1 and resets to the root. Otherwise the tab's ordinal is
                    // looked up in ContentTabMappings, and any result outside 1 to 7 throws
                    // NoWhenBranchMatchedException.
                    int mapped = tab == null ? -1 : ContentTabMappings.caseByOrdinal[tab.ordinal()];
                    TalkMode talk = TalkMode.INSTANCE;
                    // Every screen other than the talk screen is pushed with the talk screen kept beneath it.
                    switch (mapped) {
                        case -1:
                            AppRouter.navigateRoot(null);
                            break;
                        case 1:
                            AppRouter.resetTo(talk);
                            break;
                        case 2:
                            AppRouter.resetTo(new RouteWithArgs(3, null, null));
                            AppRouter.INSTANCE.add(0, talk);
                            break;
                        case 3:
                            AppRouter.resetTo(new HomeRoute());
                            AppRouter.INSTANCE.add(0, talk);
                            break;
                        case 4:
                            AppRouter.resetTo(new SearchRoute());
                            AppRouter.INSTANCE.add(0, talk);
                            break;
                        case 5:
                            AppRouter.resetTo(HelpRoute.INSTANCE);
                            AppRouter.INSTANCE.add(0, talk);
                            break;
                        case 6:
                            AppRouter.resetTo(TutorRoute.INSTANCE);
                            AppRouter.INSTANCE.add(0, talk);
                            break;
                        case 7:
                            // Tab 7 leaves the stack untouched and only clears cookies and starts
                            // loading.
                            CookieCleaner.tap();
                            MenuState.isOpen.setValue(true);
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    return unit;
                }
                case 1:
                    // Returns the navigator's size boxed as an Integer rather than Unit.
                    return ((List)value).size();
                case 2: {
                    ChatArguments arguments = (ChatArguments)value;
                    String tutorName = arguments.tutorName;
                    // A null tutor name falls back to a fixed default label, while the course is
                    // passed through even if null.
                    String name = tutorName == null ? "Tuteur" : tutorName;
                    AppRouter.push(new ChatRoute(arguments.contactId, arguments.conversationId, name, arguments.course, null));
                    return unit;
                }
                case 3: {
                    CookieCleaner.play("back", 0.2F);
                    MutableState currentScreen = (MutableState)value;
                    // For example, "guide/intro" gives "guide" and "echanges" gives "plus". Both
                    // "profil" and a bare "guide" without a slash give "accueil". The state value
                    // is read once for each test.
                    ConversationLogger.tabState.setValue(StringsKt.startsWith((String)currentScreen.getValue(), "guide/", false) ? "guide"
                            : CollectionsKt.listOf(new String[]{"offres", "echanges", "fichiers"})
                            .contains((String)currentScreen.getValue()) ? "plus" : "accueil");
                    return unit;
                }
                case 4:
                    return ((Number)((State)value).getValue()).floatValue();
                case 5: {
                    CookieCleaner.clear();
                    StepEvent stepEvent = (StepEvent)value;
                    // The action must be non-null or equals throws. "start" only resets the step
                    // index to 0 and opens nothing.
                    if (stepEvent.action.equals("start")) {
                        ConversationLogger.stepIndex.setValue(0);
                    } else {
                        String stage = stepEvent.stage;
                        if (stepEvent.tracked) {
                            // Analytics receive the stage, which may be null, only when the event
                            // is tracked. The deep link below opens either way.
                            Analytics.properties().put("stage", stage);
                            Analytics.flush();
                        }
                        // A null stage is passed as an empty string, while extra is forwarded as
                        // is.
                        ColorSchemes.openDeepLink(stage == null ? "" : stage, stepEvent.extra, null);
                    }
                    return unit;
                }
                default: {
                    MenuState.isOpen.setValue(false);
                    Pair target = (Pair)value;
                    // The path is a slash followed by the target's index, so index 3 gives "/3".
                    // Loading was switched off just before.
                    String path = "/" + target.getFirst();
                    String title = (String)target.getSecond();
                    AppRouter.push(new ArgumentedScreen(path, title));
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw never completes and only ends the method's
            // control flow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the callees without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T)thrown;
    }
}
