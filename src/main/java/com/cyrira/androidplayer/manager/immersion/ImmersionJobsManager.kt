/*
 * Keeps coroutine jobs in a lazily created concurrent map keyed by any object, and cancels them
 * all in bulk, either on every call or only the first time.
 */
package com.cyrira.androidplayer.manager.immersion

import com.cyrira.androidplayer.log.Logger
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job

class ImmersionJobsManager {
    companion object {
        private const val TAG = "ImmersionJobsManager"
    }
    private val mJobs = lazy { ConcurrentHashMap<Any, Job>() }
    private var isCancelled = false

    /**
     * 取消沉浸式任务
     */
    fun cancelJobs() {
        try {
            // Checking isInitialized first avoids creating the map only to clear it.
            if(mJobs.isInitialized()) {
                mJobs.value.values.forEach { job -> job.cancel() }
                mJobs.value.clear()
            }
        } catch (e: Exception) {
            Logger.e(TAG, "cancelJobs failed -> ${e.message}")
        }
    }

    /**
     * 只取消一次
     */
    fun cancelJobsOnce() {
        // Only the first call reaches cancelJobs, because the flag is never reset in this class.
        if(isCancelled) return
        isCancelled = true
        cancelJobs()
    }
}
