/*
 * Supplies seven stateless composable bodies, each a fixed screen call, behind the two-argument
 * Function2 interface. A caller passes a Composer and a boxed int of change flags, and invoke
 * picks the body by id and then either skips or draws the screen. The seven shared constants are
 * the only instances needed, and LambdaCache wraps each of them once.
 */
package app.alerts;

import app.screens.ScreenHelpers;
import app.ui.screens.LazyListContent;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the branch in invoke. Values 0 through 5 have their own screens, and every other
     * value, including 6 for SEARCH, falls to the search screen.
     */
    public final int id;
    
    public ComposeLambda(int id) {
        this.id = id;
    }
    
    /**
     * Ids run from 0 to 6 in declaration order. These instances hold no other state, so they can
     * be shared freely.
     */
    public static final ComposeLambda HOME = new ComposeLambda(0);
    public static final ComposeLambda CONVERSATIONS = new ComposeLambda(1);
    public static final ComposeLambda NOTIFICATIONS = new ComposeLambda(2);
    public static final ComposeLambda CERTIFICATES = new ComposeLambda(3);
    public static final ComposeLambda ACCOUNT = new ComposeLambda(4);
    public static final ComposeLambda LIBRARY = new ComposeLambda(5);
    public static final ComposeLambda SEARCH = new ComposeLambda(6);
    
    @Override
    public final Object invoke(Object first, Object changed) {
        switch (this.id) {
            case 0: {
                Composer composer = (Composer)first;
                // Skips only when the low two bits of the flags equal 2 and the composer also
                // allows skipping. For example, flags 6 give 6 & 3 = 2, while flags 0 or 3 never
                // skip. The changed argument must be a Number or the cast throws.
                if ((((Number)changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Passes 0 as the callee's change flags, since this body forwards no
                    // parameters of its own.
                    ScreenHelpers.tutoringHomeScreen(composer, 0);
                }
                // Returns Unit whether the body was skipped or drawn.
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer)first;
                if ((((Number)changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ScreenHelpers.conversationsScreen(composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer)first;
                if ((((Number)changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ScreenHelpers.notificationsScreen(composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer)first;
                if ((((Number)changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ScreenHelpers.certificatesScreen(composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer)first;
                if ((((Number)changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ScreenHelpers.accountScreen(composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer)first;
                if ((((Number)changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    LazyListContent.BibliothequeScreen(0, composer);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer)first;
                if ((((Number)changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ScreenHelpers.searchScreen(composer, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
