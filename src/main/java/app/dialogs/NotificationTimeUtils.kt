package app.dialogs

import java.util.Calendar

/**
 * The daily reminder's time of day.
 */
object NotificationTimeUtils {
    const val REMINDER_HOUR = 10

    /**
     * Minutes from now until the next reminder, at REMINDER_HOUR:00 today or, once that has
     * passed, tomorrow.
     */
    @JvmStatic
    @JvmOverloads
    fun getDelayMinutes(now: Calendar = Calendar.getInstance()): Long {
        val next = now.clone() as Calendar
        next.set(Calendar.HOUR_OF_DAY, REMINDER_HOUR)
        next.set(Calendar.MINUTE, 0)
        next.set(Calendar.SECOND, 0)
        next.set(Calendar.MILLISECOND, 0)
        if (!next.after(now)) next.add(Calendar.DAY_OF_YEAR, 1)
        return (next.timeInMillis - now.timeInMillis) / 60000L
    }
}
