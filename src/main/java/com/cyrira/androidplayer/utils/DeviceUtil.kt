package com.cyrira.androidplayer.utils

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
}
