/*
 * Drives the payment sheet under Robolectric, signed in through StandIn, and checks what reaches
 * its server's tables. openOrder gets an order from a payment-required ApiException and hands its
 * details to NavigationStore, which opens the sheet. Each test then works the sheet through small
 * helpers that wait for text, tap, type, read toasts and filter the server's payments and events.
 * The receipt test hooks the server's before callback to hold uploads open while counting them.
 */
package com.voskil.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import app.actions.ApiClient
import app.actions.ApiException
import app.tutoring.NavigationStore
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.StandIn

/** Paying an order (mobile money, receipt, WhatsApp) and the audience measurement. */
@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    /**
     * The credentials sign the app in before the activity starts; the page-view test expects
     * user_id 1 for this session.
     */
    private val standIn = StandIn("grace@exemple.cd", "grace2024")
    private val rule = createAndroidComposeRule<MainActivity>()
    @get:Rule val chain: RuleChain = RuleChain.outerRule(standIn).around(rule)

    /**
     * Substring matching, so a label inside a longer line also counts; the wait fails the test
     * after 5000 ms.
     */
    private fun waitFor(text: String) = rule.waitUntil(5000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }
    /**
     * The wait accepts a substring but the click needs an exact match, so onFirst throws if the
     * text only appears inside longer lines.
     */
    private fun tap(text: String) { waitFor(text); rule.onAllNodes(hasText(text)).onFirst().performClick() }
    /**
     * Editable nodes whose text holds the label; when several match, the first in tree order is
     * used.
     */
    private fun field(label: String) = rule.onAllNodes(hasSetTextAction() and hasText(label)).onFirst()
    /**
     * Idles the main looper first, so a toast posted by pending work is shown before the latest
     * one is read; null when none was shown.
     */
    private fun toast(): String? { shadowOf(Looper.getMainLooper()).idle(); return ShadowToast.getTextOfLatestToast() }
    /**
     * Rows stored by the server, whose kind is an endpoint tail such as mobile-money/confirm or
     * recu.
     */
    private fun payments(kind: String) = standIn.server.list("payments").filter { it.getString("kind") == kind }
    private fun events(name: String) = standIn.server.list("events").filter { it.getString("event") == name }

    /** A paid task asks for a payment, as the Mémoire's paid tasks do: the payment sheet opens on its order. */
    private fun openOrder(): JSONObject {
        waitFor("Tutorats")
        // error() throws IllegalStateException, which the ApiException catch does not swallow, so
        // a call that succeeds fails the test; the !! fails it when the exception carries no
        // details.
        val details = try { runBlocking { ApiClient.postPayment("vrm/tache", JSONObject().put("k", "plan")) }; error("not asked to pay") }
            catch (e: ApiException) { e.details!! }
        // Opened on the UI thread; waiting for the order's reference below confirms the sheet
        // rendered it.
        rule.runOnUiThread { NavigationStore.open(details, null) }
        waitFor(details.getString("reference"))
        return details
    }

    @Test fun paysByMobileMoneyConfirmsAndSendsOneReceipt() {
        val ref = openOrder().getString("reference")
        field("Numéro mobile money").performTextInput("0990000001")
        tap("Payer par mobile money")
        waitFor("Demande envoyée au 0990000001")
        // single() also proves exactly one mobile-money request was posted, and that it carries
        // the sheet's reference.
        assertEquals(ref, payments("mobile-money").single().getJSONObject("request").getString("reference"))
        // The three-character ID AB1 is refused with a toast and nothing is posted; the
        // four-character AB12 below is accepted.
        field("ID de transaction").performTextInput("AB1")
        tap("Confirmer")
        assertEquals("Recopiez l'ID de transaction du SMS.", toast())
        assertTrue(payments("mobile-money/confirm").isEmpty())
        // performTextInput adds to the existing text, so without clearing the field would hold
        // AB1AB12.
        field("ID de transaction").performTextClearance()
        field("ID de transaction").performTextInput("AB12")
        tap("Confirmer")
        waitFor("Paiement en attente de vérification.")
        assertEquals("AB12", payments("mobile-money/confirm").single().getJSONObject("request").getString("transaction_id"))
        // The receipt: picked in the gallery, then sent; a second tap while it is sending is ignored.
        tap("Joindre la photo du reçu")
        // Three bytes are enough: the test checks only that a receipt is stored, never its
        // content.
        val image = File.createTempFile("recu", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val shadow = shadowOf(rule.activity)
        // Simulates the gallery pick by answering the for-result activity the tap started, with
        // the file's Uri as the result data.
        rule.runOnUiThread { shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image))) }
        waitFor("Envoyer le reçu")
        // The stand-in holds its reply until both taps are in, so the second lands while the first is sending.
        val sent = AtomicInteger(); val reply = CountDownLatch(1)
        // Runs on the server's side for each request path; only receipt uploads are counted, and
        // each blocks up to 5 s on the latch, so the first stays in flight while the second click
        // lands.
        standIn.server.before = { if (it.endsWith("payments/recu")) { sent.incrementAndGet(); reply.await(5, TimeUnit.SECONDS) } }
        // Two clicks 200 ms apart in gesture time.
        rule.onAllNodes(hasText("Envoyer le reçu")).onFirst().performTouchInput { click(); advanceEventTime(200); click() }
        // Idling the looper inside the wait keeps main-thread work moving while polling for the
        // first upload.
        rule.waitUntil(5000) { shadowOf(Looper.getMainLooper()).idle(); sent.get() > 0 }
        reply.countDown()
        // Waits for the stored receipt and for the attach button to come back, which shows the
        // sheet has left its sending state.
        rule.waitUntil(5000) { shadowOf(Looper.getMainLooper()).idle(); payments("recu").isNotEmpty() && rule.onAllNodes(hasText("Joindre la photo du reçu")).fetchSemanticsNodes().isNotEmpty() }
        // A count of 1 means the second click was dropped rather than queued behind the first.
        assertEquals(1, sent.get())
        assertEquals(1, payments("recu").size)
        assertTrue(payments("recu").all { !it.isNull("receipt") && it.getString("status") == "en_attente" })
        // The funnel reached the stand-in: the sheet's opening and the mobile-money request.
        assertEquals(listOf("pay_open", "pay_api"), standIn.server.list("events").map { it.getString("event") }.filter { it.startsWith("pay_") })
        tap("J'ai payé")
        // Waiting on pendingPaywall rather than on text shows that the sheet itself closed.
        rule.waitUntil(5000) { NavigationStore.pendingPaywall.value == null }
    }

    @Test fun paysOnWhatsAppOrSaysItIsMissing() {
        val order = openOrder()
        tap("Payer sur WhatsApp")
        // The first tap resolves normally, so the VIEW intent is recorded with the prefilled,
        // URL-encoded message built from the order's title and reference.
        val sent = shadowOf(rule.activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sent.action)
        assertEquals("https://wa.me/243970000200?text=" + Uri.encode("Bonjour Kalimo, je souhaite payer : ${order.getString("title")} (5 USD). Référence : ${order.getString("reference")}"), sent.dataString)
        // The pay_whatsapp event reaches the server asynchronously, hence the wait.
        rule.waitUntil(5000) { events("pay_whatsapp").isNotEmpty() }
        // From here on, Robolectric throws ActivityNotFoundException for intents no activity
        // resolves, so the second tap ends in the not-installed toast.
        shadowOf(rule.activity.application).checkActivities(true)
        tap("Payer sur WhatsApp")
        assertEquals("WhatsApp n'est pas installé.", toast())
        // Plus tard dismisses the sheet without paying, which also clears pendingPaywall.
        tap("Plus tard")
        rule.waitUntil(5000) { NavigationStore.pendingPaywall.value == null }
    }

    @Test fun pageViewsReachTheStandIn() {
        // The home page's view is recorded on launch with path /.
        rule.waitUntil(5000) { events("page_view").any { it.optString("path") == "/" } }
        // Copies the launch intent, adds a link extra and delivers it through onNewIntent, as a
        // running activity receives it; the course view then carries category, slug and user_id.
        rule.runOnUiThread { rule.activity.onNewIntent(Intent(rule.activity.intent).putExtra("link", "/tutorat/python-debutants")) }
        rule.waitUntil(5000) { events("page_view").any { it.optString("category") == "course" && it.optString("slug") == "python-debutants" && it.getInt("user_id") == 1 } }
    }
}
