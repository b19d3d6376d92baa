/*
 * Exercises the background work without an activity. NotifierJob is started the way the system
 * would start it, and ReminderReceiver is handed the intents its alarms carry, while Robolectric's
 * shadows of NotificationManager, AlarmManager and JobScheduler show what was posted and
 * scheduled. StandIn signs in, and its server can create notifications for the account, so each
 * run of the job is checked against new server data. The job must already be pending under
 * PERIODIC_ID before runJob starts it, and it finishes asynchronously, so runJob polls for its
 * end.
 */
package app.alerts

import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.actions.AuthSession
import com.voskil.app.NotifierJob
import com.voskil.app.ReminderReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import stubs.server.StandIn

/** The background jobs, from their system triggers: the scheduled notifier job and the reminder alarms. */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {
    /**
     * The only rule here: nothing launches an activity, so StandIn alone prepares the server and
     * the signed-in account.
     */
    @get:Rule val standIn = StandIn("grace@exemple.cd", "grace2024")

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Getters rather than stored values, so each read asks the shadow again and sees the current
     * notifications or alarms.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)!!).allNotifications
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java)!!).scheduledAlarms
    /**
     * The account's id, looked up by email in the server's users; first throws if no user has that
     * email.
     */
    private val grace get() = standIn.server.list("users").first { it.getString("email") == "grace@exemple.cd" }.getInt("id")

    /** Runs NotifierJob as the system would, and waits for it to report that it finished. */
    private fun runJob() {
        val job = Robolectric.setupService(NotifierJob::class.java)
        // first throws if no pending job has PERIODIC_ID, so the job must already be scheduled,
        // and its service must be NotifierJob itself.
        val info = app.getSystemService(JobScheduler::class.java)!!.allPendingJobs.first { it.id == NotifierJob.PERIODIC_ID }
        assertEquals(NotifierJob::class.java.name, info.service.className)
        // Called with no parameters; the job's end is read only through the shadow's finished
        // flag.
        job.onStartJob(null as JobParameters?)
        // Polls up to 100 times at 50 ms, five seconds in all, idling the main looper each time so
        // work posted to it is handled.
        repeat(100) { if (!shadowOf(job).isJobFinished) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
        assertTrue(shadowOf(job).isJobFinished)
    }

    @Test fun theScheduledJobPostsNewUnreadNotificationsOpeningTheirLink() {
        runJob()
        // The first run only records the highest id: nothing is posted.
        assertEquals(0, notifications.size)
        standIn.server.notify(grace, "Séance confirmée", "Votre tuteur a confirmé la séance.", "/mon-tutorat/esp-1")
        runJob()
        val n = notifications.single()
        assertEquals("Séance confirmée", n.extras.getCharSequence(Notification.EXTRA_TITLE))
        assertEquals("/mon-tutorat/esp-1", shadowOf(n.contentIntent).savedIntent.getStringExtra("link"))
        // Read notifications and those at or below the last id are not posted again.
        runJob()
        assertEquals(1, notifications.size)
        // Of six new ones, the five most recent are posted.
        repeat(6) { standIn.server.notify(grace, "Note $it", "", "/notifications") }
        runJob()
        // Note 0 is the oldest of the six, so it is the one left out. The titles are sorted
        // because the order of posting is not checked, and the filter drops the earlier
        // confirmation.
        assertEquals((1..5).map { "Note $it" }, notifications.map { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() }.filter { it.startsWith("Note") }.sorted())
    }

    /**
     * After the session is cleared, the job records no event and posts nothing, and no alarm aimed
     * at ReminderReceiver is set.
     */
    @Test fun withoutASessionNothingIsFetchedAndNoAlarmIsSet() {
        AuthSession.clearSession()
        runJob()
        assertEquals(0, standIn.server.list("events").size + notifications.size)
        assertTrue(alarms.none { shadowOf(it.operation).savedIntent.component?.className == ReminderReceiver::class.java.name })
    }

    @Test fun upcomingSessionsGetRemindersAndTheOneHourRendezVousIsAnAlarm() {
        runJob()
        // Every alarm except the daily one, each read back as the intent its PendingIntent would
        // deliver.
        val reminders = alarms.map { shadowOf(it.operation).savedIntent }.filter { it.getIntExtra("code", 0) != ReminderReceiver.DAILY_CODE }
        // The booking 3 hours away gets its 2-hour and 1-hour reminders; its 24-hour one is past.
        assertTrue(reminders.none { it.getStringExtra("title") == "Rendez-vous demain" && it.getStringExtra("text")!!.startsWith("Séance vidéo : correction") })
        val alarm = reminders.single { it.getBooleanExtra("alarm", false) && it.getStringExtra("text")!!.startsWith("Séance vidéo : correction") }
        assertEquals("Rendez-vous dans 1 heure", alarm.getStringExtra("title"))
        // Firing the alarm by hand posts one notification on the alarm channel, opening the same
        // link as the reminder.
        ReminderReceiver().onReceive(app, alarm)
        val n = notifications.single()
        assertEquals("rappels_alarme", n.channelId)
        assertEquals(alarm.getStringExtra("link"), shadowOf(n.contentIntent).savedIntent.getStringExtra("link"))
    }

    @Test fun staleReminderCodesAreCancelledOnTheNextRefresh() {
        val prefs = app.getSharedPreferences("rappels", Context.MODE_PRIVATE)
        // commit writes at once, so the job sees the stale code when it runs.
        prefs.edit().putStringSet("codes", setOf("12345")).commit()
        // A code saved in the codes set with a live alarm an hour ahead; since the refresh does
        // not produce this code, it must cancel the alarm and drop the code.
        ReminderScheduler.scheduleAlarm(app, 12345, System.currentTimeMillis() + 3_600_000, "t", "x", "/", false)
        runJob()
        assertTrue(alarms.none { shadowOf(it.operation).savedIntent.getIntExtra("code", 0) == 12345 })
        assertTrue("12345" !in prefs.getStringSet("codes", emptySet())!!)
    }

    @Test fun theDailyNudgeFollowsItsSettingAndRearmsWhenItFires() {
        ReminderScheduler.scheduleDailyReminder(app)
        val daily = alarms.single { shadowOf(it.operation).savedIntent.getIntExtra("code", 0) == ReminderReceiver.DAILY_CODE }
        // Delivering the daily alarm's intent posts the nudge and sets the next one: exactly one
        // daily alarm remains, not zero and not two.
        ReminderReceiver().onReceive(app, shadowOf(daily.operation).savedIntent)
        assertEquals("15 minutes pour revoir vos cours ?", notifications.single().extras.getCharSequence(Notification.EXTRA_TITLE))
        assertEquals(1, alarms.count { shadowOf(it.operation).savedIntent.getIntExtra("code", 0) == ReminderReceiver.DAILY_CODE })
        // With the daily setting off, scheduling again removes the daily alarm instead of setting
        // one.
        app.getSharedPreferences("rappels", Context.MODE_PRIVATE).edit().putBoolean("daily", false).commit()
        ReminderScheduler.scheduleDailyReminder(app)
        assertTrue(alarms.none { shadowOf(it.operation).savedIntent.getIntExtra("code", 0) == ReminderReceiver.DAILY_CODE })
    }
}
