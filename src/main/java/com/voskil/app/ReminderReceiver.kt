package com.voskil.app

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import app.alerts.ReminderScheduler
import app.actions2.ReminderScheduler as MemoryReminders
import java.util.Calendar
import app.notifications.NotificationChannels

/** Posts a reminder when its alarm goes off; a tap opens the app on the reminder's link. */
class ReminderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val code = intent.getIntExtra("code", 0)
        val alarm = intent.getBooleanExtra("alarm", false)
        val open = Intent(context, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra("link", intent.getStringExtra("link"))
        val pi = PendingIntent.getActivity(context, code, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannels.register(context)
            Notification.Builder(context, if (alarm) NotificationChannels.ALARM else NotificationChannels.NEWS)
        } else {
            @Suppress("DEPRECATION")
            Notification.Builder(context).setPriority(if (alarm) Notification.PRIORITY_MAX else Notification.PRIORITY_DEFAULT)
        }
        val text = intent.getStringExtra("text")
        builder.setSmallIcon(R.drawable.ic_logo)
            .setContentTitle(intent.getStringExtra("title"))
            .setContentText(text)
            .setStyle(Notification.BigTextStyle().bigText(text))
            .setContentIntent(pi)
            .setAutoCancel(true)
        if (alarm) builder.setCategory(Notification.CATEGORY_ALARM)
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        runCatching { nm.notify(code, builder.build()) }
        // The daily reminder is one alarm at a time: the next one is set as this one fires.
        if (code == DAILY_CODE) ReminderScheduler.scheduleDailyReminder(context)
        // The Mémoire reminders likewise: this weekday's is set for next week.
        if (code - MemoryReminders.CODE in Calendar.SUNDAY..Calendar.SATURDAY) MemoryReminders.schedule(context, MemoryReminders.reminders)
    }

    companion object {
        const val DAILY_CODE = 9190000
    }
}
