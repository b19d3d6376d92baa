/*
 * Collects many small no-argument actions, mostly navigation and prompt dismissal, behind one
 * Function0 selected by id. Most branches call the shared AppRouter or clear fields of
 * NavigationStore and UpsellController, then return Unit, while id 26 instead returns a new
 * mutable state. Because the prompt fields are shared static state, the order in which they are
 * read and cleared matters for id 5.
 */
package app.alerts;

import app.actions.AuthSession;

import app.tutoring.AboutRoute;
import app.tutoring.AppRouter;
import app.tutoring.ArchiveRoute;
import app.tutoring.CookieCleaner;
import app.tutoring.CoursesRoute;
import app.tutoring.EmptyRoute;
import app.tutoring.LoginRoute;
import app.tutoring.MyAccountRoute;
import app.tutoring.NavigationStore;
import app.tutoring.NotificationsRoute;
import app.tutoring.ProgressRoute;
import app.tutoring.ScreenSettings;
import app.tutoring.SettingsRoute;
import app.tutoring.TalkMode;
import app.tutoring.UpsellController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.SnapshotStateKt;
import app.pages.MenuState;

public final class ActionRunner implements Function0<Object> {
    public final int id;
    
    public ActionRunner(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        // Fetched once up front because several ids reuse the about and archive routes.
        AboutRoute about = AboutRoute.INSTANCE;
        ArchiveRoute archive = ArchiveRoute.INSTANCE;
        Unit unit = Unit.INSTANCE;
        switch (this.id) {
            case 0:
                AppRouter.back();
                return unit;
            case 1:
                // Clears the session only while a user is present, so a repeated call does
                // nothing.
                if (AuthSession.currentUser() != null) {
                    AuthSession.clearSession();
                }
                return unit;
            // Id 2 does nothing and id 3 navigates up. Both leave the switch and reach the final
            // return of Unit.
            case 2:
                break;
            case 3:
                AppRouter.back();
                break;
            case 4:
                // Ids 4 and 6 dismiss the prompt without running its confirm action, so onConfirm
                // is dropped.
                NavigationStore.pendingPaywall.setValue(null);
                NavigationStore.onConfirm = null;
                return unit;
            case 5: {
                // Clear the pending prompt before running its confirm action.
                Function0 onConfirm = NavigationStore.onConfirm;
                // onConfirm was copied to a local above because the field is nulled here. Clearing
                // first also means that a prompt set by the callback itself is not wiped
                // afterwards.
                NavigationStore.pendingPaywall.setValue(null);
                NavigationStore.onConfirm = null;
                if (onConfirm != null) {
                    onConfirm.invoke();
                }
                return unit;
            }
            case 6:
                NavigationStore.pendingPaywall.setValue(null);
                NavigationStore.onConfirm = null;
                return unit;
            case 7:
                AppRouter.push(about);
                return unit;
            case 8:
                AppRouter.back();
                return unit;
            case 9:
                AppRouter.resetTo(TalkMode.INSTANCE);
                return unit;
            case 10:
                AppRouter.push(CoursesRoute.INSTANCE);
                return unit;
            case 11:
                AppRouter.navigateRoot(null);
                return unit;
            case 12:
                AppRouter.navigateBack(null);
                return unit;
            case 13:
                AppRouter.push(archive);
                return unit;
            case 14:
                AppRouter.push(LoginRoute.INSTANCE);
                return unit;
            case 15:
                // Cookies are cleared before loading is switched on.
                CookieCleaner.tap();
                MenuState.isOpen.setValue(true);
                return unit;
            case 16:
                // Ids 16 and 17 both clear the offer held by UpsellController.
                UpsellController.offer.setValue(null);
                return unit;
            case 17:
                UpsellController.offer.setValue(null);
                return unit;
            case 18:
                AppRouter.push(MyAccountRoute.INSTANCE);
                return unit;
            case 19:
                AppRouter.push(about);
                return unit;
            case 20:
                AppRouter.push(NotificationsRoute.INSTANCE);
                return unit;
            case 21:
                AppRouter.push(ProgressRoute.INSTANCE);
                return unit;
            case 22:
                AppRouter.push(SettingsRoute.INSTANCE);
                return unit;
            case 23:
                AppRouter.navigateRoot(null);
                return unit;
            case 24:
                AppRouter.push(EmptyRoute.INSTANCE);
                return unit;
            case 25:
                AppRouter.push(archive);
                return unit;
            case 26:
                // Returns a fresh state holding false with structural equality, not Unit. Each
                // call for id 26 therefore yields a new object.
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 27:
                AppRouter.back();
                return unit;
            case 28:
                AppRouter.back();
                return unit;
            default:
                // Reached for every id above 28 and for negative ids, and replaces the current
                // screen with ScreenSettings.
                AppRouter.replace(ScreenSettings.INSTANCE);
                return unit;
        }
        return unit;
    }
}
