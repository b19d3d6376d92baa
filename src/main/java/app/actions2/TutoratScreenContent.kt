/*
 * Maps a fixed integer index to one of thirty composable bodies, all reached through the single
 * override invoke(receiver, composer, changed). Most indexes draw a fixed French label through Text.
 * The others build a profile card, a conviction panel, an empty-state panel, a header item with a
 * progress indicator, a spacer and a full-screen veil, and two of them turn the "items" array of a
 * JSONObject into a scrolling list. The index is set at construction and read only by the when in
 * invoke, so callers choose one of the companion constants and hand the instance on as a Function3. Click
 * behaviour comes from ClickAction instances built with their own indexes (2, 4, 5, 6, 7, 8, 10),
 * and list rows come from ListContent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class, ExperimentalComposeUiApi::class)

package app.actions2

import common.Helpers
import app.ui.jsonArray
import common.Widgets
import model.Book
import org.json.JSONArray
import org.json.JSONObject
import ui.AppIcons
import ui.Components
import ui.Theme
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import compose.Compiled
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.ColorScheme
import androidx.compose.foundation.layout.PaddingValues

/**
 * Contenus composables du profil tutoré (libellés de boutons, listes, panneaux),
 * choisis selon [index].
 */
@Suppress("UNCHECKED_CAST")
class TutoratScreenContent(@JvmField val index: Int) : (Any?, Any?, Any?) -> Any? {

    /**
     * One shared instance per index from 0 to 29. Two instances built with the same Int behave
     * identically. Index 29, and any value outside 0..28 including negatives, falls through to the
     * else branch of invoke.
     */
    companion object {
        @JvmField val SEARCH_BUTTON = TutoratScreenContent(0)          // Rechercher
        @JvmField val PROFILE_CARD = TutoratScreenContent(1)           // carte du profil
        @JvmField val VIEW_ALL_TUTORATS_BUTTON = TutoratScreenContent(2) // Voir tous les tutorats
        @JvmField val CONVERSATIONS_LIST = TutoratScreenContent(3)     // échanges avec le tuteur
        @JvmField val READ_ALL_BUTTON = TutoratScreenContent(4)        // Tout lire
        @JvmField val DOWNLOAD_PDF_BUTTON = TutoratScreenContent(5)    // Télécharger le PDF
        @JvmField val VERIFICATION_PAGE_BUTTON = TutoratScreenContent(6) // Page de vérification
        @JvmField val COMPLETE_PROFILE_BUTTON = TutoratScreenContent(7) // Compléter mon profil
        @JvmField val FORGOT_PASSWORD_BUTTON = TutoratScreenContent(8)
        @JvmField val CREATE_ACCOUNT_BUTTON = TutoratScreenContent(9)
        @JvmField val BACK_TO_LOGIN_BUTTON = TutoratScreenContent(10)
        @JvmField val LOGIN_LINK_BUTTON = TutoratScreenContent(11)
        @JvmField val USE_PHONE_BUTTON = TutoratScreenContent(12)
        @JvmField val LIBRARY_BUTTON = TutoratScreenContent(13)
        @JvmField val ITEM_ACTION_BUTTON = TutoratScreenContent(14)
        @JvmField val SEE_MORE_BUTTON = TutoratScreenContent(15)       // Voir plus
        @JvmField val FREE_EXCERPT_BUTTON = TutoratScreenContent(16)   // Lire l'extrait gratuit
        @JvmField val PURCHASED_BOOKS_LIST = TutoratScreenContent(17)
        @JvmField val SEE_MORE_ALT_BUTTON = TutoratScreenContent(18)   // Voir plus
        @JvmField val TUTORAT_DETAILS_BUTTON = TutoratScreenContent(19)
        @JvmField val ASK_QUESTION_BUTTON = TutoratScreenContent(20)
        @JvmField val FIRST_PART_BUTTON = TutoratScreenContent(21)     // voir la première partie
        @JvmField val TRY_FREE_PART_BUTTON = TutoratScreenContent(22)  // essayer gratuitement la première partie
        @JvmField val CONVICTION_PANEL = TutoratScreenContent(23)      // notre conviction + Trouver mon tuteur
        @JvmField val EMPTY_STATE_PANEL = TutoratScreenContent(24)     // état vide
        @JvmField val CERTIFICATES_BUTTON = TutoratScreenContent(25)
        @JvmField val LOGIN_PROMPT_DELEGATE = TutoratScreenContent(26)
        @JvmField val SPACER = TutoratScreenContent(27)
        @JvmField val HEADER_ITEM_DELEGATE = TutoratScreenContent(28)
        /**
         * Index 29 has no branch of its own in invoke: it is served by the else branch that draws the
         * full-screen veil.
         */
        @JvmField val ANIMATED_VISIBILITY_CONTENT = TutoratScreenContent(29)

        /** The names LambdaCache reads: the search button's label, then panels 3 to 9 by index. */
        @JvmField val buttonContent = SEARCH_BUTTON
        @JvmField val cachedContent3 = CONVERSATIONS_LIST
        @JvmField val cachedContent4 = READ_ALL_BUTTON
        @JvmField val cachedContent5 = DOWNLOAD_PDF_BUTTON
        @JvmField val cachedContent6 = VERIFICATION_PAGE_BUTTON
        @JvmField val cachedContent7 = COMPLETE_PROFILE_BUTTON
        @JvmField val cachedContent8 = FORGOT_PASSWORD_BUTTON
        @JvmField val cachedContent9 = CREATE_ACCOUNT_BUTTON
    }

    /**
     * Body for index 26, moved out of the when in invoke. The receiver is ignored. It draws one label
     * whose colour is the onPrimaryContainer of the ColorScheme that composer.consume(LocalColorScheme)
     * returns,
     * and it returns the same Unit object as every branch of invoke.
     */
    private fun renderLoginPrompt(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        // The changed flags arrive untyped and are read through Number, so any numeric box works.
        // A non-numeric argument throws ClassCastException before anything is drawn.
        val changed = (changedArg as Number).toInt()
        // rien à recomposer : on saute le groupe
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Unlike the plain labels in invoke, this call sets a colour in the third slot and passes
            // FontWeight.SemiBold in the sixth slot. Its trailing integer arguments differ from theirs for
            // that reason, and they must change together with the slots.
            Compiled.Text("Déjà inscrit ? Se connecter", null, (composer.consume(LocalColorScheme) as ColorScheme).onPrimaryContainer.value.toLong(), 0L, null, FontWeight.SemiBold, null,
                0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131034)
        }
        return Unit
    }

    /**
     * Body for index 28. It ignores the receiver and builds one layout node holding a
     * CircularProgressIndicator in Theme.progressColor. The node's modifier applies fillMaxWidth(1.0f)
     * and then a 30 dp padding.
     */
    private fun renderHeaderItem(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // Same skip test as the labels in invoke. With changed = 16, 16 and 0x11 = 16, so composer.skipping
        // decides whether skipToGroupEnd() runs instead of building the node. With changed = 0 or 17, the test
        // fails and the node is always built.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The inner call is wrapped by the outer one, so the 30f call applies to the already
            // full-width modifier. Swapping them changes the order in the chain.
            val modifier = Modifier.fillMaxWidth(1.0f).padding(30.dp)
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = Compiled.materializeModifier(composer, modifier)
            // The sequence from startReusableNode() to endNode() is the same one written out in
            // branches 1 and 24: createNode or useNode, three Updater.set calls with an optional
            // hash update in between, the child content, and finally endNode(). Keep it whole when
            // editing, because the child has to sit between the last Updater.set call and endNode().
            composer.startReusableNode()
            // composer.inserting chooses the path. Only while inserting is the factory
            // ComposeUiNode.Constructor passed to createNode; otherwise useNode() is called.
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            // The hash step runs when composer.inserting is set or when rememberedValue() returns a value
            // other than the hash captured from composer.compoundKeyHash above. For example, a captured 42
            // with rememberedValue() also returning 42 and inserting clear skips the update.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            Compiled.CircularProgressIndicator(null, Theme.progressColor, 0.0f, 0L, 0, composer, 48, 29)
            composer.endNode()
        }
        return Unit
    }

    /**
     * The only entry point. Every branch casts composerArg to Composer itself. Only branches 3 and 17
     * (JSONObject) and branch 24 (ColumnScope) read the receiver, and passing another type to them
     * throws ClassCastException. Every path returns unit.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Sentinel compared by identity (===) with what rememberedValue() returns. Each branch that
        // creates a ClickAction, ListContent or MutableInteractionSource does so only when the two
        // match, or, in the list branches, when changedInstance(list) is true.
        val empty: Any = Composer.Empty
        val unit = Unit
        return when (index) {
            0 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Skip test used by every plain label. changed and 0x11 must equal 16 and
                // composer.skipping must be true for skipToGroupEnd() to run. Example: 17 and 0x11 = 17, so the text
                // is drawn; 16 and 0x11 = 16, so composer.skipping decides.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Plain label with every optional slot left at null, 0 or 0L. Branches 0, 2,
                    // 4–7, 13, 15, 16, 18, 19, 21, 22 and 25 differ only in the text and all pass
                    // 6, 0, 131070 at the end.
                    Compiled.Text("Rechercher", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 131070)
                }
                unit
            }
            // Profile card. A column node padded by 14f holds an explanatory text in
            // Theme.subtitleColor and a Button whose content is
            // ButtonContents.profileCardButton and whose click is ClickAction(2).
            1 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier.padding(14.dp)
                    // The measure policy comes from columnMeasurePolicy with Arrangement.Top and Alignment.Start. The rest of
                    // the node setup repeats the sequence described in renderHeaderItem.
                    val measurePolicy = Compiled.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = Compiled.materializeModifier(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    Compiled.Text("Mettez à jour vos informations : nom, postnom, prénom et situation (étudiant, diplômé, enseignant…).",
                        null, Theme.subtitleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 390, 0, 131066)
                    // The keyed startReplaceGroup and the endReplaceGroup() after the cast enclose the lookup.
                    // ClickAction(2) is built only when rememberedValue() returns the empty sentinel; otherwise
                    // the stored value is cast and used.
                    composer.startReplaceGroup(-487616575)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = ClickAction(2)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    // The click handler goes first and the content lambda
                    // ButtonContents.profileCardButton tenth. The slots in between stay null or
                    // false.
                    Compiled.Button(onClick, null, false, null, null, null, null, null, null, ButtonContents.profileCardButton,
                        composer, 805306374, 510)
                    // Ends the column node started by the startReusableNode() call above, after both children.
                    // Adding a child after this line would place it outside the card.
                    composer.endNode()
                }
                unit
            }
            2 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The arrow is part of the label text, not a separate icon.
                    Compiled.Text("Voir tous les tutorats →", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 6, 0, 131070)
                }
                unit
            }
            // Conversation list. There is no skip test here, so the list is rebuilt from the JSON
            // on every call. Entries of "items" that are not JSON objects are dropped, because
            // optJSONObject returns null for them. Example: [{…}, "x", {…}] gives a list of two.
            3 -> {
                val data = receiver as JSONObject
                val composer = composerArg as Composer
                val items: JSONArray = jsonArray("items", data)
                val range = 0 until items.length()
                val list = ArrayList<JSONObject>()
                val iterator = range.iterator()
                // The range 0 until length is walked through its iterator. An empty "items" array
                // never enters the loop and leads straight to the empty state.
                while (iterator.hasNext()) {
                    val item = items.optJSONObject(iterator.nextInt())
                    if (item != null) {
                        list.add(item)
                    }
                }
                // Each path opens its own keyed replace group and closes it with endReplaceGroup(), so the empty
                // path and the list path never share a group. The empty state passes nulls for the
                // action label and click, so no button is shown.
                if (list.isEmpty()) {
                    composer.startReplaceGroup(1348359393)
                    Widgets.emptyState(
                        "Aucun échange",
                        "Les conversations avec votre tuteur apparaissent dès votre inscription à un tutorat.",
                        null, null, composer, 54, 12
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1348364625)
                    val fill = Modifier.fillMaxSize()
                    val padding = 16f
                    // The same 16f padding on all four sides. The fill modifier is passed
                    // separately as the first argument of LazyColumn.
                    val contentPadding = PaddingValues(padding.dp, padding.dp, padding.dp, padding.dp)
                    composer.startReplaceGroup(1348366919)
                    // A new ListContent(0, list) is stored when changedInstance(list) returns true or the slot
                    // still holds the sentinel. Otherwise the stored lambda is reused, even though
                    // list is a fresh ArrayList on each call.
                    val listChanged = composer.changedInstance(list)
                    var remembered = composer.rememberedValue()
                    if (listChanged || remembered === empty) {
                        remembered = ListContent(0, list)
                        composer.updateRememberedValue(remembered)
                    }
                    val content = remembered as (Any?) -> Unit
                    composer.endReplaceGroup()
                    Compiled.LazyColumn(fill, null, contentPadding, false, null, null, null, false, content, composer, 390, 250)
                    // Closes the outer group 1348364625. The inner group 1348366919 was already closed
                    // by the endReplaceGroup() after the cast.
                    composer.endReplaceGroup()
                }
                unit
            }
            4 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Compiled.Text("Tout lire", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 131070)
                }
                unit
            }
            5 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Compiled.Text("Télécharger le PDF", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 6, 0, 131070)
                }
                unit
            }
            6 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Compiled.Text("Page de vérification", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 6, 0, 131070)
                }
                unit
            }
            7 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Compiled.Text("Compléter mon profil", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 6, 0, 131070)
                }
                unit
            }
            8 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The colour is the Color of a fixed Long, written out again in branches 10, 11
                    // and 12. A change here does not reach the other three, which repeat the
                    // literal.
                    Compiled.Text("Mot de passe oublié ?", null, Color(3019898879L).value.toLong(), 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066)
                }
                unit
            }
            9 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Uses Theme.linkColor with FontWeight.SemiBold in the sixth slot, like
                    // renderLoginPrompt. That is why its trailing integers match branch 11 and not
                    // the plain labels.
                    Compiled.Text("Pas encore de compte ? Créer mon compte", null, Theme.linkColor, 0L, null, FontWeight.SemiBold,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196998, 0, 131034)
                }
                unit
            }
            10 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Compiled.Text("Retour à la connexion", null, Color(3019898879L).value.toLong(), 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066)
                }
                unit
            }
            11 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Same slots as branch 9, but the colour is the fixed Color value rather
                    // than Theme.linkColor.
                    Compiled.Text("J'ai déjà un compte : me connecter", null, Color(3019898879L).value.toLong(), 0L, null,
                        FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196998, 0, 131034)
                }
                unit
            }
            12 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Compiled.Text("Je n'ai pas d'e-mail : utiliser mon téléphone", null, Color(3019898879L).value.toLong(),
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0,
                        131066)
                }
                unit
            }
            13 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Compiled.Text("Ma bibliothèque : mes ouvrages achetés", null, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                }
                unit
            }
            // Action button. It calls OutlinedButton, not the Button of branch 1, with a full-width
            // modifier, the shape RoundedCornerShape(14.dp) and ItemContents.actionButton as content.
            // ClickAction(4) is created only once the slot holds the sentinel.
            14 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-208764599)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = ClickAction(4)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    Compiled.OutlinedButton(onClick, Modifier.fillMaxWidth(1.0f), false,
                        RoundedCornerShape(14.dp), null, null, null, null, null, ItemContents.actionButton, composer, 805306422, 500)
                }
                unit
            }
            15 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Compiled.Text("Voir plus", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 131070)
                }
                unit
            }
            16 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Compiled.Text("Lire l'extrait gratuit", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 6, 0, 131070)
                }
                unit
            }
            // Purchased-books list. Same walk as branch 3, but each object goes through
            // Widgets.parseBook, and entries that are not objects or that parseBook turns into
            // null are dropped. Example: three entries, one a string and one unparsable, leave one
            // Book.
            17 -> {
                val data = receiver as JSONObject
                val composer = composerArg as Composer
                val items: JSONArray = jsonArray("items", data)
                val range = 0 until items.length()
                val list = ArrayList<Book>()
                val iterator = range.iterator()
                while (iterator.hasNext()) {
                    val item = items.optJSONObject(iterator.nextInt())
                    val book: Book? = if (item != null) {
                        Widgets.parseBook(item)
                    } else {
                        null
                    }
                    if (book != null) {
                        list.add(book)
                    }
                }
                if (list.isEmpty()) {
                    // Here two groups opened with two keys supply the value compared with the sentinel,
                    // instead of one group. This path then ends with two endReplaceGroup() calls, just
                    // as the non-empty path ends after opening groups 19091407 and 19093701.
                    composer.startReplaceGroup(19085147)
                    composer.startReplaceGroup(19089580)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = ClickAction(5)
                        composer.updateRememberedValue(remembered)
                    }
                    val onBrowse = remembered as () -> Unit
                    composer.endReplaceGroup()
                    // Unlike branch 3, this empty state has a "Voir les ouvrages" action wired to
                    // ClickAction(5), and its trailing integers change to match.
                    Widgets.emptyState(
                        "Aucun ouvrage pour le moment",
                        "Les ouvrages que vous achetez sur le site apparaissent ici automatiquement.",
                        "Voir les ouvrages", onBrowse, composer, 3510, 0
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(19091407)
                    val fill = Modifier.fillMaxSize()
                    val padding = 16f
                    val contentPadding = PaddingValues(padding.dp, padding.dp, padding.dp, padding.dp)
                    composer.startReplaceGroup(19093701)
                    val listChanged = composer.changedInstance(list)
                    var remembered = composer.rememberedValue()
                    if (listChanged || remembered === empty) {
                        // Index 1 of ListContent, where branch 3 uses 0. It is rebuilt under the
                        // same condition: changedInstance(list) true or the slot empty.
                        remembered = ListContent(1, list)
                        composer.updateRememberedValue(remembered)
                    }
                    val content = remembered as (Any?) -> Unit
                    composer.endReplaceGroup()
                    Compiled.LazyColumn(fill, null, contentPadding, false, null, null, null, false, content, composer, 390, 250)
                    composer.endReplaceGroup()
                }
                unit
            }
            18 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Compiled.Text("Voir plus", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 131070)
                }
                unit
            }
            19 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Compiled.Text("Voir la fiche du tutorat", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 6, 0, 131070)
                }
                unit
            }
            20 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only label that sets a size, 14.sp.packedValue, in the fourth slot, adds
                    // FontWeight.SemiBold, and puts 1 in the fourteenth slot. Hence all three trailing
                    // integers differ from the plain labels.
                    Compiled.Text("Poser une question", null, 0L, 14.sp.packedValue, null, FontWeight.SemiBold, null, 0L, null, null, 0L,
                        0, false, 1, 0, null, null, composer, 199686, 3456, 118742)
                }
                unit
            }
            21 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Compiled.Text("Voir la première partie", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 6, 0, 131070)
                }
                unit
            }
            22 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Compiled.Text("Essayer gratuitement la première partie", null, 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                }
                unit
            }
            // Conviction panel: section label, a two-line title split by \n, body text, a gap,
            // then a secondary button wired to ClickAction(6). Theme.colors is read once before
            // drawing, and only bodyText is used.
            23 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val colors = Theme.colors(composer)
                    Components.sectionLabel("Notre conviction", 0L, composer, 6, 2)
                    val base = Modifier
                    // Only the top is padded, by 6 dp; the other sides stay at 0.
                    Components.title("Le contenu est gratuit.\nLe guide ne l'est pas.",
                        base.padding(top = 6.dp), 36, 0L, composer, 438,
                        8)
                    val fontSize = 17.sp.packedValue
                    val lineHeight = 25.sp.packedValue
                    // Body text at size 17 and line height 25, both in sp. The line
                    // height fills the eleventh slot, which is why the trailing integers end in 6
                    // and 130032.
                    Compiled.Text("Maîtrisez les bases et la culture générale de votre domaine, puis faites-vous aider par les IA. Notre certification se passe à l'oral, devant un expert : pas d'écrit qu'une IA peut faire à votre place.",
                        base.padding(top = 14.dp), colors.bodyText, fontSize,
                        null, null, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, null, composer, 3126, 6,
                        130032)
                    // This Spacer of height 18 separates the text from the button.
                    // Branch 24 uses the same pair.
                    Compiled.Spacer(base.height(18.dp), composer, 0)
                    composer.startReplaceGroup(-1016064764)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = ClickAction(6)
                        composer.updateRememberedValue(remembered)
                    }
                    val onFindTutor = remembered as () -> Unit
                    composer.endReplaceGroup()
                    Components.secondaryButton("Trouver mon tuteur", null, false, onFindTutor, composer, 3078, 6)
                }
                unit
            }
            // Empty-state panel, drawn inside the ColumnScope receiver. Its skip test first derives
            // dirty: if changed and 6 is 0, it adds 4 or 2 depending on composer.changed(column).
            24 -> {
                val column = receiver as ColumnScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Example: changed = 0 and composer.changed(column) false gives dirty = 2, and 2 and 0x13 = 2 ≠
                // 18, so the panel is drawn. With changed = 18, 18 and 6 = 2 keeps dirty = 18,
                // then 18 and 0x13 = 18, so composer.skipping decides.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(column)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val colors = Theme.colors(composer)
                    val base = Modifier
                    // The modifier is built in order: align with Alignment.CenterHorizontally, then size 64,
                    // then clip with RoundedCornerShape(20.dp), and last background with
                    // Theme.iconBackground. Compose applies modifiers in chain order, so
                    // reordering these changes the result.
                    val modifier = with(column) { base.align(Alignment.CenterHorizontally) }.size(64.dp).clip(RoundedCornerShape(20.dp)).background(Color(Theme.iconBackground.toULong()))
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = Compiled.materializeModifier(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The icon is the only child of the box node. It is drawn at 32 with the tint
                    // Color.White.value.toLong(), and the endNode() just below closes the box before the title.
                    Helpers.icon(AppIcons.path("target",
                        "M12 21a9 9 0 100-18 9 9 0 000 18zM12 17a5 5 0 100-10 5 5 0 000 10zM12 13a1 1 0 100-2 1 1 0 000 2z",
                        2.0f), 32, Color.White.value.toLong(), null, null, composer, 432, 24)
                    composer.endNode()
                    // One 10f value serves as the title's top padding, the body's top padding and
                    // the gap between the two buttons.
                    val spacing = 10f
                    Components.title("Vous avez tout vu pour l'instant.",
                        base.padding(top = spacing.dp), 30, 0L, composer,
                        438, 8)
                    val fontSize = 17.sp.packedValue
                    Compiled.Text("Choisissez votre tuteur : il vous guide, vous pratiquez chaque mois, vous passez votre certification à l'oral.",
                        base.padding(top = spacing.dp), colors.bodyText,
                        fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3126, 0,
                        131056)
                    Compiled.Spacer(base.height(18.dp), composer, 0)
                    val primaryModifier = base.fillMaxWidth(1.0f)
                    // Each button has its own keyed group (491513189, 491517190) and its own
                    // ClickAction, 7 and 8. Both are created only when rememberedValue() returns the sentinel.
                    composer.startReplaceGroup(491513189)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = ClickAction(7)
                        composer.updateRememberedValue(remembered)
                    }
                    val onFindTutor = remembered as () -> Unit
                    composer.endReplaceGroup()
                    // Full-width primary button. The three false flags are passed explicitly, and
                    // 196662 and 28 follow them.
                    Components.primaryButton("Trouver mon tuteur", primaryModifier, false, false, false, onFindTutor,
                        composer, 196662, 28)
                    Compiled.Spacer(base.height(spacing.dp), composer, 0)
                    val secondaryModifier = base.fillMaxWidth(1.0f)
                    composer.startReplaceGroup(491517190)
                    var rememberedAll = composer.rememberedValue()
                    if (rememberedAll === empty) {
                        rememberedAll = ClickAction(8)
                        composer.updateRememberedValue(rememberedAll)
                    }
                    val onAllTutorats = rememberedAll as () -> Unit
                    composer.endReplaceGroup()
                    // Also full width, through a fresh fillMaxWidth modifier rather than reusing
                    // primaryModifier.
                    Components.secondaryButton("Tous les tutorats", secondaryModifier, false, onAllTutorats, composer,
                        3126, 4)
                }
                unit
            }
            25 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Compiled.Text("Mes certificats", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 6, 0, 131070)
                }
                unit
            }
            26 -> renderLoginPrompt(receiver, composerArg, changedArg)
            // Spacer only: 24 high, and no other content.
            27 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Compiled.Spacer(Modifier.height(24.dp), composer, 0)
                }
                unit
            }
            28 -> renderHeaderItem(receiver, composerArg, changedArg)
            else -> {
                // Handles index 29 and any index outside 0..28. There is no skip test, so the veil
                // is built on every call.
                val composer = composerArg as Composer
                // voile plein écran qui capte les clics
                val modifier = Modifier.fillMaxSize().background(Color(2567903018L), RectangleShape)
                composer.startReplaceGroup(934439521)
                var remembered = composer.rememberedValue()
                if (remembered === empty) {
                    // A MutableInteractionSource is created only while rememberedValue() returns the
                    // sentinel, and it then becomes the interaction source handed to clickable.
                    remembered = MutableInteractionSource()
                    composer.updateRememberedValue(remembered)
                }
                val interactionSource = remembered as MutableInteractionSource
                // Closing the group and opening one keyed 934442659 supplies the value compared with the
                // sentinel for ClickAction(10). That endReplaceGroup() is the only close on this path.
                composer.endReplaceGroup()
                composer.startReplaceGroup(934442659)
                var rememberedClick = composer.rememberedValue()
                if (rememberedClick === empty) {
                    rememberedClick = ClickAction(10)
                    composer.updateRememberedValue(rememberedClick)
                }
                val onClick = rememberedClick as () -> Unit
                composer.endReplaceGroup()
                // The click modifier gets the interaction source, a null third argument and
                // ClickAction(10) as its handler. Box then receives that modifier with no
                // child content.
                Compiled.Box(modifier.clickable(interactionSource, null, onClick = onClick),
                    composer, 0)
                unit
            }
        }
    }
}
