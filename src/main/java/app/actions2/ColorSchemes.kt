package app.actions2

import kotlinx.coroutines.launch

import androidx.compose.runtime.Composer
import app.ui.screens.restartable

/** Helpers of the Mémoire module. */
object ColorSchemes {
    /** Opens the Mémoire part [stage] (a coach step's target). */
    @JvmStatic fun openDeepLink(stage: String, extra: Any?, completion: Any?) {
        ConversationLogger.tabState.value = stage
    }

    @JvmStatic fun showColorScheme(changed: Int, composer: Composer) = restartable(composer, changed, 0x6c696768, 22) {}

    @JvmStatic fun showDarkColorScheme(changed: Int, composer: Composer) = restartable(composer, changed, 0x6461726b, 23) {}

    /** An https address inside a text. */
    @JvmField val urlRegex = Regex("https://\\S+")

    /** The ways of writing to the encadreur, by id. */
    @JvmField val modes = listOf("texte", "vocal", "photo", "fichier", "lien")

    /** Shows the way of writing [id] in [index]. */
    @JvmStatic fun select(id: String, index: androidx.compose.runtime.MutableIntState, scroll: Boolean) { index.intValue = modes.indexOf(id).coerceAtLeast(0) }

    /** Keeps the ticked [checks] as the guide's progress, and sends it to vrm/projet after a pause when signed in (then true). */
    @JvmStatic fun saveChecklist(checks: androidx.compose.runtime.snapshots.SnapshotStateMap<Int, Boolean>): Boolean {
        ProgressStore.prefs.edit().apply { checks.forEach { (n, v) -> putBoolean("c$n", v) } }.apply()
        if (Session.currentUser() == null) return false
        com.voskil.app.VoskilApp.appScope.launch(block = FetchProjectJob())
        return true
    }

    @JvmStatic fun hasFullAccess(user: org.json.JSONObject): Boolean = JsonRenderer.isValid(user)

    /** The project's answers a task's template is filled from. */
    @JvmStatic fun answersOf(user: org.json.JSONObject): org.json.JSONObject? = org.json.JSONObject(LocalStore.values())

    /** The sheet's action: [type] 1 (an upsell) opens the offers. */
    @JvmStatic fun runSheetAction(type: Int, json: org.json.JSONObject) { if (type == 1) JsonRenderer.openSection("abonnement", json) }
    // Discover (the home's tip and pitfall): a titled card in [color], and the tip's colour.
    val tipColor = androidx.compose.ui.graphics.Color(0xFF15803D)

    @androidx.compose.runtime.Composable
    fun InfoCard(title: String, text: String, color: androidx.compose.ui.graphics.Color, modifier: androidx.compose.ui.Modifier) =
        infoCard(title, text, color, modifier)

    /** Keeps [item] in the Mémoire project under [visibility] ("prive": seen by the encadreur only). */
    @JvmStatic fun publish(context: android.content.Context, visibility: String, item: org.json.JSONObject) {
        com.voskil.app.VoskilApp.appScope.launch {
            runCatching { app.actions.ApiClient.post("vrm/projet", org.json.JSONObject().put(visibility, item)) }
        }
    }
}
