/*
 * Draws one of two list headers, each made of a section title, a headline, a description, a search
 * field and a scrolling row of filter chips built from the repository's JSON. The three string
 * states are shared with the caller and play different roles in each mode. In mode 0, searchState
 * holds the field text and filterState holds the chosen kind key. In mode 1, selectionState holds
 * the field text and searchState holds the chosen category slug, which also picks the headline.
 * Each callback is read back through composer.rememberedValue() and is built anew only when that returns Composer.Empty
 * or, for a chip, when composer.changedInstance(kind) or composer.changedInstance(category) is true.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class, ExperimentalComposeUiApi::class)

package app.actions2

import app.tutoring.JsonSource
import app.tutoring.ThemeColors
import app.tutoring.TutoringComponents
import app.ui.screens.ComposeHelpers
import org.json.JSONObject
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.Color
import compose.Compiled
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardActionScope

// Header item of a list: mode 0 renders the opportunities header, mode 1 the tutor header.
class FilterListItem private constructor(
    val mode: Int,
    val repository: JsonSource,
    val theme: ThemeColors,
    val searchState: MutableState<String>,
    val selectionState: MutableState<String>,
    val filterState: MutableState<String>
) : (LazyItemScope, Composer, Int) -> Unit {

    /**
     * Builds mode 1, taking the repository first. The mode 0 constructor takes theme first and
     * repository fourth, so the argument types alone decide which header is drawn.
     */
    constructor(
        repository: JsonSource,
        theme: ThemeColors,
        searchState: MutableState<String>,
        selectionState: MutableState<String>,
        filterState: MutableState<String>
    ) : this(1, repository, theme, searchState, selectionState, filterState)

    /**
     * Builds mode 0. Because the primary constructor is private, 0 and 1 are the only possible
     * modes, and the else branch below serves mode 1.
     */
    constructor(
        theme: ThemeColors,
        searchState: MutableState<String>,
        selectionState: MutableState<String>,
        repository: JsonSource,
        filterState: MutableState<String>
    ) : this(0, repository, theme, searchState, selectionState, filterState)

    /**
     * The casts below turn the Any? values returned by composer.rememberedValue() back into the function types they
     * were created as.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                // Worked case: changed 16 gives 16 and 0x11 = 16, so when composer.skipping is also true
                // only composer.skipToGroupEnd() runs and nothing is drawn; changed 17 gives 17 and always draws.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Mode 0 tints the section title with theme.accent, while the tutor branch
                    // passes 0L.
                    TutoringComponents.sectionTitle("Opportunités", theme.accent, composer, 6, 0)
                    val modifier = Modifier
                    TutoringComponents.headline(
                        "Emplois, stages, affaires",
                        modifier.padding(top = 4.dp),
                        28, 0L, composer, 438, 8
                    )
                    // Used for both the description's bottom padding and the chip row's padding,
                    // so the two gaps stay equal.
                    val bottomPadding = 12.0f
                    Compiled.Text(
                        "Postulez depuis l'application, et acquérez les compétences demandées avec un tuteur.",
                        modifier.padding(top = 6.dp, bottom = bottomPadding.dp),
                        theme.muted.value.toLong(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        54, 0, 131064
                    )
                    // The field shows searchState, so in this mode that state carries the typed
                    // query.
                    val value = searchState.value
                    val shape = RoundedCornerShape(16)
                    val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search)
                    val empty = Composer.Empty
                    composer.startReplaceGroup(1083707708)
                    // The value from composer.rememberedValue() is reused unless it is Composer.Empty. Only then is a
                    // DualStateCallback over searchState and selectionState built and handed to
                    // composer.updateRememberedValue.
                    var searchAction = composer.rememberedValue()
                    if (searchAction === empty) {
                        searchAction = DualStateCallback(searchState, selectionState, 3)
                        composer.updateRememberedValue(searchAction)
                    }
                    composer.endReplaceGroup()
                    val keyboardActions = KeyboardActions(onSearch = searchAction as KeyboardActionScope.() -> Unit)
                    val fieldModifier = modifier.fillMaxWidth(1.0f)
                    composer.startReplaceGroup(1083697456)
                    // The text-change callback follows the same pattern and receives only
                    // searchState.
                    var onValueChange = composer.rememberedValue()
                    if (onValueChange === empty) {
                        onValueChange = StateCallback(searchState, 8)
                        composer.updateRememberedValue(onValueChange)
                    }
                    composer.endReplaceGroup()
                    Compiled.OutlinedTextField(
                        value, onValueChange as (Any?) -> Unit, fieldModifier, false, false, null, null,
                        OpportunitySearchField.placeholder, OpportunitySearchField.leadingIcon, null, null, null, null,
                        false, null, keyboardOptions, keyboardActions, true, 0, 0, null, shape, null, composer,
                        113246640, 12779520, 0, 6061688
                    )
                    // Scrollable row of filter chips
                    val rowModifier = ComposeHelpers.withScroll(modifier, ComposeHelpers.rememberScroll(composer)).padding(vertical = bottomPadding.dp)
                    // The 8.0f chip gap matches the spacing value used in the tutor branch.
                    val measurePolicy = Compiled.rowMeasurePolicy(Arrangement.spacedBy(8.dp), Alignment.Top, composer, 6)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = Compiled.materializeModifier(composer, rowModifier)
                    // The row is set up in this sequence: composer.startReusableNode(), then composer.createNode(ComposeUiNode.Constructor)
                    // when composer.inserting is true or composer.useNode() otherwise, then the Updater.set calls. The
                    // chips are emitted only after these calls.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    // The hash update is skipped when composer.inserting is false and composer.rememberedValue() already equals the
                    // hash read from composer.compoundKeyHash.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // An empty filterState means no kind is chosen, so "Toutes" shows as selected;
                    // for example "" gives true and "stage" gives false.
                    val allSelected = filterState.value.length == 0
                    composer.startReplaceGroup(759294706)
                    var clearAction = composer.rememberedValue()
                    if (clearAction === empty) {
                        clearAction = StateAction(filterState, 19)
                        composer.updateRememberedValue(clearAction)
                    }
                    composer.endReplaceGroup()
                    TutoringComponents.filterChip("Toutes", allSelected, clearAction as () -> Unit, composer, 390, 0)
                    // When repository.json() is null, kinds stays null and the row holds only the
                    // Toutes chip. Entries of "kinds" that are not JSON objects get null from
                    // optJSONObject and are dropped by mapNotNull.
                    val data = repository.json()
                    var kinds: Iterable<JSONObject>? = null
                    if (data != null) {
                        val array = ComposeHelpers.jsonArray("kinds", data)
                        kinds = (0 until array.length()).mapNotNull { array.optJSONObject(it) }
                    }
                    composer.startReplaceGroup(759296979)
                    if (kinds != null) {
                        for (kind in kinds) {
                            // Example: a kind with label "Stage" and count 3 yields "Stage (3)",
                            // with 0 passed as the fallback for count.
                            val label = (ComposeHelpers.stringOrNull("label", kind) ?: "") + " (" +
                                ComposeHelpers.jsonInt(kind, "count", 0) + ")"
                            // A chip is selected when its "key" string equals filterState exactly,
                            // case included.
                            val selected = filterState.value == ComposeHelpers.stringOrNull("key", kind)
                            composer.startReplaceGroup(630927267)
                            // Each chip's action is built from the kind object it is drawn for. It
                            // is rebuilt whenever composer.changedInstance(kind) is true or composer.rememberedValue() returns
                            // Composer.Empty.
                            val kindChanged = composer.changedInstance(kind)
                            var selectAction = composer.rememberedValue()
                            if (kindChanged || selectAction === empty) {
                                selectAction = JsonSelectAction(kind, filterState, 1)
                                composer.updateRememberedValue(selectAction)
                            }
                            composer.endReplaceGroup()
                            TutoringComponents.filterChip(label, selected, selectAction as () -> Unit, composer, 0, 0)
                        }
                    }
                    // Each composer.startReplaceGroup in this method is followed by one composer.endReplaceGroup(). This one
                    // closes composer.startReplaceGroup(759296979) from before the loop, and composer.endNode() follows
                    // the composer.startReusableNode() of the chip row.
                    composer.endReplaceGroup()
                    composer.endNode()
                }
            }
            else -> {
                // This uses the same skip test as mode 0.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TutoringComponents.sectionTitle("Tuteur ou répétiteur", 0L, composer, 6, 2)
                    // The headline uses the "title" of the category whose "slug" equals
                    // searchState.value. It falls back to "Trouvez votre tuteur" when the JSON is
                    // null, no slug matches or that title is null.
                    val data = repository.json()
                    var categories: Iterable<JSONObject>? = null
                    val title: String
                    if (data != null) {
                        val array = ComposeHelpers.jsonArray("categories", data)
                        val selectedCategory = (0 until array.length())
                            .mapNotNull { array.optJSONObject(it) }
                            .firstOrNull { ComposeHelpers.stringOrNull("slug", it) == searchState.value }
                        // Example: searchState "maths" and a category with slug "maths" and title
                        // "Mathématiques" give "Mathématiques", while an unknown slug gives the
                        // fallback.
                        title = selectedCategory?.let { ComposeHelpers.stringOrNull("title", it) }
                            ?: "Trouvez votre tuteur"
                    } else {
                        title = "Trouvez votre tuteur"
                    }
                    val modifier = Modifier
                    TutoringComponents.headline(
                        title,
                        modifier.padding(top = 4.dp),
                        28, 0L, composer, 432, 8
                    )
                    // spacing feeds both the description's top padding and the chip gap, whereas
                    // mode 0 uses 6.0f and 8.0f for these.
                    val spacing = 8.0f
                    val bottomPadding = 12.0f
                    Compiled.Text(
                        "Abonnement mensuel dès 4 USD : questions illimitées, pratiques corrigées, défenses à l'oral.",
                        modifier.padding(top = spacing.dp, bottom = bottomPadding.dp),
                        theme.muted.value.toLong(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        54, 0, 131064
                    )
                    // In this mode the field is bound to selectionState, and searchState holds the
                    // chosen category slug instead.
                    val value = selectionState.value
                    val shape = RoundedCornerShape(16)
                    val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search)
                    val empty = Composer.Empty
                    composer.startReplaceGroup(235274722)
                    var searchAction = composer.rememberedValue()
                    if (searchAction === empty) {
                        // The keyboard action here combines selectionState and filterState and is
                        // built only when composer.rememberedValue() returns Composer.Empty.
                        searchAction = DualStateCallback(selectionState, filterState, 5)
                        composer.updateRememberedValue(searchAction)
                    }
                    composer.endReplaceGroup()
                    val keyboardActions = KeyboardActions(onSearch = searchAction as KeyboardActionScope.() -> Unit)
                    val fieldModifier = modifier.fillMaxWidth(1.0f)
                    composer.startReplaceGroup(235264406)
                    var onValueChange = composer.rememberedValue()
                    if (onValueChange === empty) {
                        onValueChange = StateCallback(selectionState, 29)
                        composer.updateRememberedValue(onValueChange)
                    }
                    composer.endReplaceGroup()
                    Compiled.OutlinedTextField(
                        value, onValueChange as (Any?) -> Unit, fieldModifier, false, false, null, null,
                        TutorSearchField.placeholder, TutorSearchField.leadingIcon, null, null, null, null,
                        false, null, keyboardOptions, keyboardActions, true, 0, 0, null, shape, null, composer,
                        113246640, 12779520, 0, 6061688
                    )
                    // Scrollable row of filter chips
                    val rowModifier = ComposeHelpers.withScroll(modifier, ComposeHelpers.rememberScroll(composer)).padding(vertical = bottomPadding.dp)
                    val measurePolicy = Compiled.rowMeasurePolicy(Arrangement.spacedBy(spacing.dp), Alignment.Top, composer, 6)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = Compiled.materializeModifier(composer, rowModifier)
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
                    // "Tous" is selected while searchState is empty, that is, when no category
                    // slug is chosen, which normally also leaves the headline at its fallback.
                    val allSelected = searchState.value.length == 0
                    composer.startReplaceGroup(1526100535)
                    var resetAction = composer.rememberedValue()
                    if (resetAction === empty) {
                        // StateResetAction receives searchState, the same state that drives the
                        // headline and the chip selection.
                        resetAction = StateResetAction(searchState, 7)
                        composer.updateRememberedValue(resetAction)
                    }
                    composer.endReplaceGroup()
                    TutoringComponents.filterChip("Tous", allSelected, resetAction as () -> Unit, composer, 390, 0)
                    // The chips come from a second repository.json() call, separate from the one
                    // used for the title. A null result leaves only the Tous chip.
                    val json = repository.json()
                    if (json != null) {
                        val array = ComposeHelpers.jsonArray("categories", json)
                        categories = (0 until array.length()).mapNotNull { array.optJSONObject(it) }
                    }
                    composer.startReplaceGroup(1526102924)
                    if (categories != null) {
                        for (category in categories) {
                            // A null label becomes an empty string.
                            val label = ComposeHelpers.stringOrNull("label", category) ?: ""
                            val selected = searchState.value == ComposeHelpers.stringOrNull("slug", category)
                            composer.startReplaceGroup(-1016345399)
                            val categoryChanged = composer.changedInstance(category)
                            var selectAction = composer.rememberedValue()
                            if (categoryChanged || selectAction === empty) {
                                // The action is given searchState, so a chosen category feeds the
                                // slug comparisons behind both the headline title and the selected
                                // chip.
                                selectAction = JsonSelectAction(category, searchState, 6)
                                composer.updateRememberedValue(selectAction)
                            }
                            composer.endReplaceGroup()
                            TutoringComponents.filterChip(label, selected, selectAction as () -> Unit, composer, 0, 0)
                        }
                    }
                    // This closes composer.startReplaceGroup(1526102924) and then the chip row opened by composer.startReusableNode(),
                    // as in mode 0.
                    composer.endReplaceGroup()
                    composer.endNode()
                }
            }
        }
    }
}
