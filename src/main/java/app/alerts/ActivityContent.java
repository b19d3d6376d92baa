/*
 * Builds the root content for the given activity as two nested composable bodies. Id 1 calls
 * Scaffold with a remembered id-0 body as its content. Id 0 reads the dark-theme setting and the
 * configuration's density, keeps a system bar styling effect remembered against those values,
 * launches it keyed on the theme, and then shows the loading indicator.
 */
package app.alerts;

import app.ui.screens.ComposeHelpers;

import app.tutoring.ScaffoldKt;

import com.voskil.app.MainActivity;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import android.content.res.Configuration;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class ActivityContent implements Function2<Object, Object, Object> {
    public final int id;
    public final MainActivity activity;
    
    public ActivityContent(MainActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }
    
    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.id) {
            case 0: {
                Composer composer = (Composer)first;
                int changed = ((Number)second).intValue();

                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Both values are read on every run that is not skipped, so a theme or density
                    // change reaches the remembered block below.
                    boolean darkMode = ScaffoldKt.isSystemInDarkTheme(composer);
                    Configuration configuration = (Configuration)composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
                    int density = configuration.densityDpi;
                    Boolean key = darkMode;
                    // Must be closed by the endReplaceableGroup below. Nothing between the two
                    // calls returns early.
                    composer.startReplaceableGroup(1254587284);
                    MainActivity activity = this.activity;
                    // Re-run the system bar styling whenever the activity, theme or density changes.
                    boolean invalid = composer.changed(activity) | composer.changed(darkMode) | composer.changed(density);
                    Object remembered = composer.rememberedValue();
                    // Builds a new effect when any input changed, or when nothing has been
                    // remembered yet, which Composer.Empty marks on the first run. The bitwise |
                    // above makes all three changed calls run every time instead of stopping at
                    // the first true.
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        remembered = new ApplySystemBarStyle(activity, darkMode, density, null);
                        composer.updateRememberedValue(remembered);
                    }
                    Function2 effect = (Function2)remembered;
                    composer.endReplaceableGroup();
                    EffectsKt.LaunchedEffect(key, effect, composer, 0);
                    ComposeHelpers.showLoadingIndicator(0, composer);
                }
                
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer)first;
                int changed = ((Number)second).intValue();

                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Wraps a fresh id-0 instance through rememberComposableLambda under a fixed key and
                    // passes 6 as the Scaffold flags.
                    ScaffoldKt.Scaffold(
                            (Function2) ComposableLambdaKt.rememberComposableLambda(-94306696, true, new ActivityContent(this.activity, 0), composer, 0),
                            composer,
                            6
                    );
                }

                return Unit.INSTANCE;
            }
        }
    }
}
