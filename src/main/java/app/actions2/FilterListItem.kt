/*
 * Draws one of two list headers, each made of a section title, a headline, a description, a search
 * field and a scrolling row of filter chips built from the repository's JSON. The three string
 * states are shared with the caller and play different roles in each mode. In mode 0, searchState
 * holds the field text and filterState holds the chosen kind key. In mode 1, selectionState holds
 * the field text and searchState holds the chosen category slug, which also picks the headline.
 * Each callback is read back through block.K() and is built anew only when that returns J.l_2.a
 * or, for a chip, when block.h(jsonObject) is true.
 */
package app.actions2

import app.tutoring.JsonSource
import app.tutoring.ThemeColors
import app.tutoring.TutoringComponents
import app.ui.screens.ComposeHelpers
import org.json.JSONObject
import J.*

// Header item of a list: mode 0 renders the opportunities header, mode 1 the tutor header.
class FilterListItem private constructor(
    val mode: Int,
    val repository: JsonSource,
    val theme: ThemeColors,
    val searchState: J.b0_2<String>,
    val selectionState: J.b0_2<String>,
    val filterState: J.b0_2<String>
) : (s.d_2, J.p_2, Int) -> Unit {

    /**
     * Builds mode 1, taking the repository first. The mode 0 constructor takes theme first and
     * repository fourth, so the argument types alone decide which header is drawn.
     */
    constructor(
        repository: JsonSource,
        theme: ThemeColors,
        searchState: J.b0_2<String>,
        selectionState: J.b0_2<String>,
        filterState: J.b0_2<String>
    ) : this(1, repository, theme, searchState, selectionState, filterState)

    /**
     * Builds mode 0. Because the primary constructor is private, 0 and 1 are the only possible
     * modes, and the else branch below serves mode 1.
     */
    constructor(
        theme: ThemeColors,
        searchState: J.b0_2<String>,
        selectionState: J.b0_2<String>,
        repository: JsonSource,
        filterState: J.b0_2<String>
    ) : this(0, repository, theme, searchState, selectionState, filterState)

    /**
     * The casts below turn the Any? values returned by block.K() back into the function types they
     * were created as.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: s.d_2, block: J.p_2, scopeX: Int) {
        when (mode) {
            0 -> {
                // Worked case: scopeX 16 gives 16 and 0x11 = 16, so when block.B() is also true
                // only block.P() runs and nothing is drawn; scopeX 17 gives 17 and always draws.
                if ((scopeX and 0x11) == 16 && block.B()) {
                    block.P()
                } else {
                    // Mode 0 tints the section title with theme.accent, while the tutor branch
                    // passes 0L.
                    TutoringComponents.sectionTitle("Opportunités", theme.accent, block, 6, 0)
                    val modifier = V.n_2.a
                    TutoringComponents.headline(
                        "Emplois, stages, affaires",
                        androidx.compose.foundation.layout.a_2.r(modifier, 0.0f, 4.0f, 0.0f, 0.0f, 13),
                        28, 0L, block, 438, 8
                    )
                    // Used for both the description's bottom padding and the chip row's padding,
                    // so the two gaps stay equal.
                    val bottomPadding = 12.0f
                    G.r3.b(
                        "Postulez depuis l'application, et acquérez les compétences demandées avec un tuteur.",
                        androidx.compose.foundation.layout.a_2.r(modifier, 0.0f, 6.0f, 0.0f, bottomPadding, 5),
                        theme.muted.value.toLong(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, block,
                        54, 0, 131064
                    )
                    // The field shows searchState, so in this mode that state carries the typed
                    // query.
                    val value = searchState.value
                    val shape = x.e_2.b(16)
                    val keyboardOptions = y.V_2(0, 3, 119)
                    val empty = J.l_2.a
                    block.V(1083707708)
                    // The value from block.K() is reused unless it is J.l_2.a. Only then is a
                    // DualStateCallback over searchState and selectionState built and handed to
                    // block.f0.
                    var searchAction = block.K()
                    if (searchAction === empty) {
                        searchAction = DualStateCallback(searchState, selectionState, 3)
                        block.f0(searchAction)
                    }
                    block.p(false)
                    val keyboardActions = y.U_2(47, searchAction as (Any?) -> Unit)
                    val fieldModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    block.V(1083697456)
                    // The text-change callback follows the same pattern and receives only
                    // searchState.
                    var onValueChange = block.K()
                    if (onValueChange === empty) {
                        onValueChange = StateCallback(searchState, 8)
                        block.f0(onValueChange)
                    }
                    block.p(false)
                    G.V1_2.a(
                        value, onValueChange as (Any?) -> Unit, fieldModifier, false, false, null, null,
                        OpportunitySearchField.placeholder, OpportunitySearchField.leadingIcon, null, null, null, null,
                        false, null, keyboardOptions, keyboardActions, true, 0, 0, null, shape, null, block,
                        113246640, 12779520, 0, 6061688
                    )
                    // Scrollable row of filter chips
                    val rowModifier = androidx.compose.foundation.layout.a_2.p(
                        ComposeHelpers.withScroll(modifier, ComposeHelpers.rememberScroll(block)), 0.0f, bottomPadding, 1
                    )
                    // The 8.0f chip gap matches the spacing value used in the tutor branch.
                    val measurePolicy = r.g0_2.b(r.m_2.g(8.0f), V.b_2.n, block, 6)
                    val compositeKeyHash = block.P
                    val localMap = block.m()
                    val materialized = V.a_2.d(block, rowModifier)
                    val constructor = u0.j_2.b
                    // The row is set up in this sequence: block.Z(), then block.l(constructor)
                    // when block.O is true or block.i0() otherwise, then the J.d_2.X calls. The
                    // chips are emitted only after these calls.
                    block.Z()
                    if (block.O) {
                        block.l(constructor)
                    } else {
                        block.i0()
                    }
                    J.d_2.X(block, measurePolicy, u0.j_2.f)
                    J.d_2.X(block, localMap, u0.j_2.e)
                    val setKeyHash = u0.j_2.g
                    // B.j_2.u is skipped when block.O is false and block.K() already equals the
                    // hash read from block.P.
                    if (block.O || block.K() != compositeKeyHash) {
                        B.j_2.u(compositeKeyHash, block, compositeKeyHash, setKeyHash)
                    }
                    J.d_2.X(block, materialized, u0.j_2.d)
                    // An empty filterState means no kind is chosen, so "Toutes" shows as selected;
                    // for example "" gives true and "stage" gives false.
                    val allSelected = filterState.value.length == 0
                    block.V(759294706)
                    var clearAction = block.K()
                    if (clearAction === empty) {
                        clearAction = StateAction(filterState, 19)
                        block.f0(clearAction)
                    }
                    block.p(false)
                    TutoringComponents.filterChip("Toutes", allSelected, clearAction as () -> Unit, block, 390, 0)
                    // When repository.json() is null, kinds stays null and the row holds only the
                    // Toutes chip. Entries of "kinds" that are not JSON objects get null from
                    // optJSONObject and are dropped by mapNotNull.
                    val data = repository.json()
                    var kinds: Iterable<JSONObject>? = null
                    if (data != null) {
                        val array = ComposeHelpers.jsonArray("kinds", data)
                        kinds = (0 until array.length()).mapNotNull { array.optJSONObject(it) }
                    }
                    block.V(759296979)
                    if (kinds != null) {
                        for (kind in kinds) {
                            // Example: a kind with label "Stage" and count 3 yields "Stage (3)",
                            // with 0 passed as the fallback for count.
                            val label = (ComposeHelpers.stringOrNull("label", kind) ?: "") + " (" +
                                ComposeHelpers.intOrDefault(kind, "count", 0) + ")"
                            // A chip is selected when its "key" string equals filterState exactly,
                            // case included.
                            val selected = filterState.value == ComposeHelpers.stringOrNull("key", kind)
                            block.V(630927267)
                            // Each chip's action is built from the kind object it is drawn for. It
                            // is rebuilt whenever block.h(kind) is true or block.K() returns
                            // J.l_2.a.
                            val kindChanged = block.h(kind)
                            var selectAction = block.K()
                            if (kindChanged || selectAction === empty) {
                                selectAction = JsonSelectAction(kind, filterState, 1)
                                block.f0(selectAction)
                            }
                            block.p(false)
                            TutoringComponents.filterChip(label, selected, selectAction as () -> Unit, block, 0, 0)
                        }
                    }
                    // Each block.V in this method is followed by one block.p(false). This one
                    // closes block.V(759296979) from before the loop, and block.p(true) follows
                    // the block.Z() of the chip row.
                    block.p(false)
                    block.p(true)
                }
            }
            else -> {
                // This uses the same skip test as mode 0.
                if ((scopeX and 0x11) == 16 && block.B()) {
                    block.P()
                } else {
                    TutoringComponents.sectionTitle("Tuteur ou répétiteur", 0L, block, 6, 2)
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
                    val modifier = V.n_2.a
                    TutoringComponents.headline(
                        title,
                        androidx.compose.foundation.layout.a_2.r(modifier, 0.0f, 4.0f, 0.0f, 0.0f, 13),
                        28, 0L, block, 432, 8
                    )
                    // spacing feeds both the description's top padding and the chip gap, whereas
                    // mode 0 uses 6.0f and 8.0f for these.
                    val spacing = 8.0f
                    val bottomPadding = 12.0f
                    G.r3.b(
                        "Abonnement mensuel dès 4 USD : questions illimitées, pratiques corrigées, défenses à l'oral.",
                        androidx.compose.foundation.layout.a_2.r(modifier, 0.0f, spacing, 0.0f, bottomPadding, 5),
                        theme.muted.value.toLong(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, block,
                        54, 0, 131064
                    )
                    // In this mode the field is bound to selectionState, and searchState holds the
                    // chosen category slug instead.
                    val value = selectionState.value
                    val shape = x.e_2.b(16)
                    val keyboardOptions = y.V_2(0, 3, 119)
                    val empty = J.l_2.a
                    block.V(235274722)
                    var searchAction = block.K()
                    if (searchAction === empty) {
                        // The keyboard action here combines selectionState and filterState and is
                        // built only when block.K() returns J.l_2.a.
                        searchAction = DualStateCallback(selectionState, filterState, 5)
                        block.f0(searchAction)
                    }
                    block.p(false)
                    val keyboardActions = y.U_2(47, searchAction as (Any?) -> Unit)
                    val fieldModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    block.V(235264406)
                    var onValueChange = block.K()
                    if (onValueChange === empty) {
                        onValueChange = StateCallback(selectionState, 29)
                        block.f0(onValueChange)
                    }
                    block.p(false)
                    G.V1_2.a(
                        value, onValueChange as (Any?) -> Unit, fieldModifier, false, false, null, null,
                        TutorSearchField.placeholder, TutorSearchField.leadingIcon, null, null, null, null,
                        false, null, keyboardOptions, keyboardActions, true, 0, 0, null, shape, null, block,
                        113246640, 12779520, 0, 6061688
                    )
                    // Scrollable row of filter chips
                    val rowModifier = androidx.compose.foundation.layout.a_2.p(
                        ComposeHelpers.withScroll(modifier, ComposeHelpers.rememberScroll(block)), 0.0f, bottomPadding, 1
                    )
                    val measurePolicy = r.g0_2.b(r.m_2.g(spacing), V.b_2.n, block, 6)
                    val compositeKeyHash = block.P
                    val localMap = block.m()
                    val materialized = V.a_2.d(block, rowModifier)
                    val constructor = u0.j_2.b
                    block.Z()
                    if (block.O) {
                        block.l(constructor)
                    } else {
                        block.i0()
                    }
                    J.d_2.X(block, measurePolicy, u0.j_2.f)
                    J.d_2.X(block, localMap, u0.j_2.e)
                    val setKeyHash = u0.j_2.g
                    if (block.O || block.K() != compositeKeyHash) {
                        B.j_2.u(compositeKeyHash, block, compositeKeyHash, setKeyHash)
                    }
                    J.d_2.X(block, materialized, u0.j_2.d)
                    // "Tous" is selected while searchState is empty, that is, when no category
                    // slug is chosen, which normally also leaves the headline at its fallback.
                    val allSelected = searchState.value.length == 0
                    block.V(1526100535)
                    var resetAction = block.K()
                    if (resetAction === empty) {
                        // StateResetAction receives searchState, the same state that drives the
                        // headline and the chip selection.
                        resetAction = StateResetAction(searchState, 7)
                        block.f0(resetAction)
                    }
                    block.p(false)
                    TutoringComponents.filterChip("Tous", allSelected, resetAction as () -> Unit, block, 390, 0)
                    // The chips come from a second repository.json() call, separate from the one
                    // used for the title. A null result leaves only the Tous chip.
                    val `object` = repository.json()
                    if (`object` != null) {
                        val array = ComposeHelpers.jsonArray("categories", `object`)
                        categories = (0 until array.length()).mapNotNull { array.optJSONObject(it) }
                    }
                    block.V(1526102924)
                    if (categories != null) {
                        for (category in categories) {
                            // A null label becomes an empty string.
                            val label = ComposeHelpers.stringOrNull("label", category) ?: ""
                            val selected = searchState.value == ComposeHelpers.stringOrNull("slug", category)
                            block.V(-1016345399)
                            val categoryChanged = block.h(category)
                            var selectAction = block.K()
                            if (categoryChanged || selectAction === empty) {
                                // The action is given searchState, so a chosen category feeds the
                                // slug comparisons behind both the headline title and the selected
                                // chip.
                                selectAction = JsonSelectAction(category, searchState, 6)
                                block.f0(selectAction)
                            }
                            block.p(false)
                            TutoringComponents.filterChip(label, selected, selectAction as () -> Unit, block, 0, 0)
                        }
                    }
                    // This closes block.V(1526102924) and then the chip row opened by block.Z(),
                    // as in mode 0.
                    block.p(false)
                    block.p(true)
                }
            }
        }
    }
}
