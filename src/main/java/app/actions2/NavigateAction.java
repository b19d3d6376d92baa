/*
 * Smaller mode-driven navigation action. Mode 0 goes back, several modes push fixed routes, and
 * two modes open paths through RouteLauncher.openWeb. Modes 2 and 6, and every unlisted value,
 * navigate to a fresh RouteWithArgs(3, null, null).
 */
package app.actions2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateAction implements Function0<Object> {
    public final int mode;

    public NavigateAction(int mode) {

        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;

        switch (this.mode) {
            case 0:
                app.tutoring.AppRouter.back();
                return unit;

            case 1:
                app.tutoring.AppRouter.navigate(app.tutoring.AboutRoute.INSTANCE);
                return unit;

            case 2:
                // Each call builds a new RouteWithArgs from 3 and two nulls. Modes 2, 6 and the
                // default create equal arguments, so those three paths differ only in their mode
                // number.
                app.tutoring.AppRouter.navigate(new app.tutoring.RouteWithArgs(3, null, null));
                return unit;

            case 3:
                app.tutoring.AppRouter.navigate(new app.tutoring.ProfileRoute());
                return unit;

            case 4:
                // Same path and title as NavigationAction2 mode 28; mode 5 likewise matches its
                // mode 21.
                app.tutoring.RouteLauncher.openWeb("/rendez-vous", "Rendez-vous");
                return unit;

            case 5:
                app.tutoring.RouteLauncher.openWeb("/espace-tuteur/abonnes", "Mes abonnés");
                return unit;

            case 6:
                app.tutoring.AppRouter.navigate(new app.tutoring.RouteWithArgs(3, null, null));
                return unit;

            case 7:
                // SettingsRoute is reached only from this mode, across both navigation actions.
                app.tutoring.AppRouter.navigate(app.tutoring.SettingsRoute.INSTANCE);
                return unit;

            default:
                app.tutoring.AppRouter.navigate(new app.tutoring.RouteWithArgs(3, null, null));
                return unit;
        }
    }
}
