/*
 * Runs one argument-free navigation or UI-state command chosen by the index given at construction.
 * Route changes go either through AppRouter, which navigates to, pushes or replaces with a fixed
 * route object, or through ConversationLogger.navigate with a fixed destination name. The other
 * indices write fixed values into shared ConversationLogger holders or PreviewHolder.current, some
 * after calling CookieCleaner.tap. Every branch returns Unit.INSTANCE.
 */
package app.actions2;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;

import app.tutoring.AppRouter;
import app.tutoring.CookieCleaner;
import app.tutoring.LoginRoute;
import app.tutoring.StartRoute;
import kotlin.jvm.functions.Function0;

public final class NavCommandAction implements Function0<Object> {
    /**
     * Only field; any value not matched by a case, including negatives and values above 28,
     * navigates to "echanges".
     */
    public final int index;

    public NavCommandAction(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Read up front for the three login branches: 23 and 27 push it, and 22 replaces with it.
        LoginRoute login = LoginRoute.INSTANCE;
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            default: {
                ConversationLogger.navigate("echanges");
                return unit;
            }
            case 28: {
                AppRouter.navigate(StartRoute.INSTANCE);
                return unit;
            }
            case 27: {
                AppRouter.push(login);
                return unit;
            }
            case 26: {
                CookieCleaner.tap();
                // Indices 16 and 26 are identical: tap, then panelIndex set to 0; index 14 does
                // the same with 6, and index 3 sets it to null without tap.
                ConversationLogger.panelIndex.setValue(0);
                return unit;
            }
            case 25: {
                ConversationLogger.navigate("fichiers");
                return unit;
            }
            case 24: {
                // Indices 13, 20 and 24 all navigate to "offres", and 15 and 21 both go to "plus".
                ConversationLogger.navigate("offres");
                return unit;
            }
            case 23: {
                AppRouter.push(login);
                return unit;
            }
            case 22: {
                AppRouter.replace(login);
                return unit;
            }
            case 21: {
                ConversationLogger.navigate("plus");
                return unit;
            }
            case 20: {
                ConversationLogger.navigate("offres");
                return unit;
            }
            case 19: {
                ConversationLogger.navigate("outils");
                return unit;
            }
            case 18: {
                ConversationLogger.navigate("agenda");
                return unit;
            }
            case 17: {
                ConversationLogger.navigate("guide");
                return unit;
            }
            case 16: {
                CookieCleaner.tap();
                ConversationLogger.panelIndex.setValue(0);
                return unit;
            }
            case 15: {
                ConversationLogger.navigate("plus");
                return unit;
            }
            case 14: {
                CookieCleaner.tap();
                ConversationLogger.panelIndex.setValue(6);
                return unit;
            }
            case 13: {
                ConversationLogger.navigate("offres");
                return unit;
            }
            case 12: {
                ConversationLogger.popupVisible.setValue(Boolean.FALSE);
                return unit;
            }
            case 11: {
                ConversationLogger.sheetVisible.setValue(Boolean.FALSE);
                return unit;
            }
            case 10: {
                ConversationLogger.screenRequest.setValue(null);
                return unit;
            }
            case 9: {
                PreviewHolder.current.setValue(null);
                return unit;
            }
            case 8: {
                ConversationLogger.dialogVisible.setValue(Boolean.FALSE);
                // Clearing dialogArgs together with hiding the dialog leaves no arguments set when
                // index 1 next makes dialogVisible true.
                ConversationLogger.dialogArgs = null;
                return unit;
            }
            case 7: {
                ConversationLogger.selected.setValue(null);
                return unit;
            }
            case 6: {
                ConversationLogger.panelIndex.setValue(null);
                // Besides clearing panelIndex as index 3 does, this raises panelVersion by one,
                // which is the only difference between indices 6 and 3.
                MutableIntState version = ConversationLogger.panelVersion;
                version.setIntValue(version.getIntValue() + 1);
                return unit;
            }
            case 5: {
                ConversationLogger.pendingValue.setValue(null);
                return unit;
            }
            case 4: {
                ConversationLogger.bannerVisible.setValue(Boolean.FALSE);
                return unit;
            }
            case 3: {
                ConversationLogger.panelIndex.setValue(null);
                return unit;
            }
            case 2: {
                CookieCleaner.tap();
                // Indices 1 and 2 are the only ones writing true, each after tap; indices 11 and 8
                // write false to the same holders.
                ConversationLogger.sheetVisible.setValue(Boolean.TRUE);
                return unit;
            }
            case 1: {
                CookieCleaner.tap();
                ConversationLogger.dialogVisible.setValue(Boolean.TRUE);
                return unit;
            }
            case 0: {
                ConversationLogger.navigate("accueil");
                return unit;
            }
        }
    }
}
