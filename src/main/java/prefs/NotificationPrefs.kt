package prefs

import android.content.Context
import app.Application

/**
 * What the app remembers for its notices and events: the open before this one (for the day-2 open
 * event), the Discover hot-row shows already shown, under a key per type, day and device, and how often
 * the notification prompt was closed while notifications stayed off.
 */
object NotificationPrefs {

    private const val KEY_OPEN_APP_TIME = "open_app_time"
    private const val KEY_LAST_OPEN_APP_TIME = "last_open_app_time"
    private const val KEY_APP_OPEN_DAY2_LOGGED = "app_open_day2_logged"

    private fun prefs() = Application.getContext().getSharedPreferences("notification_prefs", Context.MODE_PRIVATE)

    /** Called once a start: the previous start's time becomes the last open. */
    fun setAppOpened(now: Long) {
        val prefs = prefs()
        prefs.edit().putLong(KEY_LAST_OPEN_APP_TIME, prefs.getLong(KEY_OPEN_APP_TIME, 0L)).putLong(KEY_OPEN_APP_TIME, now).apply()
    }

    /** The time of the start before this one, 0 when there was none. */
    fun getLastOpenAppTime(): Long = prefs().getLong(KEY_LAST_OPEN_APP_TIME, 0L)

    fun isAppOpenDay2Logged(): Boolean = prefs().getBoolean(KEY_APP_OPEN_DAY2_LOGGED, false)

    fun setAppOpenDay2Logged(logged: Boolean) {
        prefs().edit().putBoolean(KEY_APP_OPEN_DAY2_LOGGED, logged).apply()
    }

    fun getDiscoverHotShortsShowedList(key: String): List<String> =
        prefs().getString(key, null)?.split(',')?.filter { it.isNotEmpty() } ?: emptyList()

    fun setDiscoverHotShortsShowedList(key: String, list: List<String>) {
        prefs().edit().putString(key, list.joinToString(",")).apply()
    }

    fun getNotificationDenialCount(): Int = prefs().getInt("notification_denial_count", 0)

    fun setNotificationDenialCount(count: Int) = prefs().edit().putInt("notification_denial_count", count).apply()
}
