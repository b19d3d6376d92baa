/*
 * Drives MainActivity's shell the way a user or a notification would: tabs by their labels, Back
 * through the activity's OnBackPressedDispatcher, and links as new intents carrying a link extra.
 * Each step is checked against AppRouter, whose current route and stack are read on the UI thread.
 * until idles the main looper between polls, so navigation that was posted gets to run.
 */
package app.alerts

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import app.pages.MenuState
import app.tutoring.AppRouter
import app.tutoring.CourseRoute
import app.tutoring.HomeRoute
import app.tutoring.MemoireRoute
import app.tutoring.NotificationsRoute
import app.tutoring.ReservationCancel
import app.tutoring.RouteWithArgs
import app.tutoring.SearchRoute
import app.tutoring.TabResolver
import app.tutoring.TalkMode
import app.tutoring.TutorRoute
import com.voskil.app.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandIn

/** The app shell: tabs, Back, the side menu, and site links, from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    private val rule = createAndroidComposeRule<MainActivity>()
    @get:Rule val chain: RuleChain = RuleChain.outerRule(StandIn("grace@exemple.cd", "grace2024")).around(rule)

    /**
     * Polls for up to five seconds, idling the main looper before each check.
     */
    private fun until(condition: () -> Boolean) = rule.waitUntil(5000) { shadowOf(android.os.Looper.getMainLooper()).idle(); condition() }
    private fun current(): TabResolver = rule.runOnUiThread<TabResolver> { AppRouter.current() }
    /**
     * Takes the first clickable node with the label, since the same text can also appear on screen
     * as plain text.
     */
    private fun tab(label: String) = rule.onAllNodes(hasText(label) and hasClickAction()).onFirst().performClick()
    /**
     * Waits for idle first, so the previous step's navigation has been composed before Back is
     * dispatched.
     */
    private fun back() {
        rule.waitForIdle()
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
    }
    /**
     * Hands the activity a new intent with a link extra, the same extra the notifications' content
     * intents carry.
     */
    private fun link(path: String) = rule.runOnUiThread { rule.activity.onNewIntent(Intent(rule.activity, MainActivity::class.java).putExtra("link", path)) }

    /**
     * Each tab puts its route directly above TalkMode, so the stack holds exactly those two, and
     * one Back returns to TalkMode.
     */
    @Test fun eachTabShowsItsScreenAboveTheHomeAndBackReturns() {
        until { rule.onAllNodes(hasText("Rechercher un tutorat")).fetchSemanticsNodes().isNotEmpty() }
        for ((label, route) in listOf("Tuteurs" to RouteWithArgs(3, null, null), "Ouvrages" to HomeRoute(), "Offres" to SearchRoute(), "Suivi" to TutorRoute, "Cours" to app.tutoring.HelpRoute)) {
            tab(label)
            until { current() == route }
            assertEquals(listOf(TalkMode, route), rule.runOnUiThread<List<TabResolver>> { AppRouter.toList() })
            back()
            until { current() == TalkMode }
        }
        // "Cours": my tutorings, the site's dashboard in the web view.
        tab("Cours")
        until { rule.onAllNodes(hasText("Mes tutorats")).fetchSemanticsNodes().isNotEmpty() }
        back()
        until { current() == TalkMode }
        // "Plus" opens the side menu over the screen; Back closes it before anything else.
        tab("Plus")
        until { MenuState.isOpen.value }
        back()
        until { !MenuState.isOpen.value }
        assertEquals(TalkMode, current())
    }

    /**
     * Site paths are trimmed, their query is dropped, and they are mapped to routes: a tutor link
     * keeps the number before its slug (3 here), a course link keeps its slug. A path with no
     * screen goes to the browser as ACTION_VIEW, and fil resets the stack to TalkMode alone.
     */
    @Test fun siteLinksOpenTheirScreensAndOthersGoToTheBrowser() {
        until { rule.onAllNodes(hasText("Rechercher un tutorat")).fetchSemanticsNodes().isNotEmpty() }
        link("/notifications")
        until { current() == NotificationsRoute }
        link(" /tuteur/3-joel-mukendi ")
        until { current() == ReservationCancel(3) }
        link("/tutorat/python-debutants?ref=mail")
        until { current() == CourseRoute("python-debutants") }
        link("/memoire")
        until { current() == MemoireRoute }
        // A tutor link without a number opens nothing.
        link("/tuteur/abc")
        // The tutor link that cannot be used leaves the previous route in place.
        assertEquals(MemoireRoute, current())
        link("/blog/nouveautes")
        val browser = shadowOf(rule.activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertTrue(browser.dataString!!.endsWith("blog/nouveautes"))
        link("fil")
        until { current() == TalkMode }
        // Only TalkMode remains, so none of the routes opened by the earlier links were kept
        // underneath it.
        assertFalse(rule.runOnUiThread<Boolean> { AppRouter.size > 1 })
    }
}
