package com.cyrira.androidplayer.utils

import android.content.res.Resources
import com.cyrira.androidplayer.cache.PersistentCacheManager
import java.util.UUID

object DeviceUtil {

    fun currentTimeMillis(): Long = System.currentTimeMillis()

    /** This installation's id: made once and kept, so the backend sees the same device again. */
    @Synchronized
    fun getDeviceId(): String {
        return PersistentCacheManager.deviceId ?: UUID.randomUUID().toString().also {
            PersistentCacheManager.deviceId = it
        }
    }

    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    fun getStatusBarHeight(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
