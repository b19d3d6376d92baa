package app.actions

import android.app.DownloadManager
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.tutoring.AppRouter
import app.tutoring.LoginRoute
import app.tutoring.ProfileRoute
import com.voskil.app.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.StandIn

/** Signing in and out, and the account's jobs, from MainActivity against the stand-in. */
@RunWith(RobolectricTestRunner::class)
abstract class AccountTestBase(login: String?, password: String?) {
    val standIn = StandIn(login, password)
    val rule = createAndroidComposeRule<MainActivity>()
    @get:Rule val chain: RuleChain = RuleChain.outerRule(standIn).around(rule)

    /**
     * Waits up to five seconds for any node showing exactly this text, and fails the test if none
     * appears.
     */
    fun seen(text: String) = until { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
    /**
     * Waits for the text, then taps the first node with that text that has a click action, or
     * failing that, the first node with the text.
     */
    fun tap(text: String) {
        seen(text)
        // Scrolling is attempted inside runCatching because performScrollTo throws for a node that
        // is not inside a scrollable container.
        val clickable = rule.onAllNodes(hasText(text) and hasClickAction())
        (if (clickable.fetchSemanticsNodes().isNotEmpty()) clickable else rule.onAllNodes(hasText(text))).onFirst()
            .apply { runCatching { performScrollTo() } }.performClick()
    }
    /**
     * Types into the first editable field whose text contains the label, so a field labelled "Mot
     * de passe" also matches part of a longer label.
     */
    fun type(label: String, value: String) = rule.onAllNodes(hasSetTextAction() and hasText(label, substring = true)).onFirst().performTextInput(value)
    /** Waits for [condition], running what the main thread has to do meanwhile (replies come back there). */
    fun until(condition: () -> Boolean) = rule.waitUntil(5000) { shadowOf(android.os.Looper.getMainLooper()).idle(); condition() }
    /**
     * Compares only the latest toast, so the awaited toast must be the last one shown when the
     * check runs.
     */
    fun toast(text: String) = until { ShadowToast.getTextOfLatestToast() == text }
    /**
     * Route pushes run on the UI thread, where the router's state is read and changed.
     */
    fun open(route: app.tutoring.TabResolver) = rule.runOnUiThread { AppRouter.push(route) }
}

class SignInTest : AccountTestBase(null, null) {
    @Test fun signsInWithAPasswordAndComesBack() {
        open(LoginRoute)
        type("E-mail ou téléphone", "grace@exemple.cd")
        type("Mot de passe", "grace2024")
        tap("Se connecter")
        until { AuthSession.currentUser()?.name == "Grâce Mbuyi" }
        assertNotNull(ApiClient.token)
        // A successful sign-in lands on TalkMode, read from the router on the UI thread.
        assertEquals(app.tutoring.TalkMode, rule.runOnUiThread<app.tutoring.TabResolver> { AppRouter.current() })
    }

    @Test fun aWrongPasswordOrABlankFieldIsRefused() {
        open(LoginRoute)
        type("E-mail ou téléphone", "grace@exemple.cd")
        // With the password still empty, the blank-field toast is expected before any credentials
        // are checked.
        tap("Se connecter")
        toast("Veuillez remplir tous les champs.")
        type("Mot de passe", "faux")
        tap("Se connecter")
        toast("Identifiant ou mot de passe incorrect.")
        assertNull(AuthSession.currentUser())
    }

    @Test fun createsAnAccountWithTheCodeStepThenCompletesTheProfile() {
        open(LoginRoute)
        tap("Pas encore de compte ? Créer mon compte")
        type("Nom complet", "Aline Kasongo")
        type("E-mail", "aline@exemple.cd")
        type("Mot de passe", "aline2024")
        tap("Recevoir le code")
        seen("Code de vérification")
        // A code of all zeros is expected to be refused, leaving the step open for another try.
        type("Code", "000000")
        tap("Valider")
        toast("Code incorrect.")
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextClearance()
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput(standIn.server.codeFor("aline@exemple.cd")!!)
        tap("Valider")
        until { AuthSession.currentUser()?.name == "Aline Kasongo" }
        // A new account's profile is incomplete: its form comes first, and Back stays on it.
        until { rule.runOnUiThread<Boolean> { AppRouter.current() is ProfileRoute } }
        seen("DERNIÈRE ÉTAPE DE VOTRE INSCRIPTION")
        // Back is pressed from the UI thread; the route must stay the profile form, since an
        // incomplete profile keeps it in front.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        assertTrue(rule.runOnUiThread<Boolean> { AppRouter.current() is ProfileRoute })
    }
}

class SignedInTest : AccountTestBase("grace@exemple.cd", "grace2024") {
    @Test fun signsOutFromTheAccount() {
        open(app.tutoring.MyAccountRoute)
        // Kept before signing out so it can be sent again to the server afterwards.
        val token = ApiClient.token
        tap("Se déconnecter")
        until { ApiClient.token == null && AuthSession.currentUser() == null }
        // The site no longer takes the old token.
        val conn = java.net.URL(standIn.base + "api/app/me").openConnection() as java.net.HttpURLConnection
        conn.setRequestProperty("Authorization", "Bearer $token")
        assertEquals(401, conn.responseCode)
    }

    @Test fun readsAllNotificationsAndTheBadgeClears() {
        open(app.tutoring.NotificationsRoute)
        seen("TP corrigé : 14/20")
        assertTrue(AuthSession.unreadCount.intValue > 0)
        tap("Tout lire")
        until { AuthSession.unreadCount.intValue == 0 }
        assertTrue(standIn.server.list("notifications").filter { it.getInt("user_id") == 1 }.all { it.getBoolean("is_read") })
    }

    @Test fun downloadsACertificateIntoDownloads() {
        open(app.tutoring.CertificatesRoute)
        tap("Télécharger le PDF")
        toast("Téléchargement lancé : certificat-VSK-2025-0142.pdf")
        val dm = shadowOf(ApplicationProvider.getApplicationContext<android.content.Context>().getSystemService(DownloadManager::class.java))
        // Looks for the first queued download among ids 0 through 9; firstNotNullOf throws if none
        // of them holds a request.
        val request = shadowOf((0L..9L).firstNotNullOf { dm.getRequest(it) })
        // The download must carry the signed-in token as a Bearer Authorization header.
        assertEquals("Bearer " + ApiClient.token, request.requestHeaders.first { it.first == "Authorization" }.second)
    }

    @Test fun editsTheProfileAndRefusesBlankNames() {
        open(ProfileRoute())
        seen("Enregistrer")
        // Empties the first editable field whose text contains "Nom", so saving should be refused
        // with the required-names toast.
        rule.onAllNodes(hasSetTextAction() and hasText("Nom", substring = true)).onFirst().performTextClearance()
        tap("Enregistrer")
        toast("Le nom et le prénom sont obligatoires.")
    }
}
