/*
 * Drives the Mémoire screens of MainActivity with Compose test rules under Robolectric, one test
 * per user job. Each outcome is checked in the UI tree, in Robolectric's shadows (toasts, started
 * activities, alarms, clipboard, media player) and in the records StandIn's server keeps. Each
 * test in the first class waits for the home screen's search label, then jumps straight to a part
 * through ConversationLogger.open on the UI thread instead of walking the menus. Helpers wait, tap
 * and type by visible text, so the French labels are what these tests hold the screens to. The
 * second class repeats a few jobs with no account, where saving stays on the phone and exchanges
 * need sign-in.
 */
package app.actions2

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextClearance
import com.voskil.app.MainActivity
import com.voskil.app.Paid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubs.server.StandIn
import java.time.Duration

/** The Mémoire module's jobs, signed in as a learner who has an encadreur, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class MemoireTest {
    /**
     * Signs in with these credentials; its server keeps the records that last() and the list
     * counts read back.
     */
    private val standIn = StandIn("grace@exemple.cd", "grace2024")
    private val rule = createAndroidComposeRule<MainActivity>()
    /**
     * RuleChain applies standIn outside the compose rule, so StandIn is set up before MainActivity
     * launches and finished only after the activity closes.
     */
    @get:Rule val chain: RuleChain = RuleChain.outerRule(standIn).around(rule)

    /**
     * ConversationLogger's panelIndex and sheetVisible are read as shared values outside any one
     * activity, so they are reset on the UI thread before each test: no panel chosen and the sheet
     * hidden, whatever an earlier test left.
     */
    @Before fun reset() = rule.runOnUiThread {
        ConversationLogger.panelIndex.value = null
        ConversationLogger.sheetVisible.value = false
    }

    /**
     * The home screen's search label shows the app has finished starting; only then is the part
     * opened directly through ConversationLogger.open on the UI thread, without tapping through
     * menus.
     */
    private fun open(part: String) {
        rule.waitUntil(8000) { rule.onAllNodes(hasText("Rechercher un tutorat")).fetchSemanticsNodes().isNotEmpty() }
        rule.runOnUiThread { ConversationLogger.open(part) }
    }
    /**
     * Matches any node whose text contains the given text, polling for up to 8 seconds; waitUntil
     * fails the test when time runs out.
     */
    private fun waitFor(text: String) = rule.waitUntil(8000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }
    /**
     * Waits by substring but clicks the first node whose text equals the label exactly.
     * performScrollTo throws when the node has no scrollable parent, so runCatching lets the click
     * go ahead either way; waitForIdle lets the click's recomposition finish before the next step.
     */
    private fun tap(text: String) {
        waitFor(text)
        rule.onAllNodes(hasText(text)).onFirst().apply { runCatching { performScrollTo() } }.performClick()
        rule.waitForIdle()
    }
    /**
     * Picks the first editable node carrying the label text; performTextInput adds to what the
     * field already holds rather than replacing it.
     */
    private fun type(label: String, text: String) = rule.onAllNodes(hasSetTextAction() and hasText(label)).onFirst().performTextInput(text)
    /**
     * The newest record in a server list, the one the step just taken should have added.
     */
    private fun last(list: String) = standIn.server.list(list).last()

    /**
     * Paid.grace gives the account an offer before the menu opens, so the offer line with its end
     * date appears; a signed-in menu must not show the sign-in row.
     */
    @Test fun menuShowsTheOfferTheEncadreurAndTheRowsOfASignedInLearner() {
        Paid.grace(standIn.server)
        open("plus")
        waitFor("Votre offre : Rédaction accompagnée jusqu'au")
        for (t in listOf("Patrick Ilunga", "Devenir encadreur", "Écrivez-nous sur WhatsApp", "Mon compte et réglages")) waitFor(t)
        assertTrue(rule.onAllNodes(hasText("Se connecter")).fetchSemanticsNodes().isEmpty())
    }

    /**
     * Finishing the last guide step shows the confirmation and returns to accueil at once; the
     * server save is checked afterwards through the c16 flag in the project's progress map.
     */
    @Test fun lastGuideStepSavesTheProgressToTheServer() {
        open("guide/soutenance")
        tap("Préparer les diapositives")
        tap("Terminer")
        assertEquals("Projet enregistré !", ShadowToast.getTextOfLatestToast())
        assertEquals("accueil", ConversationLogger.currentScreen.value)
        // Runs the main looper two seconds ahead, so work the app posted with a delay runs before
        // the server is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        rule.waitUntil(8000) { last("vrm_projects").optJSONObject("progress")?.optBoolean("c16") == true }
    }

    /**
     * Typing 250 characters into Sujet leaves 200 in LocalStore and on the server, and choosing
     * the faculty Droit empties the filière both locally and on the server. For the plan, the test
     * checks only that the saved text still opens with its existing headings.
     */
    @Test fun projectKeepsItsLimitsClearsAFiliereTheFacultyLacksAndSavesThePlan() {
        open("accueil")
        waitFor("L'impact du mobile money")
        tap("Mon projet")
        waitFor("Gestion financière")
        type("Sujet", "x".repeat(250))
        type("Plan", "y".repeat(5001))
        tap("Droit")
        tap("Enregistrer le plan")
        // Each poll idles the main looper, so the toast posted after saving is shown before it is
        // read.
        rule.waitUntil(5000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getTextOfLatestToast() == "Plan enregistré." }
        val saved = LocalStore.values()
        assertEquals(200, saved["subject"]!!.length)
        assertEquals("Droit", saved["faculty"]); assertEquals("", saved["filiere"])
        rule.waitUntil(8000) { last("vrm_projects").optString("subject").length == 200 }
        assertEquals("", last("vrm_projects").optString("filiere"))
        assertTrue(last("vrm_projects").optString("plan").startsWith("Introduction\n1. Cadre théorique"))
    }

    /**
     * Choosing the Brouillons folder shows its draft and hides the PDF that was listed before.
     */
    @Test fun filesAreShownByFolder() {
        open("fichiers")
        waitFor("Mobile money en Afrique centrale.pdf")
        tap("Brouillons")
        waitFor("Chapitre 1 - brouillon.txt")
        assertTrue(rule.onAllNodes(hasText("Mobile money en Afrique centrale.pdf")).fetchSemanticsNodes().isEmpty())
    }

    @Test fun textAndLinkGoToTheEncadreurAndABadLinkIsRefused() {
        open("echanges")
        waitFor("Précisez la période étudiée.")
        type("Message", "Voici mon plan.")
        tap("Envoyer")
        rule.waitUntil(8000) { last("vrm_messages").optString("content") == "Voici mon plan." }
        tap("Lien")
        type("Adresse (https://…)", "pas un lien")
        tap("Envoyer le lien")
        assertEquals("Collez une adresse qui commence par https://", ShadowToast.getTextOfLatestToast())
        // The refused text is still in the field and typing appends, so the field is cleared
        // before the valid address goes in.
        rule.onAllNodes(hasSetTextAction() and hasText("Adresse (https://…)")).onFirst().performTextClearance()
        type("Adresse (https://…)", "https://exemple.cd/article")
        tap("Envoyer le lien")
        rule.waitUntil(8000) { last("vrm_messages").optString("kind") == "lien" }
        assertEquals("https://exemple.cd/article", last("vrm_messages").optString("content"))
    }

    /**
     * The row opens the account and settings screen with its four sections, and the literal text
     * StartRoute must not appear anywhere on it.
     */
    @Test fun accountAndSettingsRowShowsTheAccount() {
        open("plus")
        tap("Mon compte et réglages")
        for (t in listOf("Mon compte", "Réglages", "Thème", "Se déconnecter")) waitFor(t)
        assertTrue(rule.onAllNodes(hasText("StartRoute")).fetchSemanticsNodes().isEmpty())
    }

    @Test fun soundsSwitchTurnsTheSoundsOffAndOn() {
        open("plus")
        tap("Mon compte et réglages")
        waitFor("Sons")
        // The switch is found as the toggleable node beside the Sons label, and it starts on.
        val switch = rule.onNode(isToggleable() and hasAnySibling(hasText("Sons"))).performScrollTo().assertIsOn()
        switch.performClick()
        // The default passed to getBoolean is the opposite of the value waited for (true here,
        // false below), so a key that was never written cannot satisfy either wait.
        rule.waitUntil(5000) { shadowOf(Looper.getMainLooper()).idle(); !app.tutoring.SoundSettings.prefs.getBoolean("sound", true) }
        switch.assertIsOff().performClick()
        rule.waitUntil(5000) { shadowOf(Looper.getMainLooper()).idle(); app.tutoring.SoundSettings.prefs.getBoolean("sound", false) }
        switch.assertIsOn()
    }

    /**
     * A 411 dp wide screen, so the composer's buttons are laid out at a real phone width.
     */
    @Config(qualifiers = "w411dp-h891dp") @GraphicsMode(GraphicsMode.Mode.NATIVE)   // text measured as on a phone
    @Test fun linkButtonShowsOnA411dpScreenAndOpensTheLinkSheet() {
        open("plus")
        tap("Échanges avec mon encadreur")
        waitFor("Précisez la période étudiée.")
        // The root's right edge marks the screen's edge; each button's right edge must be at or
        // inside it, so none is pushed off screen.
        val width = rule.onRoot().fetchSemanticsNode().boundsInRoot.right
        for (t in listOf("Envoyer", "Fichier", "Photo", "Vocal", "Envoyer le vocal", "Lien"))
            assertTrue(t, rule.onAllNodes(hasText(t)).onFirst().assertIsDisplayed().fetchSemanticsNode().boundsInRoot.right <= width)
        tap("Lien")
        waitFor("Adresse (https://…)")
    }

    /**
     * The picked file holds "Chapitre 1", ten characters and so 10 bytes, and the wait checks that
     * the attachment recorded on the server has size 10. Tapping the attachment then starts its
     * download.
     */
    @Test fun aFileGoesToTheEncadreurAndComesBackToDownload() {
        open("echanges")
        waitFor("Précisez la période étudiée.")
        tap("Fichier")
        val file = java.io.File(rule.activity.cacheDir, "chapitre1.txt").apply { writeText("Chapitre 1") }
        val shadow = shadowOf(rule.activity)
        val request = shadow.nextStartedActivityForResult
        // receiveResult hands the picker's answer to the activity as if the user had chosen the
        // file; it runs on the UI thread like any activity callback.
        rule.runOnUiThread { shadow.receiveResult(request.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(file))) }
        rule.waitUntil(8000) { last("vrm_messages").optJSONObject("attachment")?.optInt("size") == 10 }   // a file: URI has no display name
        tap("Pièce jointe : fichier")
        rule.waitUntil(5000) { ShadowToast.getTextOfLatestToast() == "Téléchargement lancé : fichier" }
    }

    /**
     * checkActivities(true) makes startActivity throw when no activity resolves the intent; no
     * camera app is installed, so the app must catch that and show a toast instead.
     */
    @Test fun aPhotoNeedsACameraApp() {
        open("echanges")
        waitFor("Précisez la période étudiée.")
        shadowOf(rule.activity.application).checkActivities(true)
        tap("Photo")
        assertEquals("Aucune application Appareil photo.", ShadowToast.getTextOfLatestToast())
    }

    @Test fun aVoiceNotePlaysAndPauses() {
        open("echanges")
        waitFor("Écouter la note vocale")
        // Registers a 1000 ms note with no preparation delay, under the same URL the app builds
        // from standIn.base, so the shadow player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(standIn.base + "media/memoire/4/note-vocale.m4a"), ShadowMediaPlayer.MediaInfo(1000, 0))
        var player: ShadowMediaPlayer? = null
        // Keeps the shadow of each player the app creates, and makes a call made in the wrong
        // state put the player in ERROR instead of throwing, which the STARTED check below would
        // then catch.
        ShadowMediaPlayer.setCreateListener { _, shadow -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE); player = shadow }
        tap("Écouter la note vocale")
        // The Pause label appearing means playback began; idling the looper on each poll lets the
        // player's posted callbacks run.
        rule.waitUntil(5000) { shadowOf(Looper.getMainLooper()).idle(); rule.onAllNodes(hasText("Pause")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(ShadowMediaPlayer.State.STARTED, player!!.state)     // started once prepared, not while preparing
        tap("Pause")
        waitFor("Écouter la note vocale")
    }

    /**
     * With nothing recorded, the send button adds no message. The Vocal button asks for the
     * microphone, which Robolectric records as a started activity with the platform's
     * permission-request action, and the message count stays what it was.
     */
    @Test fun voiceNoteNeedsTheMicrophoneAndNothingRecordedSendsNothing() {
        open("echanges")
        waitFor("Précisez la période étudiée.")
        val before = standIn.server.list("vrm_messages").size
        tap("Envoyer le vocal")
        tap("Vocal")
        val asked = shadowOf(rule.activity).nextStartedActivityForResult.intent
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.action)
        rule.waitForIdle()
        assertEquals(before, standIn.server.list("vrm_messages").size)
    }

    /**
     * Tapping Mer stores Calendar.WEDNESDAY, whose value is 4, as the string "4" in the days set
     * of the vrm_rem preferences, and at least one alarm is left scheduled.
     */
    @Test fun reminderDayIsStoredAndSet() {
        open("agenda")
        tap("Mer")
        val days = rule.activity.getSharedPreferences("vrm_rem", Context.MODE_PRIVATE).getStringSet("days", null)
        assertTrue(days!!.contains(java.util.Calendar.WEDNESDAY.toString()))
        assertTrue(shadowOf(rule.activity.getSystemService(android.app.AlarmManager::class.java)).scheduledAlarms.isNotEmpty())
    }

    /**
     * The rétroplanning tool opens its step list and fills LocalStore. The problématique tool
     * starts from the project's subject and method, an autonomous tool's offers button navigates
     * to offres, and a resource opens as a Web route on its path.
     */
    @Test fun toolsOpenTheToolItsResourceOrTheUpsellOfAnAutonomousOne() {
        open("outils")
        tap("Mon rétroplanning")
        waitFor("Les étapes du mémoire, du sujet à la soutenance")
        rule.waitUntil(5000) { LocalStore.values().isNotEmpty() }
        tap("Formuler ma problématique")
        waitFor("Mon sujet : L'impact du mobile money sur l'épargne des ménages à Lubumbashi. Ma méthode : Enquête")
        tap("Voir les offres")
        rule.waitUntil(5000) { ConversationLogger.currentScreen.value == "offres" }
        // Goes back to outils on the UI thread, because the offers screen has replaced it.
        rule.runOnUiThread { ConversationLogger.navigate("outils") }
        tap("Les normes APA en 10 exemples")
        rule.waitUntil(5000) { app.tutoring.AppRouter.current().toString() == "Web(/memoire/ressources/normes-apa, Ressource)" }
    }

    /**
     * Asking for a paid task creates an order in en_attente and shows its reference; Plus tard
     * then closes the prompt.
     */
    @Test fun paidTaskOpensThePaymentPromptWithTheOrder() {
        open("outils")
        tap("Relecture d'un chapitre")
        tap("Demander")
        waitFor("Référence : VRM-")
        assertEquals("en_attente", last("orders").optString("status"))
        tap("Plus tard")
        assertTrue(rule.onAllNodes(hasText("Référence : VRM-", substring = true)).fetchSemanticsNodes().isEmpty())
    }

    /**
     * The first tap is recorded as a started activity that opens the app's store page. Once
     * checkActivities(true) is set, the second row's intent resolves to no installed activity, and
     * nothing is recorded.
     */
    @Test fun xooXOpensItsStorePageWithoutTheAppAndNothingWithoutAnyHandler() {
        open("plus")
        tap("XOO-X")
        val app = shadowOf(rule.activity.application)
        assertEquals("market://details?id=cd.exemple.xoox", app.nextStartedActivity.dataString)
        app.checkActivities(true)
        tap("Mon pack privé XOO-X")
        assertEquals(null, app.nextStartedActivity)
    }

    /**
     * A deadline with a start date goes to the calendar as a started intent whose TITLE extra
     * joins the module name and the deadline's label; the wait allows for the intent being started
     * after the tap returns.
     */
    @Test fun aDeadlineGoesToTheCalendar() {
        open("agenda")
        waitFor("Début : 2")
        tap("Au calendrier")
        val app = shadowOf(rule.activity.application)
        rule.waitUntil(5000) { app.peekNextStartedActivity() != null }
        assertEquals("Kalimo Mémoire : Début", app.nextStartedActivity.getStringExtra(android.provider.CalendarContract.Events.TITLE))
    }

    /**
     * Each book is added from its own page, and copying needs the paid offer to have loaded. The
     * copy lists the books by title, not in the order they were added: the TFC book went in first,
     * yet Python comes first in the clipboard, since P sorts before R.
     */
    @Test fun booksBecomeSourcesAndTheBibliographyIsCopiedInOrder() {
        Paid.grace(standIn.server)
        waitFor("Rechercher un tutorat")
        for ((slug, title) in listOf("reussir-son-tfc" to "Réussir son TFC", "python-en-30-exercices" to "Python en 30 exercices")) {
            // Opens the book's page through AppRouter directly, with no menu in between.
            rule.runOnUiThread { app.tutoring.AppRouter.navigate(app.tutoring.OuvrageRoute(slug)) }
            // The book's own page, once the one before has left (else the tap adds that one again).
            rule.waitUntil(8000) { shadowOf(Looper.getMainLooper()).idle(); rule.onAllNodes(hasText(title, substring = true)).fetchSemanticsNodes().isNotEmpty() &&
                rule.onAllNodes(hasText("Ajouter à ma bibliographie")).fetchSemanticsNodes().size == 1 }
            tap("Ajouter à ma bibliographie")
        }
        rule.runOnUiThread { ConversationLogger.open("outils") }
        rule.waitUntil(5000) { shadowOf(Looper.getMainLooper()).idle(); JsonRenderer.isValid(Session.account.value) }   // the paid offer has loaded
        tap("Copier la bibliographie")
        // The first item of the primary clip holds the whole bibliography, one line per book.
        val clip = (rule.activity.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager).primaryClip!!.getItemAt(0).text
        assertEquals("Patrick Ilunga (s.d.). Python en 30 exercices. Éditions Voskil.\nPatrick Ilunga (s.d.). Réussir son TFC pas à pas. Éditions Voskil.", clip)
    }

    /**
     * Without Paid.grace the offer is free, so the copy button opens the bibliography offer and
     * the clipboard is never set.
     */
    @Test fun theFreeOfferGetsTheBibliographysOfferInsteadOfACopy() {
        open("outils")
        tap("Copier la bibliographie")
        waitFor("Bibliographie aux normes APA")
        assertEquals(null, (rule.activity.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager).primaryClip)
    }
}

/** The Mémoire module signed out: the project stays on the phone. */
@RunWith(RobolectricTestRunner::class)
class MemoireSignedOutTest {
    private val rule = createAndroidComposeRule<MainActivity>()
    /**
     * StandIn with no credentials, so every test in this class runs signed out.
     */
    @get:Rule val chain: RuleChain = RuleChain.outerRule(StandIn()).around(rule)

    /**
     * The guide's end saves nothing to a server and says the project stays on the phone.
     */
    @Test fun guideEndKeepsTheProjectOnThePhone() {
        rule.waitUntil(8000) { rule.onAllNodes(hasText("Rechercher un tutorat")).fetchSemanticsNodes().isNotEmpty() }
        rule.runOnUiThread { ConversationLogger.open("guide/soutenance") }
        rule.waitUntil(8000) { rule.onAllNodes(hasText("Terminer")).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasText("Terminer")).onFirst().performClick(); rule.waitForIdle()
        assertEquals("Projet gardé sur ce téléphone.", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Opening exchanges while signed out replaces the screen with LoginRoute.
     */
    @Test fun exchangesAskToSignInFirst() {
        rule.waitUntil(8000) { rule.onAllNodes(hasText("Rechercher un tutorat")).fetchSemanticsNodes().isNotEmpty() }
        rule.runOnUiThread { ConversationLogger.open("echanges") }
        rule.waitUntil(5000) { shadowOf(Looper.getMainLooper()).idle(); app.tutoring.AppRouter.current() == app.tutoring.LoginRoute }
    }

    /**
     * The first deadline's calendar button, with no date chosen, only asks for one.
     */
    @Test fun aDeadlineWithoutADateAsksForOne() {
        rule.waitUntil(8000) { rule.onAllNodes(hasText("Rechercher un tutorat")).fetchSemanticsNodes().isNotEmpty() }
        rule.runOnUiThread { ConversationLogger.open("agenda") }
        rule.waitUntil(8000) { rule.onAllNodes(hasText("Au calendrier")).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasText("Au calendrier")).onFirst().performClick(); rule.waitForIdle()
        assertEquals("Choisissez d'abord une date.", ShadowToast.getTextOfLatestToast())
    }
}
