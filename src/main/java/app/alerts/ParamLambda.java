/*
 * Re-invokes a composable with the change flags it was first called with, all under one
 * two-argument body selected by id. The caller captures its incoming changed value at
 * construction. When invoked with a Composer, this body sets bit 0 of that value, passes it
 * through updateChangedFlags and calls the matching composable with the result. The second
 * argument is unboxed but not used, so the outcome depends only on id, the captured flags and the
 * composer. Unlike the bodies in ComposeLambda, no branch checks isSkipping, and each one always
 * calls through.
 */
package app.alerts;

import app.screens.ScreenHelpers;
import app.ui.screens.ComposeHelpers;
import app.ui.screens.ComposeStateKt;
import app.ui.screens.LazyListContent;

import app.actions2.ColorSchemes;
import app.actions2.NavGraphScreens;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ParamLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the composable to call. Ids 0 to 27 each have a case, and any other value calls
     * CatalogueScreen.
     */
    public final int id;
    /**
     * The flags captured at construction. invoke never changes this field; it ORs bit 0 into a
     * local copy.
     */
    public final int changed;
    
    /**
     * Takes the flags first and the id second, the reverse of the field order.
     */
    public ParamLambda(int changed, int id) {
        this.id = id;
        this.changed = changed;
    }
    
    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer;
        int flags;
        int updatedFlags;
        switch (this.id) {
            case 0: {
                composer = (Composer)first;
                ((Integer)second).intValue();
                // The second argument is cast and unboxed but discarded, so null or a non-Integer
                // still throws. Setting bit 0 turns captured flags 6 into 7 and 0 into 1, and
                // flags that already have bit 0 set are unchanged.
                flags = changed | 1;
                // The callee receives the adjusted flags, not the raw captured ones.
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
                // This is the same loading indicator that ActivityContent calls with flags 0 after
                // launching its effect.
                ComposeHelpers.showLoadingIndicator(updatedFlags, composer);
                return Unit.INSTANCE;
            }
            case 1: {
                composer = (Composer)first;
                ((Integer)second).intValue();
                flags = changed | 1;
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
                // Ids 1 and 2 both call showBanner, so either id gives the same result.
                ComposeStateKt.showBanner(updatedFlags, composer);
                return Unit.INSTANCE;
            }
            case 2: {
                composer = (Composer)first;
                ((Integer)second).intValue();
                flags = changed | 1;
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
                ComposeStateKt.showBanner(updatedFlags, composer);
                return Unit.INSTANCE;
            }
            case 3:
                composer = (Composer)first;
                ((Integer)second).intValue();
                flags = changed | 1;
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
                ComposeHelpers.showDivider(updatedFlags, composer);
                return Unit.INSTANCE;
            case 4: {
                composer = (Composer)first;
                ((Integer)second).intValue();
                flags = changed | 1;
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
                // Ids 4, 5 and 6 all call showBadge with the same kind of arguments.
                ComposeHelpers.showBadge(updatedFlags, composer);
                return Unit.INSTANCE;
            }
            case 5: {
                composer = (Composer)first;
                ((Integer)second).intValue();
                flags = changed | 1;
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
                ComposeHelpers.showBadge(updatedFlags, composer);
                return Unit.INSTANCE;
            }
            case 6: {
                composer = (Composer)first;
                ((Integer)second).intValue();
                flags = changed | 1;
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
                ComposeHelpers.showBadge(updatedFlags, composer);
                return Unit.INSTANCE;
            }
            case 7: {
                // From here to id 20, the same steps are written inline, with bit 0 ORed directly
                // inside the call.
                composer = (Composer)first;
                ((Integer)second).intValue();
                // Same computation as the earlier cases. For example, captured flags 4 become 5
                // before updateChangedFlags.
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Ids 7 and 8 both call showCounter.
                ComposeStateKt.showCounter(updatedFlags, composer);
                return Unit.INSTANCE;
            }
            case 8: {
                composer = (Composer)first;
                ((Integer)second).intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ComposeStateKt.showCounter(updatedFlags, composer);
                return Unit.INSTANCE;
            }
            case 9: {
                composer = (Composer)first;
                ((Integer)second).intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Ids 9 to 13 call the same screens that ComposeLambda draws, but here with the
                // forwarded flags instead of 0.
                ScreenHelpers.tutoringHomeScreen(composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 10: {
                composer = (Composer)first;
                ((Integer)second).intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ScreenHelpers.conversationsScreen(composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 11: {
                composer = (Composer)first;
                ((Integer)second).intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ScreenHelpers.certificatesScreen(composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 12: {
                composer = (Composer)first;
                ((Integer)second).intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ScreenHelpers.notificationsScreen(composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 13: {
                composer = (Composer)first;
                ((Integer)second).intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ScreenHelpers.accountScreen(composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 14: {
                composer = (Composer)first;
                ((Integer)second).intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                NavGraphScreens.showStartScreen(updatedFlags, composer);
                return Unit.INSTANCE;
            }
            case 15: {
                composer = (Composer)first;
                ((Integer)second).intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                NavGraphScreens.showEndScreen(updatedFlags, composer);
                return Unit.INSTANCE;
            }
            case 16: {
                composer = (Composer)first;
                ((Integer)second).intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                NavGraphScreens.showDetailsScreen(updatedFlags, composer);
                return Unit.INSTANCE;
            }
            case 17: {
                composer = (Composer)first;
                ((Integer)second).intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Ids 17 and 27 reach BibliothequeScreen and showSearchScreen, the two remaining
                // bodies that ComposeLambda also draws with flags 0.
                LazyListContent.BibliothequeScreen(updatedFlags, composer);
                return Unit.INSTANCE;
            }
            case 18: {
                composer = (Composer)first;
                ((Integer)second).intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ComposeHelpers.showSectionTitle(updatedFlags, composer);
                return Unit.INSTANCE;
            }
            case 19: {
                composer = (Composer)first;
                ((Integer)second).intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ComposeHelpers.showInfoRow(updatedFlags, composer);
                return Unit.INSTANCE;
            }
            case 20: {
                composer = (Composer)first;
                ((Integer)second).intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ComposeHelpers.showPriceTag(updatedFlags, composer);
                return Unit.INSTANCE;
            }
            case 21:
                composer = (Composer)first;
                ((Integer)second).intValue();
                flags = changed | 1;
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
                // Ids 21 to 28 return to the local flags style. Their steps and order are the
                // same as in ids 0 to 6.
                ComposeHelpers.showChipRow(updatedFlags, composer);
                return Unit.INSTANCE;
            
            case 22: {
                composer = (Composer)first;
                ((Integer)second).intValue();
                flags = changed | 1;
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
                // Ids 22 and 23 choose between the light and dark color scheme composables. Which
                // one runs is fixed by the id, not by any theme read here.
                ColorSchemes.showColorScheme(updatedFlags, composer);
                return Unit.INSTANCE;
            }
            case 23: {
                composer = (Composer)first;
                ((Integer)second).intValue();
                flags = changed | 1;
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
                ColorSchemes.showDarkColorScheme(updatedFlags, composer);
                return Unit.INSTANCE;
            }
            case 24: {
                composer = (Composer)first;
                ((Integer)second).intValue();
                flags = changed | 1;
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
                ScreenHelpers.editProfileScreen(composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 25: {
                composer = (Composer)first;
                ((Integer)second).intValue();
                flags = changed | 1;
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
                ScreenHelpers.showEmptyScreen(updatedFlags, composer);
                return Unit.INSTANCE;
            }
            case 26: {
                composer = (Composer)first;
                ((Integer)second).intValue();
                flags = changed | 1;
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
                ScreenHelpers.showProfileGate(updatedFlags, composer);
                return Unit.INSTANCE;
            }
            case 27: {
                composer = (Composer)first;
                ((Integer)second).intValue();
                flags = changed | 1;
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
                ScreenHelpers.searchScreen(composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                composer = (Composer)first;
                ((Integer)second).intValue();
                flags = changed | 1;
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
                // Any id outside 0 to 27, including negative ones, ends here, so an unexpected id
                // draws the catalogue instead of failing.
                LazyListContent.CatalogueScreen(updatedFlags, composer);
                return Unit.INSTANCE;
            }
        }
    }
}
