/*
 * Uploads campaign attribution data for a logged-in account and records each attempt as analytics
 * events. Every report method returns early when the account is not logged in. Otherwise it hands
 * the upload to CoroutineUtil.launch, where the CampaignRepo result's onSuccess and onFailure
 * branches log a success or failure event. Each event carries a "campaign" entry holding the
 * matching CampaignType value, so the same event names cover every source. A failed upload result
 * gets its bundle from EventManager.createErrorBundle, while the launch error callback builds its
 * own with an "err_msg" entry.
 */
package com.cyrira.androidplayer.manager.campaign.reporter

import android.os.Bundle
import campaign.CampaignReporter
import com.cyrira.androidplayer.manager.campaign.CampaignType
import com.cyrira.androidplayer.manager.campaign.provider.BaseCampaignProvider
import com.cyrira.androidplayer.manager.event.EventManager
import com.cyrira.androidplayer.repo.account.AccountRepo
import com.cyrira.androidplayer.repo.campaign.CampaignRepo
import com.cyrira.androidplayer.utils.CoroutineUtil
import config.ConfigManager
import util.ExceptionUtil

class JZPullUpReporter : CampaignReporter {

    /**
     * Sends the install referrer with empty campaign data. A null or empty referrer, or a
     * logged-out account, means nothing is uploaded and no event is logged.
     */
    override fun reportGPInstallReferrer(requestId: String, referrer: String?) {
        if (!AccountRepo.isLogin() || referrer.isNullOrEmpty()) {
            return
        }
        CoroutineUtil.launch(
            tag = "reportGPInstallReferrer",
            ui = {
                val bundle = Bundle()
                bundle.putString("campaign", CampaignType.GP_INSTALL_REFERRER.value)
                EventManager.logEvent("campaign_info_reopen_start", bundle)
                CampaignRepo.uploadCampaignInfo(true, requestId, "", referrer)
                    .onSuccess {
                        // Runs only when the upload result reports success.
                        val bundleSuccess = Bundle()
                        bundleSuccess.putString("campaign", CampaignType.GP_INSTALL_REFERRER.value)
                        EventManager.logEvent("campaign_info_reopen_report_success", bundleSuccess)
                    }
                    .onFailure { e ->
                        val bundleFailed = EventManager.createErrorBundle(ExceptionUtil.getMessage(e))
                        // The bundle from createErrorBundle gets the campaign type added. The
                        // launch error callback below instead builds a plain bundle and sets
                        // err_msg itself.
                        bundleFailed.putString("campaign", CampaignType.GP_INSTALL_REFERRER.value)
                        EventManager.logEvent("campaign_info_reopen_report_failed", bundleFailed)
                    }
            },
            error = { message ->
                val bundle = Bundle()
                bundle.putString("campaign", CampaignType.GP_INSTALL_REFERRER.value)
                bundle.putString("err_msg", message)
                EventManager.logEvent("campaign_info_reopen_report_failed", bundle)
            }
        )
    }

    /**
     * Uploads the conversion data together with whatever referrer is stored for
     * GP_INSTALL_REFERRER. For example, with campaignData "x" and no stored referrer, the call is
     * uploadCampaignInfo(true, requestId, "x", ""). reportGPInstallReferrer fills the same call
     * the other way round, with empty campaign data and its own referrer.
     */
    override fun reportAFInfo(requestId: String, campaignData: String?) {
        if (!AccountRepo.isLogin() || campaignData.isNullOrEmpty()) {
            return
        }
        // Unlike the other report methods, the start event is logged here before launch is called
        // rather than inside the ui block.
        val bundle = Bundle()
        bundle.putString("campaign", CampaignType.AF_CONVERSION_DATA.value)
        EventManager.logEvent("campaign_info_reopen_start", bundle)
        // The stored GP referrer is read inside the ui block, so it is whatever the provider holds
        // when the block runs, falling back to an empty string.
        CoroutineUtil.launch(
            tag = "reportAFInfo",
            ui = {
                val googleRef = BaseCampaignProvider.getCampaignData(CampaignType.GP_INSTALL_REFERRER) ?: ""
                CampaignRepo.uploadCampaignInfo(true, requestId, campaignData, googleRef)
                    .onSuccess {
                        val bundleSuccess = Bundle()
                        bundleSuccess.putString("campaign", CampaignType.AF_CONVERSION_DATA.value)
                        EventManager.logEvent("campaign_info_reopen_report_success", bundleSuccess)
                    }
                    .onFailure { e ->
                        val bundleFailed = EventManager.createErrorBundle(ExceptionUtil.getMessage(e))
                        bundleFailed.putString("campaign", CampaignType.AF_CONVERSION_DATA.value)
                        EventManager.logEvent("campaign_info_reopen_report_failed", bundleFailed)
                    }
            },
            error = { message ->
                val bundleError = Bundle()
                bundleError.putString("campaign", CampaignType.AF_CONVERSION_DATA.value)
                bundleError.putString("err_msg", message)
                EventManager.logEvent("campaign_info_reopen_report_failed", bundleError)
            }
        )
    }

    /**
     * Only the login state is checked. webInfo is non-null and is not tested for emptiness, so an
     * empty string is still passed to uploadWebInfo, which takes neither the flag nor a referrer.
     */
    override fun reportWebInfo(requestId: String, webInfo: String) {
        if (!AccountRepo.isLogin()) {
            return
        }
        CoroutineUtil.launch(
            tag = "reportWebInfo",
            ui = {
                val bundle = Bundle()
                bundle.putString("campaign", CampaignType.WEB_INFO.value)
                EventManager.logEvent("campaign_info_reopen_start", bundle)
                CampaignRepo.uploadWebInfo(requestId, webInfo)
                    .onSuccess {
                        val bundleSuccess = Bundle()
                        bundleSuccess.putString("campaign", CampaignType.WEB_INFO.value)
                        EventManager.logEvent("campaign_info_reopen_report_success", bundleSuccess)
                    }
                    .onFailure { e ->
                        val bundleFailed = EventManager.createErrorBundle(ExceptionUtil.getMessage(e))
                        bundleFailed.putString("campaign", CampaignType.WEB_INFO.value)
                        EventManager.logEvent("campaign_info_reopen_report_failed", bundleFailed)
                    }
            },
            error = { message ->
                val bundle = Bundle()
                bundle.putString("campaign", CampaignType.WEB_INFO.value)
                bundle.putString("err_msg", message)
                EventManager.logEvent("campaign_info_reopen_report_failed", bundle)
            }
        )
    }

    /**
     * Forwards the Meta referrer data and appInstallTime unchanged to uploadMetaInstallReferrer.
     * The guard drops null or empty referrer data, as the other referrer reports do.
     */
    override fun reportMetaInstallReferrer(requestId: String, referrerData: String?, appInstallTime: Int) {
        if (!AccountRepo.isLogin() || referrerData.isNullOrEmpty()) {
            return
        }
        CoroutineUtil.launch(
            tag = "reportMetaInstallReferrer",
            ui = {
                val bundle = Bundle()
                bundle.putString("campaign", CampaignType.META_INSTALL_REFERRER.value)
                EventManager.logEvent("campaign_info_reopen_start", bundle)
                CampaignRepo.uploadMetaInstallReferrer(true, requestId, referrerData, appInstallTime)
                    .onSuccess {
                        val bundleSuccess = Bundle()
                        bundleSuccess.putString("campaign", CampaignType.META_INSTALL_REFERRER.value)
                        EventManager.logEvent("campaign_info_reopen_report_success", bundleSuccess)
                    }
                    .onFailure { e ->
                        val bundleFailed = EventManager.createErrorBundle(ExceptionUtil.getMessage(e))
                        // Failure handling matches the other reports and differs only in the
                        // META_INSTALL_REFERRER campaign value.
                        bundleFailed.putString("campaign", CampaignType.META_INSTALL_REFERRER.value)
                        EventManager.logEvent("campaign_info_reopen_report_failed", bundleFailed)
                    }
            },
            error = { message ->
                val bundle = Bundle()
                bundle.putString("campaign", CampaignType.META_INSTALL_REFERRER.value)
                bundle.putString("err_msg", message)
                EventManager.logEvent("campaign_info_reopen_report_failed", bundle)
            }
        )
    }

    /**
     * The flag is read from ConfigManager.value() on each call, and this class keeps no cached
     * copy of it.
     */
    override fun isOldCampaignReportEnabled(): Boolean {
        return ConfigManager.value().getOldCampaignReportEnable()
    }
}
