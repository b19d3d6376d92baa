/*
 * Checks the in-app web view: a link intent opens a site section, and the AppWebViewClient
 * installed on it is then driven directly with hand-built requests. webView finds the first
 * WebView in the window's view tree, depth-first; request builds a main-frame GET with a user
 * gesture and optional headers. Each test asserts on what the client returns, where AppRouter ends
 * up or which activity was started.
 */
package com.voskil.app

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.actions2.AppWebViewClient
import app.tutoring.AppRouter
import app.tutoring.LoginRoute
import app.tutoring.PdfRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandIn

/** The site's sections in the in-app web view. */
@RunWith(RobolectricTestRunner::class)
class WebViewTest {
    /**
     * Signed in, so the media fetched through the client carry the session's token.
     */
    private val standIn = StandIn("grace@exemple.cd", "grace2024")
    private val rule = createAndroidComposeRule<MainActivity>()
    @get:Rule val chain: RuleChain = RuleChain.outerRule(standIn).around(rule)

    private fun webView(): WebView {
        // Depth-first, and the first WebView found wins; the !! fails the test when none is
        // attached.
        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(rule.activity.window.decorView)!!
    }

    /**
     * Every request claims the main frame and a user gesture, as for a link the user tapped.
     */
    private fun request(url: String, headers: Map<String, String> = emptyMap()) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = headers
    }

    @Test fun opensASiteSectionFetchesItsMediaWithTheSessionAndRoutesItsLinks() {
        rule.waitUntil(5000) { rule.onAllNodes(hasText("Tutorats")).fetchSemanticsNodes().isNotEmpty() }
        rule.runOnUiThread { rule.activity.onNewIntent(Intent(rule.activity.intent).putExtra("link", "/rendez-vous")) }
        rule.waitUntil(5000) { rule.onAllNodes(hasText("Rendez-vous")).fetchSemanticsNodes().isNotEmpty() }
        val view = webView()
        // The section loads from the server's base URL followed by its path.
        assertEquals(standIn.base + "rendez-vous", shadowOf(view).lastLoadedUrl)
        val client = shadowOf(view).webViewClient as AppWebViewClient
        // The site's media come with the session's token, ranges included; other hosts' are left to the WebView.
        val media = client.shouldInterceptRequest(view, request(standIn.base + "media/ouvrages/couverture.png", mapOf("Range" to "bytes=0-3")))!!
        assertEquals(206, media.statusCode)
        assertEquals(4, media.data.readBytes().size)
        // Null means the client leaves that load to the WebView.
        assertNull(client.shouldInterceptRequest(view, request("https://cdn.example/media/x.png")))
        // A PDF link opens the PDF route; a link that is not the site's goes to the browser.
        rule.runOnUiThread { client.shouldOverrideUrlLoading(view, request("sample-app://pdf?url=" + Uri.encode(standIn.base + "media/guides/apprenant.pdf"))) }
        assertEquals(PdfRoute(standIn.base + "media/guides/apprenant.pdf", "Rendez-vous"), AppRouter.current())
        rule.runOnUiThread { client.shouldOverrideUrlLoading(view, request("https://www.youtube.com/watch?v=x")) }
        // A link to another host starts an outside activity with the same URL as its data.
        assertEquals("https://www.youtube.com/watch?v=x", shadowOf(rule.activity.application).nextStartedActivity.dataString)
    }

    @Test fun aSignedOutTpLinkAsksToSignIn() {
        // Waits until a user is signed in, so clearing the session afterwards leaves the app
        // signed out.
        rule.waitUntil(5000) { app.actions.AuthSession.currentUser() != null }
        rule.runOnUiThread { app.actions.AuthSession.clearSession(); AppRouter.push(app.tutoring.ArgumentedScreen("/espace-tuteur/tps", "TP à corriger")) }
        rule.waitUntil(5000) { rule.onAllNodes(hasText("TP à corriger")).fetchSemanticsNodes().isNotEmpty() }
        val view = webView()
        // Without a session, the tp link sends the app to LoginRoute instead of opening the TP.
        rule.runOnUiThread { (shadowOf(view).webViewClient as AppWebViewClient).shouldOverrideUrlLoading(view, request("sample-app://tp?id=1021")) }
        assertEquals(LoginRoute, AppRouter.current())
    }
}
