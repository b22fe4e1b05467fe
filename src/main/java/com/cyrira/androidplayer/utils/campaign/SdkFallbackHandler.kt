package com.cyrira.androidplayer.utils.campaign

import com.cyrira.androidplayer.cache.PersistentCacheManager
import com.cyrira.androidplayer.log.Logger

/**
 * Settles a pending SDK fallback: once the SDK config is known, the pending mark is cleared, with
 * AF either back on or left off in favour of the app's own reporting.
 */
object SdkFallbackHandler {

    fun handle() {
        if (!PersistentCacheManager.isSdkFallbackNeeded()) return
        Logger.i("SdkFallbackHandler", "fallback handled -> afEnabled(${PersistentCacheManager.isAfEnabled})")
        PersistentCacheManager.isAfFallbackPending = false
    }
}
