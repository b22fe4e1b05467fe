package prefs

import android.content.Context
import app.Application

/** What the app keeps about its notification prompts. */
object NotificationPrefs {

    private val prefs
        get() = Application.getContext().getSharedPreferences("notification_prefs", Context.MODE_PRIVATE)

    /** How often the prompt was closed while notifications stayed off. */
    fun getNotificationDenialCount(): Int = prefs.getInt("notification_denial_count", 0)

    fun setNotificationDenialCount(count: Int) = prefs.edit().putInt("notification_denial_count", count).apply()
}
