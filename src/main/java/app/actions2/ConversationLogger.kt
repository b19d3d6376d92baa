package app.actions2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.alerts.DelegatingAction
import app.tutoring.AppRouter
import app.tutoring.MemoireRoute
import org.json.JSONObject

/**
 * The state of the Mémoire (VRM) module: the part shown (accueil, offres, echanges, fichiers, plus,
 * outils, agenda, guide, guide/<step>), its tab group, the panels, sheets and dialogs open over it,
 * and the coach tour.
 */
object ConversationLogger {
    @JvmField val currentScreen: MutableState<String> = mutableStateOf("accueil")

    /** The tab group of the part shown: "accueil", "guide" or "plus". */
    @JvmField val tabState: MutableState<String> = mutableStateOf("accueil")

    /** The coach tour's step. */
    @JvmField val stepIndex: MutableState<Int> = mutableStateOf(0)
    @JvmField val coachStep: MutableState<Pair<String, Int>?> = mutableStateOf(null)

    @JvmField val selection: MutableState<Any?> = mutableStateOf(null)
    @JvmField val selected: MutableState<Any?> = mutableStateOf(null)
    @JvmField val pendingValue: MutableState<Any?> = mutableStateOf(null)
    @JvmField val sheet: MutableState<Any?> = mutableStateOf(null)
    @JvmField val freeTask: MutableState<JSONObject?> = mutableStateOf(null)
    @JvmField val openedTool: MutableState<String?> = mutableStateOf(null)
    @JvmField val state: MutableState<Any?> = mutableStateOf(null)
    @JvmField val screenRequest: MutableState<ScreenRequest?> = mutableStateOf(null)
    @JvmField var dialogArgs: Any? = null

    @JvmField val panelIndex: MutableState<Int?> = mutableStateOf(null)
    @JvmField val panelVersion: MutableIntState = mutableIntStateOf(0)
    @JvmField val offerIndex: MutableIntState = mutableIntStateOf(0)
    @JvmField val unread: MutableIntState = mutableIntStateOf(0)

    @JvmField val chatRequested: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val cardRequested: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val popupVisible: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val sheetVisible: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val dialogVisible: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val bannerVisible: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val active: MutableState<Boolean> = mutableStateOf(false)

    /** Shows the part [screen] of the module, and its tab group. */
    @JvmStatic fun navigate(screen: String) {
        currentScreen.value = screen
        DelegatingAction(3, currentScreen).invoke()
    }

    /** Opens the module on the part [screen]. */
    @JvmStatic fun open(screen: String) {
        navigate(screen)
        AppRouter.push(MemoireRoute)
    }

    /** Opens the part [screen] from outside the module (a signed-in user's way in). */
    @JvmStatic fun log(screen: String) = open(screen)

    @JvmStatic fun openSection(screen: String) = navigate(screen)

    /** Opens the resource [id] of the tools ("r:<id>"). */
    @JvmStatic fun openResource(id: String) = app.tutoring.RouteLauncher.openWeb("/memoire/ressources/$id", "Ressource")
}
