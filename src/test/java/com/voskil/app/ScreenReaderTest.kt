package com.voskil.app

import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.accessibility.ExtraDataNodeProvider
import app.tutoring.AppRouter
import app.tutoring.TalkMode
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandIn

/** A screen reader reads and works the screens through the app's node provider. */
@RunWith(RobolectricTestRunner::class)
class ScreenReaderTest {
    private val rule = createAndroidComposeRule<MainActivity>()
    @get:Rule val chain: RuleChain = RuleChain.outerRule(StandIn()).around(rule)

    @Test fun readsTheNodesAndActsOnThem() {
        rule.waitUntil(5000) { rule.onAllNodes(hasText("Tuteurs")).fetchSemanticsNodes().isNotEmpty() }
        val composeView = (rule.activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0)
        rule.runOnUiThread {
            val provider: AccessibilityNodeProvider = composeView.accessibilityNodeProvider
            assertTrue(provider is ExtraDataNodeProvider)
            // From the host node down to the "Tuteurs" tab, as a screen reader walks it; then a click on the tab.
            fun path(id: Int): List<Pair<Int, AccessibilityNodeInfo>>? {
                val node = provider.createAccessibilityNodeInfo(id) ?: return null
                if (node.text?.toString() == "Tuteurs") return listOf(id to node)
                return (0 until node.childCount).firstNotNullOfOrNull { path(childId(node, it)) }?.let { listOf(id to node) + it }
            }
            val tab = path(View.NO_ID)!!.last { it.second.isClickable }.first
            assertNull(provider.findAccessibilityNodeInfosByText("Tuteurs", View.NO_ID))
            assertTrue(provider.performAction(tab, AccessibilityNodeInfo.ACTION_CLICK, null))
        }
        rule.waitUntil(5000) { AppRouter.current() != TalkMode }
    }

    /** The virtual id of a node's child (the high half of the platform's child node id). */
    private fun childId(node: AccessibilityNodeInfo, i: Int): Int =
        (AccessibilityNodeInfo::class.java.getMethod("getChildId", Int::class.java).invoke(node, i) as Long).shr(32).toInt()
}
