package com.cyrira.androidplayer.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtil {

    /** Date patterns of [format]. */
    enum class Template(val pattern: String) {
        MONTH_DAY_YEAR_HH_MM_SS("MM/dd/yyyy HH:mm:ss"),
        YEAR_MONTH_DAY("yyyy-MM-dd"),
    }

    /** [date] in the device's time zone, e.g. "11/28/2025 20:15:00". */
    fun format(date: Date, template: Template): String =
        SimpleDateFormat(template.pattern, Locale.US).format(date)

    /** Seconds as "mm:ss", or "hh:mm:ss" when [withHours]. */
    fun formatTime(seconds: Int, withHours: Boolean): String {
        val s = seconds.coerceAtLeast(0)
        return if (withHours) {
            String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60)
        } else {
            String.format(Locale.US, "%02d:%02d", s / 60, s % 60)
        }
    }

    /** The first millisecond of [date]'s day in the device's time zone. */
    fun getStartOfDay(date: Date): Long = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** The day of [date], as "yyyy-MM-dd". */
    fun formatDate(date: Date): String = format(date, Template.YEAR_MONTH_DAY)
}
