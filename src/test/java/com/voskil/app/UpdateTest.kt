/*
 * Exercises the in-app update under Robolectric: tapping the banner downloads the package into the
 * cache, asks for the unknown-sources setting when installs are not allowed, and starts the
 * installer once they are. PermissionStatusStore.phase holds the download state outside any
 * activity, so each test resets it to Idle first and @After resets it again.
 */
package com.voskil.app

import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import app.actions.DownloadState
import app.actions.PermissionStatusStore
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandIn

/** The in-app update, from the banner to the package installer. */
@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    private val standIn = StandIn()
    private val rule = createAndroidComposeRule<MainActivity>()
    @get:Rule val chain: RuleChain = RuleChain.outerRule(standIn).around(rule)

    /**
     * Exact-text match, waiting up to 5000 ms; onFirst picks the first node when several match.
     */
    private fun tap(text: String) {
        rule.waitUntil(5000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasText(text)).onFirst().performClick()
    }

    @Test fun downloadsAsksForTheSettingThenInstalls() {
        PermissionStatusStore.phase.value = DownloadState.Idle
        val app = shadowOf(rule.activity.application)
        // With installs disallowed, tapping the update stops at the prompt to open the setting.
        shadowOf(rule.activity.packageManager).setCanRequestPackageInstalls(false)
        tap("Mettre à jour maintenant")
        tap("Ouvrir le réglage")
        // The action of the system screen that grants this app permission to install packages.
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", app.nextStartedActivity.action)
        // Back from the setting, now allowed.
        shadowOf(rule.activity.packageManager).setCanRequestPackageInstalls(true)
        // Stepping to STARTED and back to RESUMED replays a return from the setting; only after it
        // does the install button appear.
        rule.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
        rule.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        tap("Installer maintenant")
        val install = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        // The installer gets a content Uri from the app's file provider, not a file path, for
        // cache/update/update.apk.
        assertEquals("content://com.voskil.app.files/update/update.apk", install.dataString)
        // The file in the cache must hold exactly the body the server sent.
        val apk = java.io.File(rule.activity.cacheDir, "update/update.apk").readText()
        assertEquals("Voskil stand-in APK 2.4.4", apk)
    }

    @Test fun aDownloadWithoutNetworkShowsItsErrorAndTheRetry() {
        PermissionStatusStore.phase.value = DownloadState.Idle
        // Removes any package left by an earlier test, so the download has to reach the network.
        java.io.File(rule.activity.cacheDir, "update").deleteRecursively()
        rule.waitUntil(5000) { rule.onAllNodes(hasText("Mettre à jour maintenant")).fetchSemanticsNodes().isNotEmpty() }
        // Stopping the server only after the banner shows makes the download itself fail as a
        // network error.
        standIn.server.stop()
        tap("Mettre à jour maintenant")
        rule.waitUntil(5000) { rule.onAllNodes(hasText("Pas de connexion internet. Réessayez quand le réseau revient.")).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasText("Réessayer")).onFirst().assertExists()
    }

    /** The update's state outlives the activity, as in the app's process: the next tests start without this one's. */
    @After fun idle() { PermissionStatusStore.phase.value = DownloadState.Idle }
}
