/*
 * Checks the Discover screens of MainActivity against StandIn's server: home, search, the tutor
 * directory, the sign-in gate, the tutoring space with its chat, questions and objectives,
 * opportunities, the feed and books. Each test calls start, which clears the session, optionally
 * signs in with a login request posted to the server and resets AppRouter to the route under test.
 * Later steps find nodes by visible text or content description. Results are read from AppRouter's
 * current route, toasts, started activities and the server's lists, and two tests point ApiClient
 * at an address with nothing listening to see what a failed send keeps.
 */
package com.voskil.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import app.actions.AuthSession
import app.tutoring.AppRouter
import app.tutoring.LoginRoute
import app.tutoring.PendingNavigation
import app.tutoring.ReservationCancel
import app.tutoring.TabResolver
import app.tutoring.TalkMode
import app.tutoring.TutorAssignment
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubs.server.StandIn

/** Discover's jobs from MainActivity against the stand-in: home, search, tutors, the sign-in gate, my tutors, opportunities, feed, books. */
@RunWith(RobolectricTestRunner::class)
class DiscoverTest {
    /**
     * Created without credentials; start() signs in per test instead.
     */
    private val standIn = StandIn()
    private val rule = createAndroidComposeRule<MainActivity>()
    @get:Rule val chain: RuleChain = RuleChain.outerRule(standIn).around(rule)

    /**
     * With substring false, the whole text must match.
     */
    private fun has(text: String, substring: Boolean = false) = rule.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty()
    private fun waitFor(text: String, substring: Boolean = false) = rule.waitUntil(8000) { has(text, substring) }
    /**
     * Tries to scroll the first exact match into view, ignoring the failure when it has no
     * scrollable parent, then clicks and waits for idle.
     */
    private fun tap(text: String) = rule.onAllNodes(hasText(text)).onFirst().apply { runCatching { performScrollTo() } }.performClick()
        .also { rule.waitForIdle() }
    /**
     * Scrolls the first scrollable container until a node with the text is composed; lazy lists do
     * not compose items off screen, so has() cannot see them before this.
     */
    private fun scrollTo(text: String) = rule.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(text))
    /** The last toast, once the messages posted to the main thread have run. */
    private fun toast(): String? {
        ShadowLooper.idleMainLooper()
        return ShadowToast.getTextOfLatestToast()
    }
    /**
     * The first editable node on screen, for screens with a single field.
     */
    private fun field() = rule.onAllNodes(hasSetTextAction()).onFirst()
    private fun type(label: String, text: String) {
        // The label is matched by substring and waited for, since the field may still be loading.
        rule.waitUntil(5000) { rule.onAllNodes(hasSetTextAction() and hasText(label, true)).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasSetTextAction() and hasText(label, true)).onFirst().performTextInput(text)
    }

    /** Starts over at [route], signed in as [login] (or signed out). */
    private fun start(route: TabResolver, login: String? = null, password: String? = null) {
        // SessionState.flag must be set before the session is reset.
        rule.waitUntil(8000) { app.actions2.SessionState.flag.value }
        rule.runOnUiThread {
            AuthSession.clearSession()
            // signIn takes the server's answer to a login request posted directly, so no sign-in
            // screen is involved.
            if (login != null) AuthSession.signIn(standIn.post("auth/login", JSONObject().put("login", login).put("password", password)))
            AppRouter.init()
            // Passing through EmptyRoute, and idling before the target is set, lets the route
            // under test be composed anew even if it was already on screen.
            AppRouter.resetTo(app.tutoring.EmptyRoute)
        }
        rule.waitForIdle()
        rule.runOnUiThread { AppRouter.resetTo(route) }
        rule.waitForIdle()
    }

    private fun grace(route: TabResolver) = start(route, "grace@exemple.cd", "grace2024")

    @Test fun homeShowsItsBlocksAndACategoryOpensItsTutors() {
        grace(TalkMode)
        waitFor("REPRENDRE MON TUTORAT")
        scrollTo("Recherches fréquentes")
        assertTrue(has("Droit civil") && rule.onAllNodes(hasText("Mémoire")).fetchSemanticsNodes().size == 1)   // five searches at most
        tap("Comptabilité")
        waitFor("Tuteurs en comptabilité")
        waitFor("Joël Mukendi")
        assertTrue(!has("Patrick Ilunga"))
    }

    /**
     * One letter only shows the two-letter hint. performTextInput appends, so the query becomes
     * Pzz, which matches nothing and is quoted in the message. A frequent search on the home
     * screen then opens its results with courses and tutors.
     */
    @Test fun searchNeedsTwoLettersSaysWhenNothingMatchesAndOpensOnAFrequentSearch() {
        grace(app.ui.DetailRoute)
        field().performTextInput("P")
        waitFor("Tapez au moins 2 lettres", true)
        field().performTextInput("zz")
        waitFor("Aucun résultat pour « Pzz ».")
        start(TalkMode)
        waitFor("Rechercher un tutorat")
        scrollTo("Excel")
        tap("Excel")
        waitFor("Excel pratique pour le bureau")
        assertTrue(has("TUTEURS") && has("Patrick Ilunga"))
    }

    /**
     * An unknown slug falls back to the directory, and the IME action runs the search. A category
     * with no tutor matching the search lists the other domains, Tous clears the category, and a
     * tutor's card opens ReservationCancel with that tutor's id, 5.
     */
    @Test fun tutorDirectoryFiltersBySearchAndCategory() {
        grace(app.tutoring.RouteWithArgs(2, "inconnu", null))
        waitFor("Trouvez votre tuteur")                              // unknown slug
        start(app.tutoring.RouteWithArgs(3, null, null))
        waitFor("Patrick Ilunga")
        field().apply { performTextInput("Exetat"); performImeAction() }
        rule.waitUntil(5000) { !has("Patrick Ilunga") }
        assertTrue(has("Sarah Tshibanda"))
        tap("Droit")
        waitFor("Aucun tuteur ne correspond. Voyez les autres domaines :")
        tap("Tous")
        waitFor("Sarah Tshibanda")
        tap("Sarah Tshibanda")
        waitFor("Professeure de mathématiques, prépare à l'Exetat")
        assertEquals(ReservationCancel(5), AppRouter.current())
    }

    /**
     * Signed out, asking is diverted to LoginRoute, and AppRouter keeps the intended destination
     * as a PendingNavigation; signing in and calling resumePending opens that destination.
     */
    @Test fun askingATutorNeedsSigningInFirst() {
        start(ReservationCancel(2))
        waitFor("Poser une question")
        tap("Poser une question")
        assertEquals(LoginRoute, AppRouter.current())
        assertEquals(PendingNavigation(2, TutorAssignment(2), 0), AppRouter.pendingNavigation)
        rule.runOnUiThread {
            AuthSession.signIn(standIn.post("auth/login", JSONObject().put("login", "grace@exemple.cd").put("password", "grace2024")))
            AppRouter.resumePending()
        }
        waitFor("Tutorat avec Patrick Ilunga")
        assertEquals(TutorAssignment(2), AppRouter.current())
    }

    /**
     * With a paid subscription, the tutor's row opens the tutoring space. For the second account,
     * whose tutoring is en_attente, the tap leaves TutorRoute in place.
     */
    @Test fun myTutorsOpenTheirSpaceButNotAPendingOne() {
        Paid.grace(standIn.server)
        grace(app.tutoring.TutorRoute)
        waitFor("Abonné jusqu'au", true)
        tap("Patrick Ilunga")
        waitFor("Tutorat avec Patrick Ilunga")
        start(app.tutoring.TutorRoute, "nadine@exemple.cd", "nadine2024")
        waitFor("Patrick Ilunga")
        tap("Patrick Ilunga")
        assertEquals(app.tutoring.TutorRoute, AppRouter.current())    // en_attente, not live
    }

    /**
     * A question sent with a chapter chosen and a file attached becomes the fifth thread record.
     * It carries the chapter's id, 102, and an attachment whose stored bytes match the file.
     * Afterwards the attachment chip is gone and the question appears once, not twice.
     */
    @Test fun askMyTutorWithAChapterAndAFile() {
        Paid.grace(standIn.server)
        grace(app.tutoring.ConversationRoute("esp-1"))
        waitFor("Voici mon code.")
        tap("Variables et types")
        attach()
        type("Votre question", "Et les boucles while ?")
        rule.onNode(hasContentDescription("Envoyer")).performClick()
        waitFor("Et les boucles while ?")
        rule.waitUntil(5000) { standIn.server.list("thread").size == 5 }
        val sent = standIn.server.list("thread").last()
        assertEquals("Et les boucles while ?", sent.getString("content"))
        assertEquals(102, sent.getInt("chapter_id"))
        // The part of the attachment URL after /media/ names the stored file on the server.
        assertEquals("print('ok')", String(standIn.server.file(sent.getJSONObject("attachment").getString("url").substringAfter("/media/"))!!))
        rule.waitUntil(5000) { !has("fichier ✕") && rule.onAllNodes(hasText("Et les boucles while ?")).fetchSemanticsNodes().size == 1 }
    }

    /**
     * The send fails, the toast reports no connection, and the draft keeps its text, file chip and
     * selected chapter so it can be sent again.
     */
    @Test fun aFailedQuestionKeepsItsDraftChapterAndFile() {
        grace(app.tutoring.ConversationRoute("esp-1"))
        waitFor("Voici mon code.")
        tap("Variables et types")
        attach()
        type("Votre question", "Et les boucles while ?")
        app.actions.ApiClient.baseUrl = "http://127.0.0.1:1/"                 // no server there
        rule.onNode(hasContentDescription("Envoyer")).performClick()
        rule.waitUntil(5000) { toast() == "Pas de connexion internet. Réessayez quand le réseau revient." }
        assertTrue(has("fichier ✕") && rule.onAllNodes(hasSetTextAction() and hasText("Et les boucles while ?")).fetchSemanticsNodes().isNotEmpty())
        rule.onNode(hasText("Variables et types")).assertIsSelected()
    }

    /**
     * An objective without a title is refused with a toast and the form stays open. With a title
     * and a due date it is recorded, and once the list reloads, the last Atteint button marks the
     * newest objective as reached.
     */
    @Test fun objectivesWithMyTutorAreAddedAndReached() {
        grace(app.tutoring.ConversationRoute("esp-1"))
        waitFor("Voici mon code.")
        tap("Objectifs")
        waitFor("Terminer la partie 1 du tutorat Python")
        tap("Ajouter")                                                  // refused: the form can be sent again
        rule.waitUntil(5000) { toast() == "Donnez un titre à l'objectif." }
        type("Nouvel objectif", "Finir le TP 3")
        type("Échéance", "2027-01-15")
        tap("Ajouter")
        rule.waitUntil(5000) { standIn.server.list("goals").last().let { it.optString("title") == "Finir le TP 3" && it.optString("due_date") == "2027-01-15" } }
        rule.waitUntil(5000) { runCatching { scrollTo("Finir le TP 3") }.isSuccess }    // the list reloaded
        rule.onAllNodes(hasText("Atteint")).onLast().performClick()
        rule.waitUntil(5000) { standIn.server.list("goals").last().getString("status") == "atteint" }
    }

    /**
     * Tapping a photo attachment starts its download, and a message goes to the server and shows
     * in the chat. A later send to an address with nothing listening shows the connection toast.
     */
    @Test fun chatWithMyTutorSendsAndDownloads() {
        grace(app.tutoring.ConversationRoute("1-2"))
        waitFor("Voici la capture de l'écran d'installation.")
        tap("Photo : installation.png")
        assertEquals("Téléchargement lancé : installation.png", toast())
        type("Votre message", "Merci, c'est installé.")
        tap("Envoyer")
        rule.waitUntil(5000) { standIn.server.list("messages").any { it.optString("content") == "Merci, c'est installé." } }
        waitFor("Merci, c'est installé.")
        type("Votre message", "Et pour Linux ?")
        app.actions.ApiClient.baseUrl = "http://127.0.0.1:1/"
        tap("Envoyer")
        rule.waitUntil(5000) { toast() == "Pas de connexion internet. Réessayez quand le réseau revient." }
        assertTrue(rule.onAllNodes(hasSetTextAction() and hasText("Et pour Linux ?")).fetchSemanticsNodes().isNotEmpty())   // the draft stays
    }

    /**
     * The Affaire chip, counted at 1, hides the job offer; Toutes brings it back, and opening the
     * offer shows the Offer route with its slug.
     */
    @Test fun opportunitiesFilterByKindAndOpenOne() {
        grace(app.tutoring.SearchRoute())
        waitFor("Développeur web junior")
        tap("Affaire (1)")
        rule.waitUntil(5000) { !has("Développeur web junior") }
        tap("Toutes")
        waitFor("Développeur web junior")
        tap("Développeur web junior")
        waitFor("Postuler")
        assertEquals(app.tutoring.Offer("developpeur-web-lubumbashi"), AppRouter.current())
    }

    /**
     * Tapping an already liked post's button sends no like, and the subscribers' post is locked.
     * Liking post 3 records one like for user 1, and the feed ends with its closing message.
     */
    @Test fun feedLikesAPostOnceAndLocksSubscribersPosts() {
        grace(TalkMode)
        waitFor("Rechercher un tutorat")
        scrollTo("Trois erreurs fréquentes en Python")
        val likes = standIn.server.list("likes").size
        tap("Vous aimez")                                               // post 1, already liked: nothing sent
        assertEquals(likes, standIn.server.list("likes").size)
        rule.onAllNodes(hasContentDescription("Partager")).onFirst().performClick()
        val shared = shadowOf(rule.activity.application).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The post's id is read back from the shared link, so the expected text is built from that
        // same post's title, a fixed suffix, a newline and the base URL followed by publication/
        // and the id.
        val id = shared.substringAfterLast("publication/").toInt()
        assertEquals(standIn.server.list("posts").first { it.getInt("id") == id }.getString("title") + " — sur Exempla\n" + standIn.base + "publication/$id", shared)
        scrollTo("Réservé aux abonnés")
        scrollTo("Exetat : le planning des huit dernières semaines")
        rule.onAllNodes(hasText("J'aime")).onFirst().performClick()
        rule.waitUntil(5000) { standIn.server.list("likes").size == likes + 1 }
        assertTrue(standIn.server.list("likes").last().let { it.getInt("user_id") == 1 && it.getInt("post_id") == 3 })
        scrollTo("Vous avez tout vu pour l'instant.")
    }

    /**
     * For a subscriber, a book included in the subscription offers its excerpt and PDF but not the
     * whole book. My books lists bought books only, and a bought one opens whole. An account with
     * no books gets an empty state whose button leads to the catalogue.
     */
    @Test fun booksCatalogueBookExcerptAndMyLibrary() {
        Paid.grace(standIn.server)
        grace(app.tutoring.HomeRoute())
        waitFor("Comptabilité OHADA : exercices corrigés")
        tap("Comptabilité OHADA : exercices corrigés")
        waitFor("12 USD · inclus dans l'abonnement")
        assertTrue(!has("Lire l'ouvrage"))
        tap("Lire l'extrait gratuit")
        tap("Télécharger le PDF")
        assertEquals("Téléchargement lancé : Comptabilité OHADA : exercices corrigés.pdf", toast())
        grace(app.tutoring.MyBooksRoute)
        waitFor("Python en 30 exercices")
        assertTrue(has("Réussir son TFC pas à pas") && !has("Comptabilité OHADA : exercices corrigés"))
        tap("Python en 30 exercices")
        waitFor("Lire l'ouvrage")                                      // bought: the whole book
        start(app.tutoring.MyBooksRoute, "nadine@exemple.cd", "nadine2024")
        waitFor("Aucun ouvrage pour le moment")
        tap("Voir les ouvrages")
        waitFor("Python en 30 exercices")
    }

    /** Picks a file in the picker the attach button opens (a file:// one: no display name, so "fichier"). */
    private fun attach() {
        rule.onNode(hasContentDescription("Joindre un fichier")).performClick()
        // This content is what the question test later reads back from the server's stored
        // attachment.
        val file = File(rule.activity.cacheDir, "notes.txt").apply { writeText("print('ok')") }
        val shadow = shadowOf(rule.activity)
        val request = shadow.nextStartedActivityForResult
        // Robolectric records the picker request; receiveResult returns the file's URI as the
        // user's choice, on the UI thread.
        rule.runOnUiThread { shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file))) }
        waitFor("fichier ✕")
    }
}
