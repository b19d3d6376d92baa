/*
 * Follows a course from its upsell to a lesson through MainActivity, opening screens by handing
 * the activity a link, and checks the server's enrollments, submissions and stages alongside the
 * screen. Helpers wait five seconds for an exact label before tapping. toast idles the main looper
 * first, so the latest toast is the one the app has just posted.
 */
package com.voskil.app

import androidx.compose.ui.test.hasContentDescription
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.tutoring.AppRouter
import app.tutoring.CourseRoute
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

/** A course's upsell and subscribing, following a lesson. */
@RunWith(RobolectricTestRunner::class)
class CourseTest {
    private val standIn = StandIn("grace@exemple.cd", "grace2024")
    private val rule = createAndroidComposeRule<MainActivity>()
    @get:Rule val chain: RuleChain = RuleChain.outerRule(standIn).around(rule)

    /**
     * Reuses the activity's own intent with a link extra added, delivered through onNewIntent.
     */
    private fun link(path: String) = rule.runOnUiThread { rule.activity.onNewIntent(Intent(rule.activity.intent).putExtra("link", path)) }
    private fun waitFor(text: String) = rule.waitUntil(5000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
    private fun tap(text: String) { waitFor(text); rule.onAllNodes(hasText(text)).onFirst().performClick() }
    /**
     * Scrolls the node into view first, for items below the visible part of a scrolling list.
     */
    private fun scrollTap(text: String) { waitFor(text); rule.onAllNodes(hasText(text)).onFirst().performScrollTo().performClick() }
    private fun toast(): String? { shadowOf(Looper.getMainLooper()).idle(); return ShadowToast.getTextOfLatestToast() }

    /**
     * The free trial enrolls the account with access essai, and the upsell shows the price;
     * subscribing then opens the first part. Moving on to part 2 shows the reserved-part message,
     * and its button opens the course page.
     */
    @Test fun subscribesFromTheUpsellThenAPartBeyondTheTrialLeadsBackToTheCourse() {
        link("/tutorat/excel-pratique")
        tap("Essayer gratuitement la première partie")
        waitFor("8 USD")
        tap("S'inscrire")
        waitFor("SOMME, MOYENNE, SI")
        assertTrue(standIn.server.list("enrollments").any { it.getInt("user_id") == 1 && it.getInt("course_id") == 3 && it.getString("access") == "essai" })
        // Part 2 is for subscribers: its message, then the course page (the upsell has no course details here).
        tap("Suivant")
        waitFor("Partie réservée")
        tap("Voir le tutorat")
        rule.waitUntil(5000) { AppRouter.current() == CourseRoute("excel-pratique") }
    }

    /**
     * With no session, subscribing fails and the toast shows the server's answer; Plus tard then
     * closes the upsell.
     */
    @Test fun subscribingSignedOutShowsTheServersMessage() {
        rule.runOnUiThread { app.actions.AuthSession.clearSession() }
        link("/tutorat/python-debutants")
        tap("Voir la première partie")
        tap("S'inscrire")
        // Polls until any toast appears, then compares its text.
        rule.waitUntil(5000) { toast() != null }
        assertEquals("Connectez-vous pour continuer.", toast())
        tap("Plus tard")
        rule.waitUntil(5000) { rule.onAllNodes(hasText("S'inscrire")).fetchSemanticsNodes().isEmpty() }
    }

    /**
     * Sharing a lesson sends a chooser whose wrapped intent carries the course and chapter titles,
     * and a TP answer is recorded as version 2. While that answer is ungraded, the next chapter
     * stays closed and no stage is recorded for chapter 102. Once the server's submissions get a
     * grade of 12 and the lesson is opened again, Suivant leads on to lesson 103.
     */
    @Test fun followsALessonAnswersItsTpAndGoesOnOnceGraded() {
        link("/apprendre/python-debutants")
        waitFor("Variables et types")
        rule.onAllNodes(hasContentDescription("Partager")).onFirst().performClick()
        val chooser = shadowOf(rule.activity.application).nextStartedActivity
        assertEquals("Python pour débutants : Variables et types", (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT))
        scrollTap("TP 2 · Calculer une moyenne")
        rule.onAllNodes(hasSetTextAction() and hasText("Votre réponse")).onFirst().performScrollTo().performTextInput("print(12)")
        scrollTap("Envoyer")
        rule.waitUntil(5000) { standIn.server.list("submissions").any { it.getInt("tp_id") == 1021 && it.getInt("version") == 2 } }
        // The TP is not graded yet: the next chapter waits.
        scrollTap("Suivant")
        rule.waitUntil(5000) { toast()?.startsWith("La suite s'ouvrira") == true }
        assertTrue(standIn.server.list("stages").none { it.getInt("chapter_id") == 102 })
        // Grades the submissions directly in the server's records, with no screen involved.
        standIn.server.list("submissions").filter { it.getInt("tp_id") == 1021 }.forEach { it.put("grade", 12) }
        rule.runOnUiThread { AppRouter.back() }
        rule.waitForIdle()
        // The lesson is opened anew so it reads the grade again.
        link("/apprendre/python-debutants")
        scrollTap("Suivant")
        waitFor("Les conditions")
        assertEquals(app.tutoring.LessonRoute(103, "python-debutants"), AppRouter.current())
    }
}
