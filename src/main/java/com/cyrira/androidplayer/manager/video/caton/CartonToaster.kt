/*
 * Schedules a delayed resolution-loading tip toast on an activity and lets callers cancel it
 * before it fires; toastJob holds the single pending job that both methods share.
 */
package com.cyrira.androidplayer.manager.video.caton

import com.cyrira.androidplayer.log.Logger
import com.cyrira.androidplayer.ui.activity.base.BaseActivity
import com.cyrira.androidplayer.utils.CoroutineUtil
import kotlinx.coroutines.Job
import live.shorttv.apps.R

class CartonToaster {
    private var toastJob: Job? = null

    fun cancel(reason: String) {
        Logger.info(TAG, "canceled -> reason=${reason}")
        toastJob?.cancel()
        toastJob = null
    }

    fun show(baseActivity: BaseActivity, delay: Long = 5000) {
        // Cancels any earlier pending toast so repeated calls restart the delay instead of queuing
        // several toasts.
        toastJob?.cancel()
        toastJob = CoroutineUtil.runDelayed(delay) {
            Logger.info(TAG, "toast -> delay=${delay}")
            baseActivity.showToast(R.string.play_episode_activity_resolution_loading_tip)
        }
    }

    companion object {
        private const val TAG = "CartonToaster"
    }
}
