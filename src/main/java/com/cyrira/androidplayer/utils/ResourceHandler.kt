package com.cyrira.androidplayer.utils

import android.os.Bundle
import com.cyrira.androidplayer.manager.event.EventManager
import java.util.concurrent.ConcurrentHashMap

/**
 * Playback quality per video: first-frame and rebuffer times are reported, and a failed video is
 * retried once before the failure stands.
 */
object ResourceHandler {

    private val retried = ConcurrentHashMap.newKeySet<String>()

    fun reportRenderCost(key: String, costMillis: Long) = report("render", key, costMillis)

    fun reportBufferCost(key: String, costMillis: Long) = report("buffer", key, costMillis)

    fun handlePlayError(key: String, error: String, retry: () -> Unit) {
        EventManager.logEvent("video_qos_error", Bundle().apply {
            putString("key", key)
            putString("error", error)
        })
        if (retried.add(key)) retry()
    }

    private fun report(type: String, key: String, costMillis: Long) {
        EventManager.logEvent("video_qos_$type", Bundle().apply {
            putString("key", key)
            putLong("cost", costMillis)
        })
    }
}
