package app.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * The notification channels (Android O and later): one for news from the site and reminders, and a
 * louder one for the rendez-vous alarm an hour before.
 */
@RequiresApi(Build.VERSION_CODES.O)
object NotificationChannels {
    const val NEWS = "notifications"
    const val ALARM = "rappels_alarme"

    private var news: NotificationChannel? = null
    private var alarm: NotificationChannel? = null

    /** Builds the channels once. */
    fun prepare() {
        if (news != null) return
        news = NotificationChannel(NEWS, "Notifications et rappels", NotificationManager.IMPORTANCE_DEFAULT)
        alarm = NotificationChannel(ALARM, "Alarmes de rendez-vous", NotificationManager.IMPORTANCE_HIGH).apply {
            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM),
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build())
            enableVibration(true)
        }
    }

    fun channel(): NotificationChannel = news ?: prepare().let { news!! }

    fun alarmChannel(): NotificationChannel = alarm ?: prepare().let { alarm!! }

    fun builder(ctx: Context): Notification.Builder = Notification.Builder(ctx, NEWS)

    /** Registers both channels with the system. */
    fun register(ctx: Context) {
        prepare()
        val nm = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm.createNotificationChannel(channel())
        nm.createNotificationChannel(alarmChannel())
    }
}
