/*
 * Hides the drawer through DrawerControl.setVisible(false), then hands the stored TabResolver to
 * AppRouter: index 0 pushes it, and any other index passes it to replace.
 */
package app.actions2;

import kotlin.Unit;

import app.tutoring.AppRouter;
import app.tutoring.TabResolver;
import kotlin.jvm.functions.Function0;

public final class ScreenSwitchAction implements Function0<Object> {
    public final int index;
    public final TabResolver screen;

    /**
     * The constructor takes the screen first and the index second, the reverse of the field order.
     */
    public ScreenSwitchAction(TabResolver screen, int index) {
        this.index = index;
        this.screen = screen;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            default: {
                DrawerControl.setVisible(false);
                AppRouter.replace(screen);
                return unit;
            }
            case 0: {
                DrawerControl.setVisible(false);
                AppRouter.push(screen);
                return unit;
            }
        }
    }
}
