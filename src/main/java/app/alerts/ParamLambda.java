/*
 * Re-invokes a composable with the change flags it was first called with, all under one
 * two-argument body selected by $id. The caller captures its incoming $changed value at
 * construction. When invoked with a Composer, this body sets bit 0 of that value, passes it
 * through updateChangedFlags and calls the matching composable with the result. The second
 * argument is unboxed but not used, so the outcome depends only on $id, the captured flags and the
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
    public final int $id;
    /**
     * The flags captured at construction. invoke never changes this field; it ORs bit 0 into a
     * local copy.
     */
    public final int $$changed;
    
    /**
     * Takes the flags first and the id second, the reverse of the field order.
     */
    public ParamLambda(int $changed, int id) {
        this.$id = id;
        this.$$changed = $changed;
    }
    
    @Override
    public final Object invoke(Object first, Object second) {
        Composer $composer;
        int $changed;
        int i;
        switch (this.$id) {
            case 0: {
                $composer = (Composer)first;
                ((Integer)second).intValue();
                // The second argument is cast and unboxed but discarded, so null or a non-Integer
                // still throws. Setting bit 0 turns captured flags 6 into 7 and 0 into 1, and
                // flags that already have bit 0 set are unchanged.
                $changed = $$changed | 1;
                // The callee receives the adjusted flags, not the raw captured ones.
                i = RecomposeScopeImplKt.updateChangedFlags($changed);
                // This is the same loading indicator that ActivityContent calls with flags 0 after
                // launching its effect.
                ComposeHelpers.showLoadingIndicator(i, $composer);
                return Unit.INSTANCE;
            }
            case 1: {
                $composer = (Composer)first;
                ((Integer)second).intValue();
                $changed = $$changed | 1;
                i = RecomposeScopeImplKt.updateChangedFlags($changed);
                // Ids 1 and 2 both call showBanner, so either id gives the same result.
                ComposeStateKt.showBanner(i, $composer);
                return Unit.INSTANCE;
            }
            case 2: {
                $composer = (Composer)first;
                ((Integer)second).intValue();
                $changed = $$changed | 1;
                i = RecomposeScopeImplKt.updateChangedFlags($changed);
                ComposeStateKt.showBanner(i, $composer);
                return Unit.INSTANCE;
            }
            case 3:
                $composer = (Composer)first;
                ((Integer)second).intValue();
                $changed = $$changed | 1;
                i = RecomposeScopeImplKt.updateChangedFlags($changed);
                ComposeHelpers.showDivider(i, $composer);
                return Unit.INSTANCE;
            case 4: {
                $composer = (Composer)first;
                ((Integer)second).intValue();
                $changed = $$changed | 1;
                i = RecomposeScopeImplKt.updateChangedFlags($changed);
                // Ids 4, 5 and 6 all call showBadge with the same kind of arguments.
                ComposeHelpers.showBadge(i, $composer);
                return Unit.INSTANCE;
            }
            case 5: {
                $composer = (Composer)first;
                ((Integer)second).intValue();
                $changed = $$changed | 1;
                i = RecomposeScopeImplKt.updateChangedFlags($changed);
                ComposeHelpers.showBadge(i, $composer);
                return Unit.INSTANCE;
            }
            case 6: {
                $composer = (Composer)first;
                ((Integer)second).intValue();
                $changed = $$changed | 1;
                i = RecomposeScopeImplKt.updateChangedFlags($changed);
                ComposeHelpers.showBadge(i, $composer);
                return Unit.INSTANCE;
            }
            case 7: {
                // From here to id 20, the same steps are written inline, with bit 0 ORed directly
                // inside the call.
                Composer composer = (Composer)first;
                ((Integer)second).intValue();
                // Same computation as the earlier cases. For example, captured flags 4 become 5
                // before updateChangedFlags.
                i = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                // Ids 7 and 8 both call showCounter.
                ComposeStateKt.showCounter(i, composer);
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer)first;
                ((Integer)second).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                ComposeStateKt.showCounter(i, composer);
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer)first;
                ((Integer)second).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                // Ids 9 to 13 call the same screens that ComposeLambda draws, but here with the
                // forwarded flags instead of 0.
                ScreenHelpers.tutoringHomeScreen(composer, i);
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer)first;
                ((Integer)second).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                ScreenHelpers.conversationsScreen(composer, i);
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer)first;
                ((Integer)second).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                ScreenHelpers.certificatesScreen(composer, i);
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer)first;
                ((Integer)second).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                ScreenHelpers.notificationsScreen(composer, i);
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer)first;
                ((Integer)second).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                ScreenHelpers.accountScreen(composer, i);
                return Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer)first;
                ((Integer)second).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                NavGraphScreens.showStartScreen(i, composer);
                return Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer)first;
                ((Integer)second).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                NavGraphScreens.showEndScreen(i, composer);
                return Unit.INSTANCE;
            }
            case 16: {
                Composer composer = (Composer)first;
                ((Integer)second).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                NavGraphScreens.showDetailsScreen(i, composer);
                return Unit.INSTANCE;
            }
            case 17: {
                Composer composer = (Composer)first;
                ((Integer)second).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                // Ids 17 and 27 reach BibliothequeScreen and showSearchScreen, the two remaining
                // bodies that ComposeLambda also draws with flags 0.
                LazyListContent.BibliothequeScreen(i, composer);
                return Unit.INSTANCE;
            }
            case 18: {
                Composer composer = (Composer)first;
                ((Integer)second).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                ComposeHelpers.showSectionTitle(i, composer);
                return Unit.INSTANCE;
            }
            case 19: {
                Composer composer = (Composer)first;
                ((Integer)second).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                ComposeHelpers.showInfoRow(i, composer);
                return Unit.INSTANCE;
            }
            case 20: {
                Composer composer = (Composer)first;
                ((Integer)second).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                ComposeHelpers.showPriceTag(i, composer);
                return Unit.INSTANCE;
            }
            case 21:
                $composer = (Composer)first;
                ((Integer)second).intValue();
                $changed = $$changed | 1;
                i = RecomposeScopeImplKt.updateChangedFlags($changed);
                // Ids 21 to 28 return to the local $changed style. Their steps and order are the
                // same as in ids 0 to 6.
                ComposeHelpers.showChipRow(i, $composer);
                return Unit.INSTANCE;
            
            case 22: {
                $composer = (Composer)first;
                ((Integer)second).intValue();
                $changed = $$changed | 1;
                i = RecomposeScopeImplKt.updateChangedFlags($changed);
                // Ids 22 and 23 choose between the light and dark color scheme composables. Which
                // one runs is fixed by the id, not by any theme read here.
                ColorSchemes.showColorScheme(i, $composer);
                return Unit.INSTANCE;
            }
            case 23: {
                $composer = (Composer)first;
                ((Integer)second).intValue();
                $changed = $$changed | 1;
                i = RecomposeScopeImplKt.updateChangedFlags($changed);
                ColorSchemes.showDarkColorScheme(i, $composer);
                return Unit.INSTANCE;
            }
            case 24: {
                $composer = (Composer)first;
                ((Integer)second).intValue();
                $changed = $$changed | 1;
                i = RecomposeScopeImplKt.updateChangedFlags($changed);
                ScreenHelpers.editProfileScreen($composer, i);
                return Unit.INSTANCE;
            }
            case 25: {
                $composer = (Composer)first;
                ((Integer)second).intValue();
                $changed = $$changed | 1;
                i = RecomposeScopeImplKt.updateChangedFlags($changed);
                ScreenHelpers.showEmptyScreen(i, $composer);
                return Unit.INSTANCE;
            }
            case 26: {
                $composer = (Composer)first;
                ((Integer)second).intValue();
                $changed = $$changed | 1;
                i = RecomposeScopeImplKt.updateChangedFlags($changed);
                ScreenHelpers.showProfileGate(i, $composer);
                return Unit.INSTANCE;
            }
            case 27: {
                $composer = (Composer)first;
                ((Integer)second).intValue();
                $changed = $$changed | 1;
                i = RecomposeScopeImplKt.updateChangedFlags($changed);
                ScreenHelpers.searchScreen($composer, i);
                return Unit.INSTANCE;
            }
            default: {
                $composer = (Composer)first;
                ((Integer)second).intValue();
                $changed = $$changed | 1;
                i = RecomposeScopeImplKt.updateChangedFlags($changed);
                // Any id outside 0 to 27, including negative ones, ends here, so an unexpected id
                // draws the catalogue instead of failing.
                LazyListContent.CatalogueScreen(i, $composer);
                return Unit.INSTANCE;
            }
        }
    }
}
