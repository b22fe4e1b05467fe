/*
 * Reads facts about the device and this install from the system and the app context: a kept random
 * id, the default locale's language, the active network's transport, and the screen and status-bar
 * sizes in pixels. Each call reads afresh, except the id, which is read from and stored in
 * PersistentCacheManager.
 */
package com.cyrira.androidplayer.utils

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.Application
import com.cyrira.androidplayer.cache.PersistentCacheManager
import java.util.UUID

object DeviceUtil {

    fun currentTimeMillis(): Long = System.currentTimeMillis()

    /** This installation's id: made once and kept, so the backend sees the same device again. */
    @Synchronized
    fun getDeviceId(): String {
        // Synchronized so that two first calls at once do not each make and store a different
        // UUID; once one is stored, every later call returns it.
        return PersistentCacheManager.deviceId ?: UUID.randomUUID().toString().also {
            PersistentCacheManager.deviceId = it
        }
    }

    fun getLanguage(): String = java.util.Locale.getDefault().language

    /** "wifi", "mobile" or "none". */
    fun getNetworkType(): String {
        val manager = Application.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "none"
        return when {
            // Wi-Fi is checked first, so a network with both transports counts as "wifi"; any
            // other transport, such as Ethernet, gives "none".
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
            else -> "none"
        }
    }

    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    fun getStatusBarHeight(): Int {
        val resources = Resources.getSystem()
        // The framework's dimen is looked up by name; an id of 0 means it was not found, and the
        // height is then 0.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
