/*
 * Holds one click action per index: invoke switches on the stored index and either changes the
 * AppRouter stack by replace, back or push, opens a page through RouteLauncher with a path and
 * title, or updates ConversationLogger state. Instances are created by index elsewhere, for
 * example ComposableLabels uses 3 and 9, so renumbering cases changes what those callers do. Every
 * branch returns Unit.INSTANCE.
 */
package app.actions2;

import androidx.compose.runtime.MutableIntState;

import app.tutoring.AppRouter;
import app.ui.CatalogRoute;
import app.ui.DetailRoute;
import app.ui.FormRoute;
import app.tutoring.HomeRoute;
import app.ui.NewEntryRoute;
import app.ui.OptionsRoute;
import app.ui.OverviewRoute;
import app.tutoring.ProfileRoute;
import app.ui.RootRoute;
import app.tutoring.RouteWithArgs;
import app.tutoring.RouteLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionHandler implements Function0<Object> {
    /**
     * Chooses the action; never range-checked, so any value other than 0 to 28 runs the default
     * branch.
     */
    public final int index;

    public ActionHandler(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Every case ends in break, so exactly one action runs per call.
        switch (this.index) {
            case 0:
                // Replaces with RootRoute instead of pushing, unlike every other navigation case
                // here.
                AppRouter.replace(RootRoute.INSTANCE);
                break;
            case 1:
                // The only branch that goes back rather than forward.
                AppRouter.back();
                break;
            case 2:
                AppRouter.push(CatalogRoute.INSTANCE);
                break;
            case 3:
                AppRouter.push(DetailRoute.INSTANCE);
                break;
            case 4:
                AppRouter.push(FormRoute.INSTANCE);
                break;
            case 5:
                AppRouter.push(new HomeRoute());
                break;
            case 6:
                // Cases 6, 7, 11, 14 and 15 all push a new RouteWithArgs(3, null, null), a fresh
                // instance on each call.
                AppRouter.push(new RouteWithArgs(3, null, null));
                break;
            case 7:
                AppRouter.push(new RouteWithArgs(3, null, null));
                break;
            case 8:
                // Cases 8 and 16 push a new ProfileRoute; cases 21 and 22 likewise share
                // NewEntryRoute, and 20 and 23 share OverviewRoute.INSTANCE.
                AppRouter.push(new ProfileRoute());
                break;
            case 9:
                // Cases 9 and 28 make this same call with "accueil"; case 24 passes "offres".
                ConversationLogger.open("accueil");
                break;
            case 10:
                Overlay.setVisible(false);
                break;
            case 11:
                AppRouter.push(new RouteWithArgs(3, null, null));
                break;
            case 12:
                // Cases 12 and 13 open the same path and title; 18 and 19 use other path and title
                // pairs.
                RouteLauncher.openWeb("/mon-tutorat", "Mon tutorat");
                break;
            case 13:
                RouteLauncher.openWeb("/mon-tutorat", "Mon tutorat");
                break;
            case 14:
                AppRouter.push(new RouteWithArgs(3, null, null));
                break;
            case 15:
                AppRouter.push(new RouteWithArgs(3, null, null));
                break;
            case 16:
                AppRouter.push(new ProfileRoute());
                break;
            case 17:
                AppRouter.push(OptionsRoute.INSTANCE);
                break;
            case 18:
                RouteLauncher.openWeb("/rendez-vous", "Rendez-vous");
                break;
            case 19:
                RouteLauncher.openWeb("/espace-tuteur", "Espace tuteur");
                break;
            case 20:
                AppRouter.push(OverviewRoute.INSTANCE);
                break;
            case 21:
                AppRouter.push(new NewEntryRoute());
                break;
            case 22:
                AppRouter.push(new NewEntryRoute());
                break;
            case 23:
                AppRouter.push(OverviewRoute.INSTANCE);
                break;
            case 24:
                ConversationLogger.open("offres");
                break;
            case 25:
                // Clears the selection by writing null.
                ConversationLogger.selection.setValue(null);
                break;
            case 26:
                // Cases 26 and 27 only set their flag to TRUE; no branch here sets either back.
                ConversationLogger.chatRequested.setValue(Boolean.TRUE);
                break;
            case 27:
                ConversationLogger.cardRequested.setValue(Boolean.TRUE);
                break;
            case 28:
                ConversationLogger.open("accueil");
                break;
            default:
                // Default, reached by 29 and any unlisted index: reads offerIndex, adds one and
                // writes it back, so 2 becomes 3; no upper bound is applied here.
                MutableIntState offerIndex = ConversationLogger.offerIndex;
                offerIndex.setIntValue(offerIndex.getIntValue() + 1);
                break;
        }
        return Unit.INSTANCE;
    }
}
