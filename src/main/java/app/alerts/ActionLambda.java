/*
 * Binds a route or argument object to a composable body that draws the screen for it. The id
 * chosen at construction decides both which screen is shown and which concrete type the route
 * is cast to, so the two must be created as a matching pair. invoke applies the same skip check as
 * the other composable bodies in this package and otherwise forwards the route's fields with
 * change flags of 0.
 */
package app.alerts;

import app.screens.ScreenHelpers;
import app.ui.screens.ComposeHelpers;
import app.ui.screens.ComposeStateKt;
import app.ui.screens.LazyListContent;

import app.tutoring.ChatRoute;
import app.tutoring.CourseRoute;
import app.tutoring.HomeRoute;
import app.tutoring.LearnRoute;
import app.tutoring.OuvrageRoute;
import app.tutoring.ProfileRoute;
import app.tutoring.RouteArgs;
import app.tutoring.TabResolver;
import app.tutoring.TitleArgs;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class ActionLambda implements Function2<Object, Object, Object> {
    /**
     * Branch selector: 0 profile, 1 course, 2 learn, 3 route with argument, 4 chat, 5 title bar, 6
     * home section. Any other value takes the default branch, which expects an OuvrageRoute.
     */
    public final int id;
    /**
     * Held as the TabResolver supertype and downcast in each branch. If it is not the type that
     * branch expects, invoke throws ClassCastException instead of drawing.
     */
    public final TabResolver route;
    
    public ActionLambda(TabResolver route, int id) {
        this.id = id;
        this.route = route;
    }
    
    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer;
        switch (this.id) {
            case 0: {
                composer = (Composer)composerArg;
                // Skips only when (flags & 3) == 2 and the composer is skipping. For example,
                // flags 2 or 6 qualify, while 1 or 3 do not.
                if ((((Number)changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    ComposeHelpers.showProfileContent(((ProfileRoute)this.route).profileId, composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                composer = (Composer)composerArg;
                if ((((Number)changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    LazyListContent.MentoratScreen(((CourseRoute)this.route).slug, composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                composer = (Composer)composerArg;
                if ((((Number)changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    ComposeStateKt.showLearnRoute(((LearnRoute)this.route).slug, composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                composer = (Composer)composerArg;
                if ((((Number)changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    // Reads both fields from one cast, so the route and its argument always come
                    // from the same object.
                    RouteArgs args = (RouteArgs)this.route;
                    ComposeStateKt.showRouteScreen(
                            args.route,
                            args.argument,
                            composer,
                            0
                    );
                }
                return Unit.INSTANCE;
            }
            case 4: {
                composer = (Composer)composerArg;
                if ((((Number)changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    // Passes the whole ChatRoute rather than single fields, unlike the other
                    // branches.
                    ScreenHelpers.conversationScreen((ChatRoute)this.route, composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                composer = (Composer)composerArg;
                if ((((Number)changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    TitleArgs args = (TitleArgs)this.route;
                    ComposeHelpers.showTitleBar(
                            args.title,
                            args.subtitle,
                            composer,
                            0
                    );
                }
                return Unit.INSTANCE;
            }
            case 6: {
                composer = (Composer)composerArg;
                if ((((Number)changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    LazyListContent.OuvragesListScreen(((HomeRoute)this.route).section, composer, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                composer = (Composer)composerArg;
                if ((((Number)changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    // Reached for every id outside 0 to 6, so a wrong id shows up as a cast
                    // failure here.
                    LazyListContent.OuvrageScreen(((OuvrageRoute)this.route).slug, composer, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
