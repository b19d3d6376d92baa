/*
 * Polls the server for unread notifications and shows each new one as a system notification,
 * linked back into MainActivity. It also runs a temporary "fast mode" that chains JobScheduler
 * runs of NotifierJob. Both paths share the "notifier" preferences: fast_until bounds the fast
 * chain, and last_id marks the highest notification id already handled. The job runner calls
 * fetchAndNotify and then scheduleFastJob, so each fast run re-arms the next until fast_until has
 * passed.
 */
package app.alerts

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import app.actions.ApiClient
import app.notifications.NotificationChannels
import app.ui.screens.optArray
import app.ui.screens.optStringOrNull
import com.voskil.app.MainActivity
import com.voskil.app.NotifierJob
import com.voskil.app.R

/**
 * Partie hors UI du vérificateur de notifications :
 * planification/mode rapide via JobScheduler + lecture/affichage des notifications
 * non lues côté appareil.
 */
object NotifierScheduler {

    /**
     * Planifie la prochaine exécution « rapide » si le mode rapide est
     * encore actif.
     */
    fun scheduleFastJob(ctx: Context) {
        // A missing fast_until reads as 0, which is always in the past, so no fast job is
        // scheduled unless startFastMode has run.
        val fastUntil = ctx.getSharedPreferences("notifier", Context.MODE_PRIVATE)
            .getLong("fast_until", 0L)
        if (System.currentTimeMillis() > fastUntil) return
        runCatching {
            val js = ctx.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            // Job id 4202 is the id NotifierJobRunner checks before re-arming. Scheduling the same
            // id again replaces any pending job, so repeated calls keep a single job queued 2 to 5
            // minutes out. Scheduling errors are swallowed.
            js.schedule(
                JobInfo.Builder(4202, ComponentName(ctx, NotifierJob::class.java))
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setMinimumLatency(2 * 60_000L)
                    .setOverrideDeadline(5 * 60_000L)
                    .build()
            )
        }
    }

    /** Active le mode rapide (3 h). */
    fun startFastMode(ctx: Context) {
        // The deadline is written before scheduleFastJob reads it, so the first fast job is armed
        // at once. Calling this again restarts the three hours from now.
        ctx.getSharedPreferences("notifier", Context.MODE_PRIVATE).edit()
            .putLong("fast_until", System.currentTimeMillis() + 3 * 3600_000L).apply()
        scheduleFastJob(ctx)
    }

    /**
     * Récupère les nouvelles notifications et affiche une notification système
     * pour chacune des non lues retenues.
     */
    suspend fun fetchAndNotify(context: Context) {
        // Without a token nothing is fetched, last_id is left untouched, and reminders are not
        // refreshed.
        if (ApiClient.token == null) return
        // Rappels : recalcule d'abord les alarmes des séances à venir.
        runCatching { ReminderScheduler.refreshReminders(context) }

        val prefs = context.getSharedPreferences("notifier", Context.MODE_PRIVATE)
        val lastId = prefs.getInt("last_id", -1)
        val resp = ApiClient.getJson("app/notifications", auth = false)
        val items = resp.optArray("items")
        // Plus grand identifiant reçu.
        val maxId = (0 until items.length()).mapNotNull { items.optJSONObject(it)?.optInt("id", 0) }.maxOrNull()
            ?: return
        // A negative last_id only happens before the first successful fetch, since every later
        // path stores a non-negative id.
        if (lastId < 0) {
            // Première exécution : on mémorise l'existant, rien à notifier.
            prefs.edit().putInt("last_id", maxId).apply(); return
        }
        // Non lues, au-dessus du dernier affiché, plafonnées aux 5 plus récentes.
        val fresh = (0 until items.length())
            .map { items.optJSONObject(it) }
            .filter { it != null && it.optInt("id", 0) > lastId && !it.optBoolean("is_read") }
            .sortedByDescending { it?.optInt("id", 0) ?: 0 }
            .take(5)
        if (fresh.isNotEmpty()) {
            // On Android O and later, the channel must exist before a notification is posted to
            // it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                NotificationChannels.prepare()
                nm.createNotificationChannel(NotificationChannels.channel())
            }
            val notifier = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            fresh.forEach { n ->
                if (n == null) return@forEach
                // The server's link is passed to MainActivity as an extra, falling back to
                // "/notifications" when it is absent.
                val deep = Intent(context, MainActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    putExtra("link", n.optStringOrNull("link") ?: "/notifications")
                }
                // The notification id is used as the request code, so each notification gets its
                // own PendingIntent instead of overwriting another one's link.
                val pi = PendingIntent.getActivity(
                    context, n.optInt("id", 0), deep,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                )
                val b = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    NotificationChannels.builder(context) else Notification.Builder(context)
                b.setSmallIcon(R.drawable.ic_logo)
                    .setContentTitle(n.optStringOrNull("title"))
                    .setContentText(n.optStringOrNull("content"))
                    // Texte long affiché en entier (BigText).
                    .setStyle(Notification.BigTextStyle().bigText(n.optStringOrNull("content")))
                    .setContentIntent(pi).setAutoCancel(true)
                // Posting reuses the same id, so a notification already shown with that id is
                // replaced rather than duplicated. A failed post is swallowed.
                runCatching { notifier.notify(n.optInt("id", 0), b.build()) }
            }
        }
        // last_id moves to the highest id received even when some items were read, skipped by the
        // cap, or failed to post. Example: ids 11, 12 and 13 with last_id 10 leave last_id at 13.
        prefs.edit().putInt("last_id", maxId).apply()
    }
}
