package appdata

import android.content.Context
import app.Application

/**
 * Settings of this install kept across launches.
 */
object LocalSettings {

    private val prefs get() = Application.getContext().getSharedPreferences("local_settings", Context.MODE_PRIVATE)

    /** Whether the install info has reached the backend. */
    fun isLpInfoSent(): Boolean = prefs.getBoolean("lp_info_sent", false)

    fun setLpInfoSent(sent: Boolean) = prefs.edit().putBoolean("lp_info_sent", sent).apply()
}
