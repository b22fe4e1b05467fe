/*
 * Sends the web info to the attribution SDK as a reopen report, on a coroutine started through
 * CoroutineUtil. It logs analytics events for the start, success and failure, each tagged with the
 * web info campaign type. Nothing is sent until the account is registered. The data from a
 * successful report is saved through CampaignRepo under the key AppReport.
 */
package com.cyrira.androidplayer.manager.campaign.reporter

import android.os.Bundle
import appdata.AppInfoHelper
import callback.ReopenReportCallback
import com.cyrira.androidplayer.manager.campaign.CampaignType
import com.cyrira.androidplayer.manager.event.EventManager
import com.cyrira.androidplayer.manager.ip.IPManager
import com.cyrira.androidplayer.repo.account.AccountRepo
import com.cyrira.androidplayer.repo.campaign.CampaignRepo
import com.cyrira.androidplayer.utils.CoroutineUtil
import com.cyrira.androidplayer.utils.DeviceUtil
import dev.deeplink.sdk.AttributionSDK

class SdkPullUpReporter {

    /**
     * Always true, so WebInfoPullUp calls reportWebInfo every time.
     */
    fun canReport() = true

    fun reportWebInfo(requestId: String, webInfo: String) {
        // Returns silently when the account is not registered, so not even the start event is
        // logged.
        if (! AccountRepo.isRegistered()) {
            return
        }

        // reportWebInfo returns as soon as the coroutine is launched. The outcome arrives later,
        // through the SDK callback or through onError.
        CoroutineUtil.launchSafely(
            name = "reportWebInfo",
            block = {
                val bundle = Bundle().apply {
                    putString("campaign", CampaignType.WEB_INFO.value)
                }
                EventManager.logEvent("campaign_info_reopen_start_v2", bundle)

                val channel = "GoogleStore"
                // Resolved before the remaining device and account values
                val referral = ReporterUtil.getReferrer()
                val version = AppInfoHelper.getAppVersion()
                val adv = DeviceUtil.getDeviceId()
                val userId = AccountRepo.getUserId()
                val ip = IPManager.getIp() ?: ""
                val shortsId = ""
                val application = "WEB"

                AttributionSDK.reportClipboardData(
                    channel,
                    "reopen",
                    referral,
                    version,
                    adv,
                    userId,
                    ip,
                    shortsId,
                    application,
                    webInfo,
                    object : ReopenReportCallback {
                        // SDK-reported failures and errors caught by onError log the same failure
                        // event, told apart only by their err_msg value.
                        override fun onFailure(msg: String?) {
                            val bundle = Bundle().apply {
                                putString("campaign", CampaignType.WEB_INFO.value)
                                putString("err_msg", msg)
                            }
                            EventManager.logEvent("campaign_info_reopen_report_failed_v2", bundle)
                        }

                        // The shortsId returned by the SDK is ignored; only data is saved.
                        override fun onSuccess(data: String, shortsId: String) {
                            val bundle = Bundle().apply {
                                putString("campaign", CampaignType.WEB_INFO.value)
                            }
                            EventManager.logEvent("campaign_info_reopen_report_success_v2", bundle)
                            CampaignRepo.saveData("AppReport", data)
                        }
                    }
                )
            },
            onError = { error ->
                val bundle = Bundle().apply {
                    putString("campaign", CampaignType.WEB_INFO.value)
                    putString("err_msg", error)
                }
                EventManager.logEvent("campaign_info_reopen_report_failed_v2", bundle)
            }
        )
    }
}
