package app.features

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The calendar side of the actions: a deadline's date read, and the event handed to the calendar app. */
object JsonRenderer {
    /** The day [text] (yyyy-MM-dd, or a full ISO date) at [hour] o'clock; null when it is no date. */
    @JvmStatic fun parseCalendar(hour: Int, text: String): Calendar? {
        val date = runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).apply { isLenient = false }.parse(text.take(10)) }.getOrNull()
            ?: return null
        return Calendar.getInstance().apply { time = date; set(Calendar.HOUR_OF_DAY, hour) }
    }

    /** Opens the calendar app on a one-hour event. */
    @JvmStatic fun addCalendarEvent(context: Context, title: String, start: Calendar, description: String) {
        val intent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, title)
            .putExtra(CalendarContract.Events.DESCRIPTION, description)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start.timeInMillis)
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, start.timeInMillis + 3_600_000)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
