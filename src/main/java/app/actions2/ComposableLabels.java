/*
 * Provides thirty shared renderers, each a ComposableLabels that stores a fixed index and, when
 * invoked with a composer and a changed-flags number, draws one piece of French UI text, a tag, an
 * icon or a button. invoke switches on that index, so constant n is rendered by case n, and index
 * 29 or any index not listed falls to the default branch. Renderers that need a click action build
 * an ActionHandler by its index. Case 0 also passes LambdaCache.cachedLambda0, which wraps
 * TutoratScreenContent.buttonContent. Every branch returns i2.m_2.a.
 */
package app.actions2;

import app.ui.AppButtons;
import app.ui.AppColors;
import app.ui.AppIcons;

/**
 * Implements the two-argument u2.e_2 contract; the only state is the final index, so one instance
 * per index is enough and the constants below are reused on every call.
 */
public final class ComposableLabels implements u2.e_2 {
    /**
     * Constants take indices 0 to 29 in declaration order, and the constructor argument picks the
     * branch, not the field name: backIconLambda (0) draws a G.a1_2.k element whose click pushes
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
    public ComposableLabels(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // No case falls through: every branch ends in break, and all of them reach the single
        // return below.
        switch (this.index) {
            case 0:
                J.p_2 composer = (J.p_2) composerArg;
                // The || short-circuits, so composer.B() is called only when the low two bits
                // equal 2.
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.B()) {
                    composer.V(1120547780);
                    Object onClick = composer.K();
                    // A new ActionHandler(3) is created only when composer.K() returns the J.l_2.a
                    // marker, and it is then passed to composer.f0; on any other result the object
                    // K() returned is cast to u2.a_2, so anything stored here must be a u2.a_2.
                    if (onClick == J.l_2.a) {
                        onClick = new ActionHandler(3);
                        composer.f0(onClick);
                    }
                    // Keep composer.V(1120547780), the lookup and composer.p(false) together in
                    // this order; case 19 uses the same sequence with its own number.
                    composer.p(false);
                    // Passes the handler as the first argument and LambdaCache.cachedLambda0 as
                    // the tenth, with the remaining nulls and false left as is.
                    G.a1_2.k((u2.a_2) onClick, null, false, null, null, null, null, null, null, LambdaCache.cachedLambda0, composer, 805306374, 510);
                    break;
                } else {
                    composer.P();
                    break;
                }
            case 1:
                J.p_2 composer2 = (J.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer2.B()) {
                    // Text-only branches like this one pass just the string to G.r3.b and leave
                    // every other argument at null, 0L, 0 or false with the same trailing 6, 0,
                    // 131070; to change a label, edit only the string.
                    G.r3.b("Rechercher un tutorat", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131070);
                    break;
                } else {
                    composer2.P();
                    break;
                }
            case 2:
                J.p_2 composer3 = (J.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer3.B()) {
                    G.r3.b("Rechercher (ex. UNILU, droit, L2)…", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 6, 0, 131070);
                    break;
                } else {
                    composer3.P();
                    break;
                }
            case 3:
                J.p_2 composer4 = (J.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer4.B()) {
                    AppIcons icons = AppIcons.INSTANCE;
                    // Builds the icon from a name, a path string and 2.0f, then draws it with size
                    // 18 and a fixed color from c0.N_2.d.
                    e1.d_2.t(AppIcons.fromPath("search", "M21 21l-6-6m2-5a7 7 0 11-14 0 7 7 0 0114 0z", 2.0f), 18, c0.N_2.d(4284773515L), null, null, composer4, 432, 24);
                    break;
                } else {
                    composer4.P();
                    break;
                }
            case 4:
                J.p_2 composer5 = (J.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer5.B()) {
                    G.r3.b("Nom exact (absent de la liste) *", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 6, 0, 131070);
                    break;
                } else {
                    composer5.P();
                    break;
                }
            case 5:
                J.p_2 composer6 = (J.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer6.B()) {
                    G.r3.b("L'équipe l'ajoute à la liste, en général sous 48 h.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 6, 0, 131070);
                    break;
                } else {
                    composer6.P();
                    break;
                }
            case 6:
                J.p_2 composer7 = (J.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer7.B()) {
                    G.r3.b("Titre, auteur, mot-clé…", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 6, 0, 131070);
                    break;
                } else {
                    composer7.P();
                    break;
                }
            case 7:
                J.p_2 composer8 = (J.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer8.B()) {
                    G.r3.b("Rechercher un tutorat…", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer8, 6, 0, 131070);
                    break;
                } else {
                    composer8.P();
                    break;
                }
            case 8:
                J.p_2 composer9 = (J.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer9.B()) {
                    G.r3.b("En cohorte", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer9, 6, 0, 131070);
                    break;
                } else {
                    composer9.P();
                    break;
                }
            case 9:
                J.p_2 composer10 = (J.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer10.B()) {
                    G.r3.b("Toutes", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer10, 6, 0, 131070);
                    break;
                } else {
                    composer10.P();
                    break;
                }
            case 10:
                J.p_2 composer11 = (J.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer11.B()) {
                    G.r3.b("Votre réponse (facultatif si vous joignez un fichier)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer11, 6, 0, 131070);
                    break;
                } else {
                    composer11.P();
                    break;
                }
            case 11:
                J.p_2 composer12 = (J.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer12.B()) {
                    // Icon-and-text branches call G.O0_2.a with an icon from m0.c_2 or w2.a_2
                    // first and the label second; here the fourth argument is 0L and the trailing
                    // ints are 48, 12.
                    G.O0_2.a(m0.c_2.D(), "Joindre un fichier", null, 0L, composer12, 48, 12);
                    break;
                } else {
                    composer12.P();
                    break;
                }
            case 12:
                J.p_2 composer13 = (J.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer13.B()) {
                    G.r3.b("Votre message…", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer13, 6, 0, 131070);
                    break;
                } else {
                    composer13.P();
                    break;
                }
            case 13:
                J.p_2 composer14 = (J.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer14.B()) {
                    // Same call shape as case 11, with an icon from w2.a_2.D0 swapped for
                    // w2.a_2.C() and the label "Partager".
                    G.O0_2.a(w2.a_2.C(), "Partager", null, 0L, composer14, 48, 12);
                    break;
                } else {
                    composer14.P();
                    break;
                }
            case 14:
                J.p_2 composer15 = (J.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer15.B()) {
                    G.r3.b("Votre question…", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer15, 6, 0, 131070);
                    break;
                } else {
                    composer15.P();
                    break;
                }
            case 15:
                J.p_2 composer16 = (J.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer16.B()) {
                    // Unlike cases 11 and 13, supplies AppColors.accent instead of 0L with
                    // trailing ints 3120 and 4, so copying this call to another branch means
                    // copying all three together.
                    G.O0_2.a(m0.c_2.H(), "Envoyer", null, AppColors.accent, composer16, 3120, 4);
                    break;
                } else {
                    composer16.P();
                    break;
                }
            case 16:
                J.p_2 composer17 = (J.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer17.B()) {
                    // A null second argument goes with trailing ints 6 and 2; cases 26 and 28 make
                    // the identical call.
                    JsonRenderer.tag("Autonome", null, composer17, 6, 2);
                    break;
                } else {
                    composer17.P();
                    break;
                }
            case 17:
                J.p_2 composer18 = (J.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer18.B()) {
                    G.r3.b("Proportion attendue (%)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer18, 6, 0, 131070);
                    break;
                } else {
                    composer18.P();
                    break;
                }
            case 18:
                J.p_2 composer19 = (J.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer19.B()) {
                    // Gives "warm" as the second argument with trailing ints 54 and 0 instead of
                    // null with 6 and 2; case 27 follows the same shape with "free".
                    JsonRenderer.tag("Voir", "warm", composer19, 54, 0);
                    break;
                } else {
                    composer19.P();
                    break;
                }
            case 19:
                J.p_2 composer20 = (J.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer20.B()) {
                    // Built from V.n_2.a with 1.0f and passed to the button as its second
                    // argument.
                    V.q_2 modifierFillMaxWidth = androidx.compose.foundation.layout.c_2.e(V.n_2.a, 1.0f);
                    composer20.V(265663342);
                    Object onStart = composer20.K();
                    if (onStart == J.l_2.a) {
                        // ActionHandler(9) calls ConversationLogger.open("accueil") when invoked.
                        onStart = new ActionHandler(9);
                        composer20.f0(onStart);
                    }
                    composer20.p(false);
                    // The false and the trailing 3126, 4 are passed unchanged; the handler read
                    // from or stored in the composer is the fourth argument.
                    AppButtons.primary("C'est parti", modifierFillMaxWidth, false, (u2.a_2) onStart, composer20, 3126, 4);
                    break;
                } else {
                    composer20.P();
                    break;
                }
            case 20:
                J.p_2 composer21 = (J.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer21.B()) {
                    G.r3.b("Ce que vous avez fait, précisément : titre retenu, livres lus, nombre de pages, questions…", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer21, 6, 0, 131070);
                    break;
                } else {
                    composer21.P();
                    break;
                }
            case 21:
                J.p_2 composer22 = (J.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer22.B()) {
                    G.r3.b("Rechercher : nom, domaine, université…", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer22, 6, 0, 131070);
                    break;
                } else {
                    composer22.P();
                    break;
                }
            case 22:
                J.p_2 composer23 = (J.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer23.B()) {
                    // Identical to case 12, drawn from a separate constant.
                    G.r3.b("Votre message…", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer23, 6, 0, 131070);
                    break;
                } else {
                    composer23.P();
                    break;
                }
            case 23:
                J.p_2 composer24 = (J.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer24.B()) {
                    G.r3.b("Adresse", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer24, 6, 0, 131070);
                    break;
                } else {
                    composer24.P();
                    break;
                }
            case 24:
                J.p_2 composer25 = (J.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer25.B()) {
                    G.r3.b("Ce que c'est (facultatif)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer25, 6, 0, 131070);
                    break;
                } else {
                    composer25.P();
                    break;
                }
            case 25:
                J.p_2 composer26 = (J.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer26.B()) {
                    // Case 29, in the default branch, draws the same hint with "au directeur"
                    // instead of "à mon encadreur".
                    G.r3.b("Ex. Envoyer le chapitre 1 à mon encadreur", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer26, 6, 0, 131070);
                    break;
                } else {
                    composer26.P();
                    break;
                }
            case 26:
                J.p_2 composer27 = (J.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer27.B()) {
                    JsonRenderer.tag("Autonome", null, composer27, 6, 2);
                    break;
                } else {
                    composer27.P();
                    break;
                }
            case 27:
                J.p_2 composer28 = (J.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer28.B()) {
                    // Same shape as case 18, with the text "Gratuit" and the second argument
                    // "free".
                    JsonRenderer.tag("Gratuit", "free", composer28, 54, 0);
                    break;
                } else {
                    composer28.P();
                    break;
                }
            case 28:
                J.p_2 composer29 = (J.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer29.B()) {
                    JsonRenderer.tag("Autonome", null, composer29, 6, 2);
                    break;
                } else {
                    composer29.P();
                    break;
                }
            default:
                J.p_2 composer30 = (J.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer30.B()) {
                    // Reached by index 29 and by any index the switch does not list, so a new
                    // constant needs its own case label above this one or it silently renders this
                    // hint.
                    G.r3.b("Ex. Envoyer le chapitre 1 au directeur", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer30, 6, 0, 131070);
                    break;
                } else {
                    composer30.P();
                    break;
                }
        }
        // Every path, drawing or skipping, returns the same i2.m_2.a value.
        return i2.m_2.a;
    }
}
