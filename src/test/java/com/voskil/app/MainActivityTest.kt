/*
 * Launches MainActivity under Robolectric with StandIn wrapped around it, waits up to 5000 ms for
 * the search prompt's text to be composed, then checks that the tutoring heading exists.
 */
package com.voskil.app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandIn

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val rule = createAndroidComposeRule<MainActivity>()
    /**
     * RuleChain makes StandIn the outer rule, so it is set up before the activity launches and
     * torn down only after it closes.
     */
    @get:Rule val chain: RuleChain = RuleChain.outerRule(StandIn()).around(rule)

    @Test fun startsAndShowsItsFirstScreen() {
        rule.waitUntil(5000) { rule.onAllNodes(androidx.compose.ui.test.hasText("Rechercher un tutorat")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Tutorats").assertExists()
    }
}
