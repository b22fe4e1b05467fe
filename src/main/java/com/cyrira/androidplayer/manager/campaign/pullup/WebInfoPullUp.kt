/*
 * Passes the web info string given at construction, tagged with the request id, to each reporter
 * that says it can report. A failure in one reporter is logged and does not stop the others.
 */
package com.cyrira.androidplayer.manager.campaign.pullup

import android.content.Context
import com.cyrira.androidplayer.log.Logger
import com.cyrira.androidplayer.manager.campaign.reporter.SdkPullUpReporter

class WebInfoPullUp(
    private val webInfo: String
) : BaseCampaignPullUp() {

    companion object {
        private const val TAG = "WebInfoPullUp"
    }

    private val mReporters: List<SdkPullUpReporter> by lazy {
        listOf(
            SdkPullUpReporter()
        )
    }

    override suspend fun doQuery(context: Context, requestId: String) {
        mReporters.forEach {
            // The catch is inside the loop, so a throw skips only the current reporter.
            try {
                if (it.canReport()) it.reportWebInfo(requestId, webInfo)
            } catch (e: Exception) {
                Logger.error(TAG, "reportWebInfo failed -> ${e.message}")
            }
        }
    }

    override fun name(): String = TAG
}
