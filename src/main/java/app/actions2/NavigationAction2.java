/*
 * Single action type whose integer mode picks one of twenty-nine numbered navigation targets or a
 * default. Some modes move within the app through AppRouter.navigate or back. Others open a path
 * and title through RouteLauncher.openWeb. Mode 0 dispatches a new mode 6 instance, which hands an
 * AppTask to BuildersKt.launch with the application scope. The class holds no state besides mode, so
 * instances with equal mode behave the same.
 */
package app.actions2;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class NavigationAction2 implements Function0<Object> {
    public final int mode;

    /**
     * mode is not range-checked: any value other than 0 to 28, negatives included, opens the
     * default page rather than failing.
     */
    public NavigationAction2(int mode) {

        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        // Read once, so modes 8 and 11 both navigate to this same MainRoute instance.
        app.tutoring.MainRoute mainRoute = app.tutoring.MainRoute.INSTANCE;
        Unit unit = Unit.INSTANCE;

        switch (this.mode) {
            case 0:
                // This mode does not start the task itself. It builds a mode 6 instance and passes
                // it to Dispatcher.dispatch, adding a step between this action and the AppTask.
                Dispatcher.dispatch(new NavigationAction2(6));
                return unit;

            case 1:
                app.tutoring.RouteLauncher.openWeb("/cohortes", "Cohortes");
                return unit;

            case 2:
                // A new ProfileRoute is created on each call, unlike the INSTANCE routes used by
                // the other modes.
                app.tutoring.AppRouter.navigate(new app.tutoring.ProfileRoute());
                return unit;

            case 3:
                app.tutoring.AppRouter.navigate(new app.tutoring.HomeRoute());
                return unit;

            case 4:
                // LoginRoute is pushed with navigate here, whereas ConversationNavigation uses
                // replace for the same route.
                app.tutoring.AppRouter.navigate(app.tutoring.LoginRoute.INSTANCE);
                return unit;

            case 5:
                app.tutoring.RouteLauncher.openWeb("/admin", "Administration");
                return unit;

            case 6:
                // The AppTask gets 2 and null, and the scope is the static VoskilApp.appScope, not
                // one passed in by the caller.
                BuildersKt.launch(com.voskil.app.VoskilApp.appScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppTask(2, null));
                return unit;

            case 7:
                app.tutoring.RouteLauncher.openWeb("/systems", "Demo Company");
                return unit;

            case 8:
                // Modes 8 and 11 do exactly the same thing.
                app.tutoring.AppRouter.navigate(mainRoute);
                return unit;

            case 9:
                app.tutoring.AppRouter.navigate(app.tutoring.AboutRoute.INSTANCE);
                return unit;

            case 10:
                app.tutoring.RouteLauncher.openWeb("/aide/", "Guide d'utilisation");
                return unit;

            case 11:
                app.tutoring.AppRouter.navigate(mainRoute);
                return unit;

            case 12:
                app.tutoring.AppRouter.navigate(app.tutoring.ArchiveRoute.INSTANCE);
                return unit;

            case 13:
                app.tutoring.AppRouter.navigate(app.tutoring.HelpRoute.INSTANCE);
                return unit;

            case 14:
                // Mode 14 is the only mode here that goes back instead of opening a target.
                app.tutoring.AppRouter.back();
                return unit;

            case 15:
                app.tutoring.AppRouter.navigate(app.tutoring.TutorRoute.INSTANCE);
                return unit;

            case 16:
                // Modes 16 and 18 open the identical path and title, including the query string
                // creer=1.
                app.tutoring.RouteLauncher.openWeb("/espace-tuteur?creer=1", "Créer un tutorat");
                return unit;

            case 17:
                app.tutoring.RouteLauncher.openWeb("/espace-tuteur/publications", "Publier dans le fil");
                return unit;

            case 18:
                app.tutoring.RouteLauncher.openWeb("/espace-tuteur?creer=1", "Créer un tutorat");
                return unit;

            case 19:
                // Paths under /espace-tuteur are literal strings repeated across modes and in
                // NavigateAction, so renaming a page means editing every occurrence.
                app.tutoring.RouteLauncher.openWeb("/espace-tuteur/profil", "Ma fiche et mon prix");
                return unit;

            case 20:
                app.tutoring.RouteLauncher.openWeb("/opportunites/publier", "Publier une offre");
                return unit;

            case 21:
                app.tutoring.RouteLauncher.openWeb("/espace-tuteur/abonnes", "Mes abonnés");
                return unit;

            case 22:
                app.tutoring.RouteLauncher.openWeb("/espace-tuteur/tps", "Corrections TP");
                return unit;

            case 23:
                app.tutoring.RouteLauncher.openWeb("/espace-tuteur/finances", "Mes finances");
                return unit;

            case 24:
                app.tutoring.RouteLauncher.openWeb("/espace-tuteur/ouvrages", "Mes ouvrages");
                return unit;

            case 25:
                app.tutoring.RouteLauncher.openWeb("/espace-tuteur/ouvrages/acheteurs", "Acheteurs");
                return unit;

            case 26:
                app.tutoring.RouteLauncher.openWeb("/espace-tuteur/ouvrages/nouveau", "Publier un ouvrage");
                return unit;

            case 27:
                app.tutoring.RouteLauncher.openWeb("/mes-opportunites", "Mes offres");
                return unit;

            case 28:
                // Same path and title as NavigateAction mode 4.
                app.tutoring.RouteLauncher.openWeb("/rendez-vous", "Rendez-vous");
                return unit;

            default:
                // A new target needs its own case; without one, its mode falls through to this
                // guide page.
                app.tutoring.RouteLauncher.openWeb("/aide/formateur.html", "Guide du tuteur");
                return unit;
        }
    }
}
