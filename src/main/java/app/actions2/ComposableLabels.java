/*
 * Provides thirty shared renderers, each a ComposableLabels that stores a fixed index and, when
 * invoked with a composer and a changed-flags number, draws one piece of French UI text, a tag, an
 * icon or a button. invoke switches on that index, so constant n is rendered by case n, and index
 * 29 or any index not listed falls to the default branch. Renderers that need a click action build
 * an ActionHandler by its index. Case 0 also passes LambdaCache.cachedLambda0, which wraps
 * TutoratScreenContent.buttonContent. Every branch returns Unit.INSTANCE.
 */
package app.actions2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.SendKt;
import androidx.compose.material.icons.filled.ShareKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.graphics.ColorKt;
import app.ui.AppButtons;
import app.ui.AppColors;
import app.ui.AppIcons;
import common.Helpers;
import compose.Compiled;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Implements the two-argument Function2 contract; the only state is the final index, so one instance
 * per index is enough and the constants below are reused on every call.
 */
public final class ComposableLabels implements Function2<Object, Object, Object> {
    /**
     * Constants take indices 0 to 29 in declaration order, and the constructor argument picks the
     * branch, not the field name: backIconLambda (0) draws a Button whose click pushes
     * DetailRoute through ActionHandler(3).
     */
    public static final ComposableLabels backIconLambda = new ComposableLabels(0);
    public static final ComposableLabels searchLabel = new ComposableLabels(1);
    public static final ComposableLabels searchHint = new ComposableLabels(2);
    public static final ComposableLabels searchIcon = new ComposableLabels(3);
    public static final ComposableLabels exactNameHint = new ComposableLabels(4);
    public static final ComposableLabels teamAddsNote = new ComposableLabels(5);
    public static final ComposableLabels titleAuthorHint = new ComposableLabels(6);
    public static final ComposableLabels searchTutoratHint = new ComposableLabels(7);
    public static final ComposableLabels cohortLabel = new ComposableLabels(8);
    public static final ComposableLabels allLabel = new ComposableLabels(9);
    public static final ComposableLabels answerHint = new ComposableLabels(10);
    public static final ComposableLabels attachFileLabel = new ComposableLabels(11);
    /**
     * messageHint (12) and replyMessageHint (22) render the same "Votre message…" text from
     * separate branches, so editing one branch leaves the other unchanged.
     */
    public static final ComposableLabels messageHint = new ComposableLabels(12);
    public static final ComposableLabels shareLabel = new ComposableLabels(13);
    public static final ComposableLabels questionHint = new ComposableLabels(14);
    public static final ComposableLabels sendLabel = new ComposableLabels(15);
    /**
     * autonomousLabel (16), autonomousTag (26) and autonomousBadge (28) all render the same
     * JsonRenderer.tag call, each from its own case.
     */
    public static final ComposableLabels autonomousLabel = new ComposableLabels(16);
    public static final ComposableLabels expectedShareHint = new ComposableLabels(17);
    public static final ComposableLabels viewButton = new ComposableLabels(18);
    public static final ComposableLabels letsGoButton = new ComposableLabels(19);
    public static final ComposableLabels workSummaryHint = new ComposableLabels(20);
    public static final ComposableLabels searchNameHint = new ComposableLabels(21);
    public static final ComposableLabels replyMessageHint = new ComposableLabels(22);
    public static final ComposableLabels addressLabel = new ComposableLabels(23);
    public static final ComposableLabels descriptionHint = new ComposableLabels(24);
    public static final ComposableLabels supervisorExampleHint = new ComposableLabels(25);
    public static final ComposableLabels autonomousTag = new ComposableLabels(26);
    public static final ComposableLabels freeTag = new ComposableLabels(27);
    public static final ComposableLabels autonomousBadge = new ComposableLabels(28);
    /**
     * Index 29 has no case label of its own and is served by the default branch.
     */
    public static final ComposableLabels directorExampleHint = new ComposableLabels(29);
    /**
     * Chooses the branch in invoke; it is never range-checked, so any value outside 0 to 28
     * renders like 29.
     */
    public final int index;

    /**
     * Accepts any int; only the 30 constants above are created in this class.
     */
    public ComposableLabels(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // No case falls through: every branch ends in break, and all of them reach the single
        // return below.
        switch (this.index) {
            case 0:
                // The || short-circuits, so composer.getSkipping() is called only when the low two bits
                // equal 2.
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    composer.startReplaceGroup(1120547780);
                    Object onClick = composer.rememberedValue();
                    // A new ActionHandler(3) is created only when composer.rememberedValue() returns the Composer.Empty
                    // marker, and it is then passed to composer.updateRememberedValue; on any other result the object
                    // rememberedValue() returned is cast to Function0, so anything stored here must be a Function0.
                    if (onClick == Composer.Companion.getEmpty()) {
                        onClick = new ActionHandler(3);
                        composer.updateRememberedValue(onClick);
                    }
                    // Keep composer.startReplaceGroup(1120547780), the lookup and composer.endReplaceGroup() together in
                    // this order; case 19 uses the same sequence with its own number.
                    composer.endReplaceGroup();
                    // Passes the handler as the first argument and LambdaCache.cachedLambda0 as
                    // the tenth, with the remaining nulls and false left as is.
                    ButtonKt.Button((Function0) onClick, null, false, null, null, null, null, null, null, (Function3) LambdaCache.cachedLambda0, composer, 805306374, 510);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 1:
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Text-only branches like this one pass just the string to Text and leave
                    // every other argument at null, 0L, 0 or false with the same trailing 6, 0,
                    // 131070; to change a label, edit only the string.
                    Compiled.Text("Rechercher un tutorat", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 2:
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    Compiled.Text("Rechercher (ex. UNILU, droit, L2)…", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 3:
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Builds the icon from a name, a path string and 2.0f, then draws it with size
                    // 18 and a fixed color.
                    Helpers.icon(AppIcons.fromPath("search", "M21 21l-6-6m2-5a7 7 0 11-14 0 7 7 0 0114 0z", 2.0f), 18, ColorKt.Color(4284773515L), null, null, composer, 432, 24);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 4:
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    Compiled.Text("Nom exact (absent de la liste) *", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 5:
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    Compiled.Text("L'équipe l'ajoute à la liste, en général sous 48 h.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 6:
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    Compiled.Text("Titre, auteur, mot-clé…", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 7:
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    Compiled.Text("Rechercher un tutorat…", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 8:
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    Compiled.Text("En cohorte", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 9:
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    Compiled.Text("Toutes", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 10:
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    Compiled.Text("Votre réponse (facultatif si vous joignez un fichier)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 11:
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Icon-and-text branches call Icon with an icon
                    // first and the label second; here the fourth argument is 0L and the trailing
                    // ints are 48, 12.
                    Compiled.Icon(AppIcons.getAttachFile(), "Joindre un fichier", null, 0L, composer, 48, 12);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 12:
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    Compiled.Text("Votre message…", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 13:
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Same call shape as case 11, with the share icon and the label "Partager".
                    Compiled.Icon(ShareKt.getShare(Icons.Filled.INSTANCE), "Partager", null, 0L, composer, 48, 12);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 14:
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    Compiled.Text("Votre question…", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 15:
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Unlike cases 11 and 13, supplies AppColors.accent instead of 0L with
                    // trailing ints 3120 and 4, so copying this call to another branch means
                    // copying all three together.
                    Compiled.Icon(SendKt.getSend(Icons.AutoMirrored.Filled.INSTANCE), "Envoyer", null, AppColors.accent, composer, 3120, 4);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 16:
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // A null second argument goes with trailing ints 6 and 2; cases 26 and 28 make
                    // the identical call.
                    JsonRenderer.tag("Autonome", null, composer, 6, 2);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 17:
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    Compiled.Text("Proportion attendue (%)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 18:
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Gives "warm" as the second argument with trailing ints 54 and 0 instead of
                    // null with 6 and 2; case 27 follows the same shape with "free".
                    JsonRenderer.tag("Voir", "warm", composer, 54, 0);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 19:
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Built from Modifier.Companion with 1.0f and passed to the button as its second
                    // argument.
                    Modifier modifierFillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                    composer.startReplaceGroup(265663342);
                    Object onStart = composer.rememberedValue();
                    if (onStart == Composer.Companion.getEmpty()) {
                        // ActionHandler(9) calls ConversationLogger.open("accueil") when invoked.
                        onStart = new ActionHandler(9);
                        composer.updateRememberedValue(onStart);
                    }
                    composer.endReplaceGroup();
                    // The false and the trailing 3126, 4 are passed unchanged; the handler read
                    // from or stored in the composer is the fourth argument.
                    AppButtons.primary("C'est parti", modifierFillMaxWidth, false, (Function0) onStart, composer, 3126, 4);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 20:
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    Compiled.Text("Ce que vous avez fait, précisément : titre retenu, livres lus, nombre de pages, questions…", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 21:
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    Compiled.Text("Rechercher : nom, domaine, université…", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 22:
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Identical to case 12, drawn from a separate constant.
                    Compiled.Text("Votre message…", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 23:
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    Compiled.Text("Adresse", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 24:
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    Compiled.Text("Ce que c'est (facultatif)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 25:
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Case 29, in the default branch, draws the same hint with "au directeur"
                    // instead of "à mon encadreur".
                    Compiled.Text("Ex. Envoyer le chapitre 1 à mon encadreur", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 26:
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    JsonRenderer.tag("Autonome", null, composer, 6, 2);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 27:
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Same shape as case 18, with the text "Gratuit" and the second argument
                    // "free".
                    JsonRenderer.tag("Gratuit", "free", composer, 54, 0);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 28:
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    JsonRenderer.tag("Autonome", null, composer, 6, 2);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            default:
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Reached by index 29 and by any index the switch does not list, so a new
                    // constant needs its own case label above this one or it silently renders this
                    // hint.
                    Compiled.Text("Ex. Envoyer le chapitre 1 au directeur", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
        }
        // Every path, drawing or skipping, returns the same Unit.INSTANCE value.
        return Unit.INSTANCE;
    }
}
