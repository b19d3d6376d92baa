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
    @Override public Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // Drawing is skipped only when the low two bits equal 2 and getSkipping() is true;
                // for example a flag of 2 (2 & 3 = 2) depends on getSkipping(), while a flag of 3
                // (3 & 3 = 3) always draws.
                if (((((Number) changedArg).intValue()) & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Compiled.Icon(ShareKt.getShare(Icons.Filled.INSTANCE), "Partager", null, state.shareContent, composer, 48, 4);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                if (((((Number) changedArg).intValue()) & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The calendar and alarm icons both use eventContent at size 20, so they
                    // trigger the same callback.
                    JsonRenderer.renderIcon("cal", this.state.eventContent, 20, composer, 390);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                if (!((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping())) {
                    JsonRenderer.renderIcon("alarm", this.state.eventContent, 20, composer, 390);
                    // break here leads to the shared return after the switch, so the result is the
                    // same as in cases 0 and 1.
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                if (!((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping())) {
                    // The "x" icon is drawn at size 16 and uses tweetContent, unlike the other
                    // icons.
                    JsonRenderer.renderIcon("x", this.state.tweetContent, 16, composer, 390);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                if (!((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping())) {
                    Compiled.Icon(ShareKt.getShare(Icons.Filled.INSTANCE), "Partager", null, state.shareContent, composer, 48, 4);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                if (!((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping())) {
                    // The attach-file item uses the same shareContent callback as the "Partager"
                    // item, but a different icon and label.
                    Compiled.Icon(AppIcons.getAttachFile(), "Joindre un fichier", null, state.shareContent, composer, 48, 4);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            default: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Compiled.Icon(ShareKt.getShare(Icons.Filled.INSTANCE), "Partager", null, state.shareContent, composer, 48, 4);
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
