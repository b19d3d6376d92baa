/*
 * Turns upcoming tutoring sessions from tutorat/fils into local alarms and keeps a daily evening
 * reminder in step with the user's setting. refreshReminders parses each session time in the
 * Africa/Lubumbashi zone and schedules up to three alarms per session through scheduleAlarm. It
 * then cancels codes left from the previous run and finishes with scheduleDailyReminder. Every
 * alarm is a broadcast to ReminderReceiver keyed by its request code, and codes are kept in the
 * "rappels" preferences so later runs can cancel them.
 */
package app.alerts

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.actions.ApiClient
import app.ui.screens.optArray
import app.ui.screens.optStringOrNull
import com.voskil.app.ReminderReceiver
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object ReminderScheduler {
    /**
     * The zone is shared by the daily 19:00 target and the parsing of session "at" strings, so
     * both read as wall-clock times in that zone.
     */
    private val timeZone = TimeZone.getTimeZone("Africa/Lubumbashi")

    // Rappels avant une séance : 24 h, 2 h et 1 h avant (seulement s'ils sont encore à venir).
    private val reminderOffsetsMinutes = listOf(24 * 60, 2 * 60, 1 * 60)

    /**
     * Cancelling works with null extras because PendingIntent matching ignores extras. The same
     * component and request code are enough to find the alarm.
     */
    fun cancelReminder(context: Context, code: Int) {
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        am.cancel(
            buildReminderIntent(
                context,
                code,
                title = null,
                text = null,
                link = null,
                alarm = false,
            )
        )
    }

    private fun buildReminderIntent(
        context: Context,
        code: Int,
        title: String?,
        text: String?,
        link: String?,
        alarm: Boolean,
    ): PendingIntent {
        val intent = Intent(context, ReminderReceiver::class.java)
            .putExtra("title", title)
            .putExtra("text", text)
            .putExtra("link", link)
            .putExtra("alarm", alarm)
            .putExtra("code", code)
        // With FLAG_UPDATE_CURRENT, rebuilding with an existing code replaces the earlier extras.
        // Scheduling the same code again therefore moves one alarm instead of adding a second.
        val piFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        return PendingIntent.getBroadcast(context, code, intent, piFlags)
    }

    /** Rappel qui ouvre l'espace Voskil Mémoire (`/memoire`). */
    fun scheduleMemoryReminder(
        ctx: Context,
        code: Int,
        timestampMillis: Long,
        title: String,
        text: String,
        alarm: Boolean,
    ) {
        scheduleAlarm(ctx, code, timestampMillis, title, text, "/memoire", alarm)
    }

    fun scheduleAlarm(
        context: Context,
        code: Int,
        timestampMillis: Long,
        title: String?,
        text: String?,
        link: String?,
        alarm: Boolean,
    ) {
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val pi = buildReminderIntent(context, code, title, text, link, alarm)
        runCatching {
            // On Android S and later without exact-alarm permission, an inexact alarm is used.
            // Otherwise an exact one is requested.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !am.canScheduleExactAlarms()) {
                am.setAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    timestampMillis,
                    pi,
                )
            } else {
                am.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    timestampMillis,
                    pi,
                )
            }
        }.onFailure {
            // If either call throws, an inexact alarm is tried once more, and a second failure is
            // dropped without notice.
            runCatching {
                am.setAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    timestampMillis,
                    pi,
                )
            }
        }
    }

    fun scheduleDailyReminder(ctx: Context) {
        // The daily reminder is on by default and needs a token. When either condition fails, its
        // fixed code is cancelled instead.
        if (ctx.getSharedPreferences("rappels", Context.MODE_PRIVATE).getBoolean("daily", true) && ApiClient.token != null) {
            val target = Calendar.getInstance(timeZone).apply {
                set(Calendar.HOUR_OF_DAY, 19)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
            }
            // If 19:00 today has already passed, the next day is used. Example: run at 20:15, the
            // alarm fires tomorrow at 19:00.
            if (target.timeInMillis <= System.currentTimeMillis()) target.add(Calendar.DAY_OF_YEAR, 1)
            scheduleAlarm(
                context= ctx ,
                code= 9190000,
                timestampMillis= target.timeInMillis,
               title= "15 minutes pour revoir vos cours ?",
                text= "Reprenez votre tutorat là où vous l'avez laissé, ou posez une question à votre tuteur.",
              link=  "/dashboard",
                alarm=false,
            )
        } else {
            cancelReminder(ctx, 9190000)
        }
    }

    suspend fun refreshReminders(context: Context) {
        if (ApiClient.token == null) return
        val resp = ApiClient.getJson("tutorat/fils", auth = false)
        val upcoming = resp.optArray("upcoming")
        val sessions = (0 until upcoming.length()).mapNotNull { upcoming.optJSONObject(it) }
        val prefs = context.getSharedPreferences("rappels", Context.MODE_PRIVATE)
        // These are the codes saved by the previous run, stored as strings because preferences
        // only hold string sets.
        val knownCodes = prefs.getStringSet("codes", emptySet()) ?: emptySet()
        val activeCodes = mutableSetOf<String>()
        val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.FRANCE).apply { timeZone = this@ReminderScheduler.timeZone }
        val now = System.currentTimeMillis()

        sessions.forEach { s ->
            val sessionMillis = runCatching {
                // A missing or unparsable "at" skips the whole session, so no alarm is set for it.
                fmt.parse(s.optStringOrNull("at") ?: "")?.time
            }.getOrNull() ?: return@forEach
            val isBooking = s.optStringOrNull("kind") == "rendez-vous"
            reminderOffsetsMinutes.forEach { offset ->
                val triggerAt = sessionMillis - offset * 60_000L
                // Offsets already in the past are skipped. Example: a session 90 minutes away gets
                // only the 1 h alarm.
                if (triggerAt <= now) return@forEach
                val sessionKey = s.optStringOrNull("id") ?: ""
                // The code hashes the session id and offset, such as "42@60". The same session and
                // offset give the same code on every refresh, so rescheduling replaces the alarm
                // instead of stacking a copy.
                val code = "$sessionKey@$offset".hashCode()
                activeCodes += code.toString()
                val intro = when (offset) {
                    24 * 60 -> "demain"
                    2 * 60 -> "dans 2 heures"
                    else -> "dans 1 heure"
                }
                val title = (if (isBooking) "Rendez-vous " else "Échéance ") + intro
                // For a booking, takeLast(5) on a "yyyy-MM-dd HH:mm" value leaves the HH:mm part,
                // which is appended to the title.
                val text = s.optStringOrNull("title").orEmpty() + if (isBooking) " · ${s.optStringOrNull("at").orEmpty().takeLast(5)}" else ""
                // Only the one-hour alarm of a "rendez-vous" session is flagged as an alarm. Every
                // other reminder is sent with alarm false.
                scheduleAlarm(
                    context = context,
                    code = code,
                    timestampMillis = triggerAt,
                    title = title,
                    text = text,
                    link = "/mon-tutorat/${s.optStringOrNull("key").orEmpty()}",
                    alarm = isBooking && offset == 60,
                )
            }
        }

        (if (activeCodes.isEmpty()) knownCodes.toSet() else knownCodes - activeCodes)
            .forEach { cancelReminder(context, it.toInt()) }

        // Stored codes not rescheduled in this run were cancelled just above. Example: stored {A,
        // B} and active {B} cancels A and saves {B}.
        prefs.edit().putStringSet("codes", activeCodes).apply()
        // The daily reminder is re-evaluated on every refresh, so a change to the setting or the
        // token takes effect here.
        scheduleDailyReminder(context)
    }
}
