/*
 * Composable content selected by kind. It draws a "Partager" item, a calendar, alarm or "x" icon,
 * or a "Joindre un fichier" item, each bound to one callback of the stored session. Every case
 * either calls composer.skipToGroupEnd() or draws, chosen from the low two bits of the flag argument together
 * with composer.getSkipping().
 */
package app.actions2;

import androidx.compose.runtime.Composer;

import tutoring.TutoringSession;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ShareKt;
import compose.Compiled;
import app.ui.AppIcons;

public final class ShareMenuContent implements Function2<Object, Object, Object> {
    public final TutoringSession state;
    public final int kind;

    public ShareMenuContent(int kind, TutoringSession state) {
        this.kind = kind;
        this.state = state;
    }

    /**
     * Kinds 0, 4 and any unknown kind all draw the same "Partager" item, so unrecognised kinds
     * still render something.
     */
    @Override public Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p0;
                // Drawing is skipped only when the low two bits equal 2 and B() is true; for
                // example a flag of 2 (2 & 3 = 2) depends on B(), while a flag of 3 (3 & 3 = 3)
                // always draws.
                if (((((Number) p1).intValue()) & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Compiled.Icon(ShareKt.getShare(Icons.Filled.INSTANCE), "Partager", null, state.shareContent, composer, 48, 4);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) p0;
                if (((((Number) p1).intValue()) & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The calendar and alarm icons both use eventContent at size 20, so they
                    // trigger the same callback.
                    JsonRenderer.renderIcon("cal", this.state.eventContent, 20, composer2, 390);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer3 = (Composer) p0;
                if (!((((Number) p1).intValue() & 3) == 2 && composer3.getSkipping())) {
                    JsonRenderer.renderIcon("alarm", this.state.eventContent, 20, composer3, 390);
                    // break here leads to the shared return after the switch, so the result is the
                    // same as in cases 0 and 1.
                    break;
                } else {
                    composer3.skipToGroupEnd();
                    break;
                }
            }
            case 3:
                Composer composer4;
                composer4 = (Composer) p0;
                if (!((((Number) p1).intValue() & 3) == 2 && composer4.getSkipping())) {
                    // The "x" icon is drawn at size 16 and uses tweetContent, unlike the other
                    // icons.
                    JsonRenderer.renderIcon("x", this.state.tweetContent, 16, composer4, 390);
                    break;
                } else {
                    composer4.skipToGroupEnd();
                    break;
                }
            case 4:
                Composer composer5;
                composer5 = (Composer) p0;
                if (!((((Number) p1).intValue() & 3) == 2 && composer5.getSkipping())) {
                    Compiled.Icon(ShareKt.getShare(Icons.Filled.INSTANCE), "Partager", null, state.shareContent, composer5, 48, 4);
                    break;
                } else {
                    composer5.skipToGroupEnd();
                    break;
                }
            case 5:
                Composer composer6;
                composer6 = (Composer) p0;
                if (!((((Number) p1).intValue() & 3) == 2 && composer6.getSkipping())) {
                    // The attach-file item uses the same shareContent callback as the "Partager"
                    // item, but a different icon and label.
                    Compiled.Icon(AppIcons.getAttachFile(), "Joindre un fichier", null, state.shareContent, composer6, 48, 4);
                    break;
                } else {
                    composer6.skipToGroupEnd();
                    break;
                }
            default:
                Composer composer7 = (Composer) p0;
                if ((((Number) p1).intValue() & 3) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    Compiled.Icon(ShareKt.getShare(Icons.Filled.INSTANCE), "Partager", null, state.shareContent, composer7, 48, 4);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
