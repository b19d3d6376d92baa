/*
 * Builds the content of one of ten Compose screen fragments, chosen by the integer kind fixed at
 * construction. The four constructor arguments are kept in the untyped fields data, stateHolder,
 * payload and extra. The secondary constructors only reorder typed arguments into those slots
 * before delegating. On each call, invoke routes by kind to a private method that reads its second
 * argument as a Composer composer and, except for the course list, its third as an integer flag word.
 * Each method casts the stored fields back to the types it needs, so a constructor call and its
 * kind must agree or a cast fails at run time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class, ExperimentalComposeUiApi::class)

package app.actions2

import android.content.Context
import android.content.SharedPreferences
import app.actions.DispatchAction
import data.Item
import data.PickerAction
import org.json.JSONArray
import org.json.JSONObject
import ui.Components
import ui.OpenAction
import ui.Palette
import ui.PaletteContent
import app.tutoring.StateSetter
import ui.Styles
import util.Helpers
import util.Json
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import compose.Compiled
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType
import androidx.activity.result.ActivityResultLauncher
import app.actions.AuthSession

/**
 * Implements a three-argument function so one class can stand in for many content lambdas. Which
 * field holds what depends on kind: data is usually the Palette (ChipColors for kind 8, a pair
 * list for kinds 1 and 7). stateHolder holds the mutable selection or the main JSON object.
 * payload and extra hold whatever secondary value that kind reads. Click handlers are reused from
 * composer.rememberedValue() and rebuilt only when composer.rememberedValue() returns Composer.Empty or a listed input reports a change.
 */
@Suppress("UNCHECKED_CAST")
class ThesisScreenLambda(
    @JvmField val data: Any?,
    @JvmField val stateHolder: Any?,
    @JvmField val payload: Any?,
    @JvmField val extra: Any?,
    @JvmField val kind: Int
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Maps to data = palette, stateHolder = selectedDays, payload = context, extra = hour and kind
     * 2, the slots invokeGrid reads.
     */
    constructor(
        palette: Palette,
        context: Context,
        selectedDays: MutableState<*>,
        hour: MutableIntState
    ) : this(palette, selectedDays, context, hour, 2)

    /**
     * Puts first in stateHolder, second in payload and extra in extra. This is the shape used by
     * kinds whose stateHolder and payload are both MutableState holders.
     */
    constructor(
        palette: Palette,
        extra: Any?,
        first: MutableState<*>,
        second: MutableState<*>,
        kind: Int
    ) : this(palette, first, second, extra, kind)

    /**
     * Fixes kind 8 and stores colors as data, selectedTab as stateHolder, tutored as payload and
     * tutors as extra. The two list sizes become the tab counts.
     */
    constructor(
        colors: ChipColors,
        tutored: ArrayList<*>,
        tutors: ArrayList<*>,
        selectedTab: MutableState<*>
    ) : this(colors, selectedTab, tutored, tutors, 8)

    /**
     * Stores account in stateHolder and the nullable secondary object in payload. Kinds that cast
     * payload to a non-null JSONObject need a non-null secondary here.
     */
    constructor(
        account: JSONObject,
        secondary: JSONObject?,
        extra: Any?,
        palette: Palette,
        kind: Int
    ) : this(palette, account, secondary, extra, kind)

    /**
     * Any kind outside 0 to 8, including 9 or a negative number, falls to invokeDomains. No kind
     * is rejected.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? = when (kind) {
        0 -> invokeCourseList(receiver, composerArg, changedArg)
        1 -> invokeSelectors(receiver, composerArg, changedArg)
        2 -> invokeGrid(receiver, composerArg, changedArg)
        3 -> invokeFiles(receiver, composerArg, changedArg)
        4 -> invokeGuide(receiver, composerArg, changedArg)
        5 -> invokeSheet(receiver, composerArg, changedArg)
        6 -> invokeHome(receiver, composerArg, changedArg)
        7 -> renderTagChips(receiver, composerArg, changedArg)
        8 -> renderTutorCounts(receiver, composerArg, changedArg)
        else -> invokeDomains(receiver, composerArg, changedArg)
    }

    /**
     * Draws one clickable chip for each (key, label) pair in data. The chip whose key equals the
     * value stored under the group name payload in the SnapshotStateMap map from stateHolder gets
     * Styles.highlight and its alternate text colour; the rest get the fixed alternatives. extra
     * must be the SharedPreferences handed to each chip's ChoiceAction.
     */
    private fun renderTagChips(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val flags = (changedArg as Number).toInt()
        // Nothing changed and the composer may skip: jump to the end of the group.
        if ((flags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // An empty list draws nothing. Two pairs with the same key are both highlighted when
            // that key is selected, because selection is compared by key alone.
            for ((key, label) in data as List<Pair<String, String>>) {
                val selections = stateHolder as SnapshotStateMap<String, String>
                val group = payload as String
                val textColor = if (selections.get(group) == key) Color(4279310375L).value.toLong() else Color.White.value.toLong()
                val fontSize = 14.sp.packedValue
                val chipModifier = Modifier.clip(CircleShape).background(if (selections.get(group) == key) Color(Styles.highlight.toULong()) else Color(4280166715L), RectangleShape)
                composer.startReplaceGroup(-530647375)
                val prefs = extra as SharedPreferences
                // The ChoiceAction is rebuilt when prefs, group or key reports a change, or when
                // composer.rememberedValue() returns Composer.Empty. The selections map is not among the checks, so
                // swapping in a different map alone does not rebuild the handler.
                val invalid = composer.changedInstance(prefs) or composer.changed(group) or composer.changed(key)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    val action = ChoiceAction(group, key, selections, prefs, 9)
                    composer.updateRememberedValue(action)
                    onClick = action
                }
                composer.endReplaceGroup()
                Compiled.Text(
                    label,
                    chipModifier.clickable(onClick = onClick as () -> Unit).padding(horizontal = 14.dp, vertical = 9.dp),
                    textColor, fontSize, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 199680, 0, 131024
                )
            }
        }
        return Unit
    }

    /**
     * Draws a row of two tabs whose labels carry counts: the size of payload for the tab valued
     * "tuteur" and the size of extra for "tutore". stateHolder is the MutableState holding the selected
     * tab value. data is ChipColors, whose selected or unselected colours are chosen by comparing
     * each tab's value with that holder.
     */
    private fun renderTutorCounts(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val flags = (changedArg as Number).toInt()
        // Masking with 0x11 keeps bits 0 and 4. Flags of 16 give 16 and take the skip path when
        // composer.skipping is true. Flags of 17 or 0 give 17 or 0 and always take the drawing branch.
        if ((flags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            // top (8f) is passed to the row modifier here and again as the second padding value of
            // every tab, so changing it affects both.
            val top = 8f
            val clipped = modifier.padding(top = top.dp).clip(CircleShape)
            val colors = data as ChipColors
            val rectangle = RectangleShape
            val rowModifier = clipped.background(Color(colors.background.toULong()), rectangle).padding(4.dp)
            // The measure policy, composer locals and materialized modifier are gathered before
            // composer.startReusableNode(). They are stored through Updater.set in this order: policy, locals, then
            // modifier after the hash step.
            val measurePolicy = Compiled.rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
            val hash = composer.compoundKeyHash
            val locals = composer.currentCompositionLocalMap
            val materialized = Compiled.materializeModifier(composer, rowModifier)
            // This composer.startReusableNode() is balanced by the composer.endNode() at the end of the branch. The if
            // chooses composer.createNode() when composer.inserting is true and composer.useNode() otherwise.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
            // The hash update runs only when composer.inserting is true or composer.rememberedValue() no longer equals
            // the hash captured above.
            if (composer.inserting || composer.rememberedValue() != hash) {
                composer.updateRememberedValue(hash)
                composer.apply(hash, ComposeUiNode.SetCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            composer.startReplaceGroup(-103349754)
            // Counts are read from the list sizes on every pass. With 3 entries in payload and 1
            // in extra the labels read "Mes tutorés (3)" and "Mes tuteurs (1)"; an empty list
            // shows (0).
            val tabs = listOf(
                "tuteur" to "Mes tutor\u00e9s (${(payload as ArrayList<*>).size})",
                "tutore" to "Mes tuteurs (${(extra as ArrayList<*>).size})"
            )
            for ((value, label) in tabs) {
                val fontSize = 14.sp.packedValue
                val selectedTab = stateHolder as MutableState<String>
                // Selection is by exact string equality with the holder's value. Any value other
                // than the two tab keys leaves both tabs in colors.text on Color.Transparent.
                val textColor = if (selectedTab.value == value) colors.selectedText else colors.text
                val tabModifier = modifier.clip(CircleShape).background(if (selectedTab.value == value) Color(colors.selectedBackground.toULong()) else Color.Transparent, rectangle)
                composer.startReplaceGroup(-795623170)
                // Only value is checked for change. selectedTab is not checked, so SelectAction
                // keeps the holder it was first built with while value stays the same.
                val valueChanged = composer.changed(value)
                var onClick = composer.rememberedValue()
                if (valueChanged || onClick === Composer.Empty) {
                    onClick = SelectAction(value, selectedTab, 5)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                Compiled.Text(
                    label,
                    tabModifier.clickable(onClick = onClick as () -> Unit).padding(horizontal = 15.dp, vertical = top.dp),
                    textColor, fontSize, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 199680, 0, 131024
                )
            }
            // These two calls pair, in reverse order, with composer.startReplaceGroup(-103349754) and composer.startReusableNode()
            // above. Keep both pairs balanced when adding or removing content.
            composer.endReplaceGroup()
            composer.endNode()
        }
        return Unit
    }

    /**
     * Reads the receiver as a JSONObject and keeps each entry of its "mine" array that is an object and that
     * Helpers.parseItem turns into a non-null Item; other entries are skipped silently. Unlike the
     * other kinds, it ignores the flag word in changedArg and has no skip branch.
     */
    private fun invokeCourseList(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val root = receiver as JSONObject
        val composer = composerArg as Composer
        val array: JSONArray = Json.array("mine", root)
        val mine = ArrayList<Item>()
        // For example, an array holding an object, a number and an object that parseItem rejects
        // yields one Item. An empty array yields an empty list and an empty id set.
        for (index in 0 until array.length()) {
            val entry = array.optJSONObject(index)
            val item = if (entry != null) Helpers.parseItem(entry) else null
            if (item != null) {
                mine.add(item)
            }
        }
        // The set collapses duplicate ids: three items whose ids are a, b and a give a two-element
        // set, while mine still holds three items.
        val mineIds = mine.map { it.id }.toSet()
        val fill = Modifier.fillMaxSize()
        val contentPadding = PaddingValues(bottom = 24.dp)
        composer.startReplaceGroup(1091935321)
        val palette = data as Palette
        // ListContent is rebuilt when mine, palette or mineIds reports a change, or when
        // composer.rememberedValue() returns Composer.Empty. The three MutableState holders taken from stateHolder, payload and
        // extra are not among the checks.
        val invalid = composer.changedInstance(mine) or composer.changed(palette) or composer.changedInstance(mineIds)
        var content = composer.rememberedValue()
        if (invalid || content === Composer.Empty) {
            content = ListContent(
                mine,
                stateHolder as MutableState<*>,
                palette,
                payload as MutableState<*>,
                extra as MutableState<*>,
                mineIds
            )
            composer.updateRememberedValue(content)
        }
        composer.endReplaceGroup()
        // The stored content is cast to a one-argument function and passed on with fill and
        // contentPadding, so ListContent must be callable that way.
        Compiled.LazyColumn(fill, null, contentPadding, false, null, null, null, false, content as (Any?) -> Unit, composer, 390, 250)
        return Unit
    }

    /**
     * Draws one Chips.chip for each (value, label) pair in data. The chip whose value equals the
     * entry stored under the group name payload in the map from stateHolder is marked. Each click
     * handler is a DispatchAction built from the two-argument callback in extra, the group and
     * that chip's value.
     */
    private fun invokeSelectors(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val flags = (changedArg as Number).toInt()
        if ((flags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            for ((value, label) in data as ArrayList<Pair<String, String>>) {
                val group = payload as String
                // A group missing from the map gives null, which equals no value, so no chip is
                // marked.
                val selected = (stateHolder as Map<String, String>)[group] == value
                composer.startReplaceGroup(-1535794293)
                val onSelect = extra as (Any?, Any?) -> Any?
                val invalid = composer.changed(onSelect) or composer.changed(group) or composer.changed(value)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = DispatchAction(onSelect, group, value as Any?, 1)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                Chips.chip(label, selected, onClick as () -> Unit, composer, 0)
            }
        }
        return Unit
    }

    /**
     * Draws a chip for each (day, label) in ReminderDays.all and a bordered label for the hour
     * held in extra. A chip is filled with HomeUi.accent when its day is in the set held by
     * stateHolder, and with palette.card otherwise. The skip test is inverted here: drawing
     * happens inside the if and returns early, and composer.compoundKeyHash is reached only on the skip path.
     */
    private fun invokeGrid(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val flags = (changedArg as Number).toInt()
        if ((flags and 0x11) != 16 || !composer.skipping) {
            composer.startReplaceGroup(1696436798)
            val context = payload as Context
            val palette = data as Palette
            for ((day, label) in ReminderDays.all) {
                val selectedDays = stateHolder as MutableState<Set<Int>>
                val contains = selectedDays.value.contains(day)
                val fontSize = 13.sp.packedValue
                val textColor = if (contains) Color.White.value.toLong() else palette.heading
                val clipped = Modifier.clip(CircleShape)
                val background = if (contains) HomeUi.accent else palette.card
                val chipModifier = clipped.background(Color(background.toULong()), RectangleShape)
                composer.startReplaceGroup(-1872048893)
                // contains is one of the change checks, so toggling a day rebuilds its
                // ToggleDayAction with the day's membership as it is on this pass. day and context
                // are tracked as well.
                val invalid = composer.changed(contains) or composer.changed(day) or composer.changedInstance(context)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = ToggleDayAction(contains, day, context, selectedDays)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                Compiled.Text(
                    label,
                    chipModifier.clickable(onClick = onClick as () -> Unit).padding(horizontal = 13.dp, vertical = 8.dp),
                    textColor, fontSize, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 199680, 0, 131024
                )
            }
            // Pairs with composer.startReplaceGroup(1696436798) opened before the loop.
            composer.endReplaceGroup()
            val hour = extra as MutableIntState
            // The hour is zero-padded to two digits: 7 gives "à 07 h" and 14 gives "à 14 h". A
            // value above 99 prints all its digits.
            val hourText = String.format("\u00e0 %02d h", hour.intValue)
            val fontSize = 13.sp.packedValue
            val clipped = Modifier.clip(CircleShape)
            val bordered = Helpers.border(clipped, 1f, palette.accent, CircleShape)
            composer.startReplaceGroup(1696459758)
            val contextChanged = composer.changedInstance(context)
            var onClick = composer.rememberedValue()
            if (contextChanged || onClick === Composer.Empty) {
                // Only context is checked. The hour holder is not checked, so the PickerAction
                // built first keeps the holder it was given while the context stays the same.
                onClick = PickerAction(context, 7, hour)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceGroup()
            Compiled.Text(
                hourText,
                bordered.clickable(onClick = onClick as () -> Unit).padding(horizontal = 13.dp, vertical = 8.dp),
                palette.accent, fontSize, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 199680, 0, 131024
            )
            return Unit
        }
        composer.skipToGroupEnd()
        return Unit
    }

    /**
     * Draws the files screen: a clickable header row that routes back, a subtitle, a row of three
     * folder chips bound to the MutableState folder in stateHolder, and an upload button. The button is
     * driven by the Boolean holder in payload and the launcher in extra.
     */
    private fun invokeFiles(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val flags = (changedArg as Number).toInt()
        if ((flags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(-1597537006)
            var onBack = composer.rememberedValue()
            // NavCommandAction(15) has no inputs to track. It is built only when composer.rememberedValue() returns
            // Composer.Empty and reused after that.
            if (onBack === Composer.Empty) {
                onBack = NavCommandAction(15)
                composer.updateRememberedValue(onBack)
            }
            composer.endReplaceGroup()
            val headerModifier = Modifier.clickable(onClick = onBack as () -> Unit).padding(vertical = 8.dp)
            val headerPolicy = Compiled.rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
            val headerHash = composer.compoundKeyHash
            val headerLocals = composer.currentCompositionLocalMap
            val headerMaterialized = Compiled.materializeModifier(composer, headerModifier)
            // factory and the four setters declared below are reused for the chips row, so both
            // rows go through the same setup sequence.
            val factory = ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(headerPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(headerLocals, setLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != headerHash) {
                composer.updateRememberedValue(headerHash)
                composer.apply(headerHash, setHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(headerMaterialized, setModifier)
            val palette = data as Palette
            HomeUi.icon("back", palette.muted, 16f, composer, 390)
            val titleSize = 16.sp.packedValue
            Compiled.Text(
                "Mes fichiers", null, palette.text, titleSize, null, FontWeight.ExtraBold, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 199686, 0, 131026
            )
            // Pairs with the header row's composer.startReusableNode(). The subtitle below is emitted after it.
            composer.endNode()
            val subtitleSize = 13.sp.packedValue
            Compiled.Text(
                "Sources, brouillons, donn\u00e9es et livraisons de l'\u00e9quipe, rang\u00e9s par dossier.",
                null, palette.muted, subtitleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 3078, 0, 131058
            )
            val chipsModifier = Modifier.padding(vertical = 10.dp)
            // The chips row uses Arrangement.spacedBy(6.dp) where the header used Arrangement.Start, and passes 6 rather
            // than 48 as the last argument.
            val chipsPolicy = Compiled.rowMeasurePolicy(Arrangement.spacedBy(6.dp), Alignment.Top, composer, 6)
            val chipsHash = composer.compoundKeyHash
            val chipsLocals = composer.currentCompositionLocalMap
            val chipsMaterialized = Compiled.materializeModifier(composer, chipsModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(chipsPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(chipsLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != chipsHash) {
                composer.updateRememberedValue(chipsHash)
                composer.apply(chipsHash, setHash)
            }
            Updater<ComposeUiNode>(composer).set(chipsMaterialized, setModifier)
            composer.startReplaceGroup(-589912414)
            // Folder values are compared by exact string with the holder. A value outside these
            // three leaves every chip unselected.
            val folders = listOf("sources" to "Sources", "brouillons" to "Brouillons", "donnees" to "Donn\u00e9es")
            for ((value, label) in folders) {
                val folder = stateHolder as MutableState<String>
                val selected = folder.value == value
                composer.startReplaceGroup(-1475607344)
                val valueChanged = composer.changed(value)
                var onClick = composer.rememberedValue()
                if (valueChanged || onClick === Composer.Empty) {
                    onClick = SelectAction(value, folder, 0)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                Components.chip(label, selected, onClick as () -> Unit, composer, 0, 0)
            }
            // Pairs with composer.startReplaceGroup(-589912414) and then with the chips row's composer.startReusableNode(), in that
            // order.
            composer.endReplaceGroup()
            composer.endNode()
            val uploading = payload as MutableState<Boolean>
            // While the holder is true, the label switches to the ellipsis text and the same flag
            // is passed as loading. Both are read from one holder on this pass.
            val buttonLabel = if (uploading.value) "Envoi\u2026" else "Ajouter un fichier"
            val buttonModifier = Modifier.fillMaxWidth(1f)
            val loading = uploading.value
            composer.startReplaceGroup(-1597513480)
            val launcher = extra as ActivityResultLauncher<*>
            val launcherChanged = composer.changedInstance(launcher)
            var onUpload = composer.rememberedValue()
            // LaunchAction is rebuilt only when the launcher reports a change. The uploading
            // holder is not passed to it.
            if (launcherChanged || onUpload === Composer.Empty) {
                onUpload = LaunchAction(launcher, 5)
                composer.updateRememberedValue(onUpload)
            }
            composer.endReplaceGroup()
            Components.primaryButton(buttonLabel, buttonModifier, false, loading, false, onUpload as () -> Unit, composer, 25008, 0)
        }
        return Unit
    }

    /**
     * Draws the guide: a header with the badge from HomeUi.progressBadge(guide), one card per step
     * from HomeUi.steps(guide), and a full-width button at the end. stateHolder is the guide
     * object and extra the progress object given to every card. payload is the JSONObject for the
     * final button's JsonAction, so it must be non-null for this kind or the cast fails.
     */
    private fun invokeGuide(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val flags = (changedArg as Number).toInt()
        if ((flags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val guide = stateHolder as JSONObject
            HomeUi.header(
                null,
                "Le guide du m\u00e9moire",
                "8 \u00e9tapes, de l'id\u00e9e \u00e0 la soutenance. Cochez au fur et \u00e0 mesure.",
                HomeUi.progressBadge(guide),
                composer,
                438,
                0
            )
            composer.startReplaceGroup(242298687)
            // index is zero-based and goes to StepContent. Each entry is cast to JSONObject, so a
            // step that is not an object throws a ClassCastException.
            HomeUi.steps(guide).forEachIndexed { index, entry ->
                val step = entry as JSONObject
                val tasks = HomeUi.tasks(step)
                composer.startReplaceGroup(2063150081)
                val stepChanged = composer.changedInstance(step)
                var onToggle = composer.rememberedValue()
                // Each card's JsonAction(6, step) is rebuilt only when that step reports a change.
                // StepContent is created anew on every pass without a change check.
                if (stepChanged || onToggle === Composer.Empty) {
                    onToggle = JsonAction(6, step)
                    composer.updateRememberedValue(onToggle)
                }
                composer.endReplaceGroup()
                val progress = extra as JSONObject
                val palette = data as Palette
                Components.card(
                    null,
                    onToggle as () -> Unit,
                    18f,
                    Compiled.rememberComposableLambda(66690153, true, StepContent(index, step, progress, palette, tasks), composer, 0),
                    composer,
                    3456,
                    1
                )
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(242325406)
            val footer = payload as JSONObject
            val footerChanged = composer.changedInstance(footer)
            var onClick = composer.rememberedValue()
            if (footerChanged || onClick === Composer.Empty) {
                // The footer action uses the same class as the cards with 7 as its first argument,
                // and is rebuilt only when footer reports a change.
                onClick = JsonAction(7, footer)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceGroup()
            val buttonModifier = Modifier.fillMaxWidth(1f)
            val palette = data as Palette
            Compiled.Button(
                onClick as () -> Unit, buttonModifier, false, null, null, null, null, null, null,
                Compiled.rememberComposableLambda(1593301665, true, PaletteContent(4, palette), composer, 0), composer, 805306416, 508
            )
        }
        return Unit
    }

    /**
     * Draws a column with a small accent heading, a title in Styles.displayFont, two text fields
     * and a send button. The fields are bound to the MutableState<String> holders for the link
     * (stateHolder) and the note (payload). The send handler is a DispatchAction over the
     * two-argument function in extra and both holders.
     */
    private fun invokeSheet(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val flags = (changedArg as Number).toInt()
        if ((flags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            // The chain is applied in order: fillMaxWidth(1f) first, then the 20 dp padding, then
            // navigationBarsPadding, then the 28 dp padding, and imePadding last. Reordering these calls changes which
            // values wrap which.
            val sheetModifier = modifier.fillMaxWidth(1f).padding(horizontal = 20.dp).navigationBarsPadding().padding(bottom = 28.dp).imePadding()
            val columnPolicy = Compiled.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val hash = composer.compoundKeyHash
            val locals = composer.currentCompositionLocalMap
            val materialized = Compiled.materializeModifier(composer, sheetModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != hash) {
                composer.updateRememberedValue(hash)
                composer.apply(hash, ComposeUiNode.SetCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            val palette = data as Palette
            val labelSize = 11.sp.packedValue
            val letterSpacing = 1.sp.packedValue
            Compiled.Text(
                "PARTAGER UN LIEN", null, palette.accent, labelSize, null, FontWeight.ExtraBold, null, letterSpacing, null,
                null, 0L, 0, false, 0, 0, null, null, composer, 12782598, 0, 130898
            )
            val titleSize = 22.sp.packedValue
            Compiled.Text(
                "Un lien pour votre encadreur",
                modifier.padding(top = 4.dp, bottom = 10.dp),
                palette.heading, titleSize, null, null, Styles.displayFont, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 1575990, 0, 130992
            )
            val link = stateHolder as MutableState<String>
            val linkValue = link.value
            val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri)
            // corner (14f) shapes both fields and is passed again to height for the element between
            // the note and the button, so one edit changes all three.
            val corner = 14f
            val linkShape = RoundedCornerShape(corner.dp)
            val linkModifier = modifier.fillMaxWidth(1f)
            composer.startReplaceGroup(-2053328177)
            var onLinkChange = composer.rememberedValue()
            // StateSetter(link, 25) is built once, with no change checks. Because link is not
            // tracked, this position expects the same link holder on every pass.
            if (onLinkChange === Composer.Empty) {
                onLinkChange = StateSetter(link as MutableState<Any?>, 25)
                composer.updateRememberedValue(onLinkChange)
            }
            composer.endReplaceGroup()
            Compiled.OutlinedTextField(
                linkValue, onLinkChange as (Any?) -> Unit, linkModifier, false, false, null, ComposableParts.linkLabel,
                null, null, null, null, null, null, false, null, keyboardOptions, null, true, 0, 0, null, linkShape,
                null, composer, 1573296, 12779520, 0, 6127544
            )
            val note = payload as MutableState<String>
            val noteValue = note.value
            val noteShape = RoundedCornerShape(corner.dp)
            val noteModifier = modifier.fillMaxWidth(1f).padding(top = 8.dp)
            composer.startReplaceGroup(-2053320375)
            var onNoteChange = composer.rememberedValue()
            // The note setter follows the same rule with 26. A different note holder alone does
            // not rebuild it.
            if (onNoteChange === Composer.Empty) {
                onNoteChange = StateSetter(note as MutableState<Any?>, 26)
                composer.updateRememberedValue(onNoteChange)
            }
            composer.endReplaceGroup()
            Compiled.OutlinedTextField(
                noteValue, onNoteChange as (Any?) -> Unit, noteModifier, false, false, null, ComposableParts.noteLabel,
                null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, noteShape, null,
                composer, 1573296, 12582912, 0, 6160312
            )
            Compiled.Spacer(modifier.height(corner.dp), composer, 0)
            val buttonModifier = modifier.fillMaxWidth(1f)
            composer.startReplaceGroup(-2053310315)
            val onSendLink = extra as (Any?, Any?) -> Any?
            val sendChanged = composer.changed(onSendLink)
            var onSend = composer.rememberedValue()
            // Only onSendLink is tracked. The link and note are captured as holders rather than
            // their current text, so typing does not rebuild this action.
            if (sendChanged || onSend === Composer.Empty) {
                onSend = DispatchAction(onSendLink, link, note, 10)
                composer.updateRememberedValue(onSend)
            }
            composer.endReplaceGroup()
            Components.primaryButton("Envoyer le lien", buttonModifier, false, false, false, onSend as () -> Unit, composer, 25014, 8)
            // Pairs with the column's composer.startReusableNode() above.
            composer.endNode()
        }
        return Unit
    }

    /**
     * Draws the menu from the account object in stateHolder: a header with the offer name and end
     * date, then rows for offers, chat, choosing a supervisor, supervisor tools or becoming one,
     * files, project, two game entries, terms, an optional WhatsApp contact, and sign-in or
     * account settings. extra is the Context handed to the actions that need it, and payload is
     * the optional project object.
     */
    private fun invokeHome(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val flags = (changedArg as Number).toInt()
        if ((flags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val palette = data as Palette
            val account = stateHolder as JSONObject
            // HomeUi.plan(account) picks the offer name from HomeUi.offerNames. The same call is
            // repeated for the badge and the chat subtitle.
            val offerName = (HomeUi.offerNames as Map<String, Any?>)[HomeUi.plan(account)]
            val until = Json.string("subscription_until", account)
            // With subscription_until set to S, the header reads "Votre offre : <name> jusqu'au
            // S". When Json.string returns null, the suffix is empty.
            val untilText = until?.let { " jusqu'au $it" } ?: ""
            HomeUi.header("grid", "Plus", "Votre offre : $offerName$untilText", null, composer, 54, 8)
            // Only the "gratuit" plan gets ComposableParts.upgradeBadge on the offers row; every
            // other plan string gets none.
            val offersBadge = if (HomeUi.plan(account) == "gratuit") ComposableParts.upgradeBadge else null
            composer.startReplaceGroup(-717208388)
            var openOffers = composer.rememberedValue()
            if (openOffers === Composer.Empty) {
                openOffers = NavCommandAction(24)
                composer.updateRememberedValue(openOffers)
            }
            composer.endReplaceGroup()
            HomeUi.menuRow(
                palette, "tag", "Offres", "Gratuit, Autonome, r\u00e9daction accompagn\u00e9e", offersBadge,
                openOffers as () -> Unit, composer, 25014, 0
            )
            val chatSubtitle = "Messages, vocaux, vid\u00e9os, fichiers \u00b7 r\u00e9ponse " +
                HomeUi.responseTime(HomeUi.plan(account), account)
            composer.startReplaceGroup(-717203855)
            // Json.integer falls back to 0, so a missing or zero unread field hides the badge. A
            // count of 1 or more shows BadgeContent built from the account.
            val unreadBadge = if (Json.integer(account, "unread", 0) > 0) {
                Compiled.rememberComposableLambda(347116541, true, BadgeContent(1, account), composer, 0)
            } else {
                null
            }
            // The chat action is read once the group is closed and one keyed -717201570 is opened. It
            // is built once, when that call returns Composer.Empty.
            composer.endReplaceGroup()
            composer.startReplaceGroup(-717201570)
            var openChat = composer.rememberedValue()
            if (openChat === Composer.Empty) {
                openChat = NavCommandAction(29)
                composer.updateRememberedValue(openChat)
            }
            composer.endReplaceGroup()
            HomeUi.menuRow(
                palette, "chat", "\u00c9changes avec mon encadreur", chatSubtitle, unreadBadge,
                openChat as () -> Unit, composer, 24630, 0
            )
            composer.startReplaceGroup(-717200504)
            // The supervisor row appears only when AuthSession.currentUser() is non-null.
            // composer.startReplaceGroup(-717200504) runs either way and is paired with the composer.endReplaceGroup()
            // after the if.
            if (AuthSession.currentUser() != null) {
                val supervisor = Json.obj("encadreur", account)
                // Falls back to the invitation text when the account has no encadreur object or
                // that object has no name.
                val supervisorName = supervisor?.let { Json.string("name", it) } ?: "Choisir celui qui vous suit"
                composer.startReplaceGroup(-717196753)
                var chooseSupervisor = composer.rememberedValue()
                if (chooseSupervisor === Composer.Empty) {
                    chooseSupervisor = MenuAction(0)
                    composer.updateRememberedValue(chooseSupervisor)
                }
                composer.endReplaceGroup()
                HomeUi.menuRow(
                    palette, "users", "Mon encadreur", supervisorName, null, chooseSupervisor as () -> Unit,
                    composer, 24630, 8
                )
            }
            composer.endReplaceGroup()
            // is_encadreur selects two supervisor rows or one row inviting the user to become a
            // supervisor. Each branch reads its first action after opening two groups with its
            // own pair of keys and ends with its own extra composer.endReplaceGroup().
            if (Json.flag("is_encadreur", account)) {
                composer.startReplaceGroup(-758183191)
                composer.startReplaceGroup(-717191246)
                var openConversations = composer.rememberedValue()
                if (openConversations === Composer.Empty) {
                    openConversations = MenuAction(1)
                    composer.updateRememberedValue(openConversations)
                }
                composer.endReplaceGroup()
                HomeUi.menuRow(
                    palette, "chat", "Conversations des \u00e9tudiants",
                    "Ce qui attend votre r\u00e9ponse en premier", null, openConversations as () -> Unit,
                    composer, 25014, 8
                )
                composer.startReplaceGroup(-717186009)
                var openConsole = composer.rememberedValue()
                if (openConsole === Composer.Empty) {
                    openConsole = MenuAction(2)
                    composer.updateRememberedValue(openConsole)
                }
                composer.endReplaceGroup()
                HomeUi.menuRow(
                    palette, "users", "Console encadreur", "Preuves \u00e0 v\u00e9rifier, messages, livraisons",
                    null, openConsole as () -> Unit, composer, 25014, 8
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-717183436)
                composer.startReplaceGroup(-717180429)
                var becomeSupervisor = composer.rememberedValue()
                if (becomeSupervisor === Composer.Empty) {
                    becomeSupervisor = MenuAction(3)
                    composer.updateRememberedValue(becomeSupervisor)
                }
                composer.endReplaceGroup()
                HomeUi.menuRow(
                    palette, "users", "Devenir encadreur",
                    "Docteur, enseignant, chercheur : accompagnez des \u00e9tudiants", null,
                    becomeSupervisor as () -> Unit, composer, 25014, 8
                )
                composer.endReplaceGroup()
            }
            composer.startReplaceGroup(-717175490)
            var openFiles = composer.rememberedValue()
            if (openFiles === Composer.Empty) {
                openFiles = NavCommandAction(25)
                composer.updateRememberedValue(openFiles)
            }
            composer.endReplaceGroup()
            HomeUi.menuRow(
                palette, "folder", "Mes fichiers", "Sources, brouillons, donn\u00e9es, livrables", null,
                openFiles as () -> Unit, composer, 25014, 8
            )
            val project = payload as JSONObject?
            val subject = project?.let { Json.string("subject", it) }
            // A project with a subject shows subject.take(60). A null payload or a missing
            // subject shows the fixed hint.
            val projectSubtitle = if (subject != null) {
                subject.take(60)
            } else {
                "Sujet, universit\u00e9, m\u00e9thode, dates"
            }
            composer.startReplaceGroup(-717171604)
            var openProject = composer.rememberedValue()
            if (openProject === Composer.Empty) {
                openProject = NavCommandAction(26)
                composer.updateRememberedValue(openProject)
            }
            composer.endReplaceGroup()
            HomeUi.menuRow(palette, "pen", "Mon projet", projectSubtitle, null, openProject as () -> Unit, composer, 24630, 8)
            composer.startReplaceGroup(-717168313)
            val context = extra as Context
            // Both game rows depend on context and account, so a change to either rebuilds them.
            // They differ only in the ContextJsonAction number, 5 or 6.
            val gameChanged = composer.changedInstance(context) or composer.changedInstance(account)
            var openGame = composer.rememberedValue()
            if (gameChanged || openGame === Composer.Empty) {
                openGame = ContextJsonAction(context, account, 5)
                composer.updateRememberedValue(openGame)
            }
            composer.endReplaceGroup()
            HomeUi.menuRow(
                palette, "play", "XOO-X", "Parties gratuites pour s'entra\u00eener", null, openGame as () -> Unit,
                composer, 438, 8
            )
            composer.startReplaceGroup(-717164793)
            val packChanged = composer.changedInstance(context) or composer.changedInstance(account)
            var openPack = composer.rememberedValue()
            if (packChanged || openPack === Composer.Empty) {
                openPack = ContextJsonAction(context, account, 6)
                composer.updateRememberedValue(openPack)
            }
            composer.endReplaceGroup()
            HomeUi.menuRow(
                palette, "play", "Mon pack priv\u00e9 XOO-X", "Des questions sur VOTRE travail", null,
                openPack as () -> Unit, composer, 438, 8
            )
            composer.startReplaceGroup(-717160997)
            val contextChanged = composer.changedInstance(context)
            var openTerms = composer.rememberedValue()
            if (contextChanged || openTerms === Composer.Empty) {
                openTerms = OpenAction(context, 8)
                composer.updateRememberedValue(openTerms)
            }
            composer.endReplaceGroup()
            HomeUi.menuRow(
                palette, "doc", "Conditions et remboursement", "Ce qui est promis, noir sur blanc", null,
                openTerms as () -> Unit, composer, 438, 8
            )
            // A whatsapp value that is missing, empty or only whitespace becomes null, which hides
            // the contact row below.
            var whatsapp = Json.string("whatsapp", account)
            if (whatsapp == null || whatsapp.isBlank()) {
                whatsapp = null
            }
            composer.startReplaceGroup(-717157641)
            if (whatsapp != null) {
                composer.startReplaceGroup(-1930799475)
                // The WhatsApp action tracks both the context and the number, so a changed number
                // rebuilds it.
                val chatChanged = composer.changedInstance(context) or composer.changed(whatsapp)
                var openWhatsapp = composer.rememberedValue()
                if (chatChanged || openWhatsapp === Composer.Empty) {
                    openWhatsapp = ContextStringAction(1, context, whatsapp)
                    composer.updateRememberedValue(openWhatsapp)
                }
                composer.endReplaceGroup()
                HomeUi.menuRow(
                    palette, "chat", "Une question ?", "\u00c9crivez-nous sur WhatsApp", null,
                    openWhatsapp as () -> Unit, composer, 438, 8
                )
            }
            composer.endReplaceGroup()
            // AuthSession.currentUser() is read again here rather than reused from the supervisor
            // check. This call alone chooses between sign-in, NavCommandAction(27), and account
            // settings, NavCommandAction(28).
            if (AuthSession.currentUser() == null) {
                composer.startReplaceGroup(-717153034)
                composer.startReplaceGroup(-717150678)
                var signIn = composer.rememberedValue()
                if (signIn === Composer.Empty) {
                    signIn = NavCommandAction(27)
                    composer.updateRememberedValue(signIn)
                }
                composer.endReplaceGroup()
                HomeUi.menuRow(
                    palette, "user", "Se connecter", "Retrouver son projet sur tous ses appareils", null,
                    signIn as () -> Unit, composer, 25014, 8
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-717149140)
                composer.startReplaceGroup(-717146815)
                var openAccount = composer.rememberedValue()
                if (openAccount === Composer.Empty) {
                    openAccount = NavCommandAction(28)
                    composer.updateRememberedValue(openAccount)
                }
                composer.endReplaceGroup()
                HomeUi.menuRow(
                    palette, "user", "Mon compte et r\u00e9glages", "Profil, th\u00e8me, sons, d\u00e9connexion",
                    null, openAccount as () -> Unit, composer, 25014, 8
                )
                composer.endReplaceGroup()
            }
        }
        return Unit
    }

    /**
     * Draws the caption "Domaines des tuteurs" in the palette's muted colour, with gap passed
     * twice to its modifier. It then passes gap as both spacings to FlowRow, along with
     * DomainChipsContent built from the list in extra, the filter holder in stateHolder and the
     * selected-domain holder in payload.
     */
    private fun invokeDomains(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val flags = (changedArg as Number).toInt()
        if ((flags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val muted = (data as Palette).muted
            val gap = 8f
            Compiled.Text(
                "Domaines des tuteurs",
                Modifier.padding(top = gap.dp, bottom = gap.dp),
                muted, 0L, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 196662, 0, 131032
            )
            val horizontal = Arrangement.spacedBy(gap.dp)
            val vertical = Arrangement.spacedBy(gap.dp)
            // The three casts run on every drawing pass, and DomainChipsContent is created anew
            // each time with no change checks of its own here.
            val selectedDomain = payload as MutableState<*>
            val domains = extra as ArrayList<*>
            val filter = stateHolder as MutableState<*>
            Compiled.FlowRow(
                null, horizontal, vertical, 0, 0, null,
                Compiled.rememberComposableLambda(1407170892, true, DomainChipsContent(domains, filter, selectedDomain, 6), composer, 0),
                composer, 1573296, 57
            )
        }
        return Unit
    }
}
