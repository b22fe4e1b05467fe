package com.cyrira.androidplayer.manager.campaign

import android.os.Bundle
import callback.ReopenReportCallback
import dev.deeplink.sdk.AttributionSDK
import com.cyrira.androidplayer.bean.campaign.UploadLPInfoResult
import com.cyrira.androidplayer.bean.exception.ResponseException
import com.cyrira.androidplayer.log.Logger
import com.cyrira.androidplayer.manager.campaign.provider.BaseCampaignProvider
import com.cyrira.androidplayer.manager.event.EventManager
import com.cyrira.androidplayer.manager.ip.IPManager
import com.cyrira.androidplayer.repo.account.AccountRepo
import com.cyrira.androidplayer.utils.CoroutineUtil
import com.cyrira.androidplayer.utils.DeviceUtil
import json.JsonUtil
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.UUID
import storage.AppStorage

/**
 * Each upload type has its own in-flight flag, so AF, FB and LP uploads can run at the same time,
 * but only one of each type runs at once. The flags are cleared on success, on error and in the
 * coroutine catch block.
 */
object CampaignReporterV2 {
    private var lpInfoReporting = false
    private var afInfoReporting = false
    private var fbInfoReporting = false

    private var cachedRequestId: String? = null
    /**
     * Serializes getRequestId so that concurrent first callers share one generated id instead of
     * each storing a different UUID.
     */
    private val mutex = Mutex()

    private fun reportCampaignInfo(type: CampaignType) {
        EventManager.logEvent(
            "campaign_info_report_v2",
            Bundle().apply {
                putString("campaign", type.value)
            }
        )
    }

    private fun reportCampaignSuccess(type: CampaignType, isReportAgain: Boolean) {
        EventManager.logEvent(
            "campaign_info_report_success_v2",
            Bundle().apply {
                putString("campaign", type.value)
                // isFirstReport is the inverse of isReportAgain. LP passes autoEnableFailedData
                // here, so a forced resend is logged as "false".
                putString("isFirstReport", (!isReportAgain).toString())
            }
        )
    }

    private fun reportCampaignFailed(type: CampaignType, bundle: Bundle?) {
        EventManager.logEvent("campaign_info_report_failed_v2", (bundle ?: Bundle()).apply {
            putString("campaign", type.value)
        })
    }

    /**
     * 根据本地缓存的 requestId
     */
    suspend fun getRequestId(): String {
        return mutex.withLock {
            // Lookup order is the memory cache, then storage, then a new UUID. A new UUID is
            // persisted before it is cached, so every later call and every process start returns
            // the same id.
            var requestId = cachedRequestId
            if (requestId.isNullOrEmpty()) {
                requestId = AppStorage.getCampaignRequestId()
            }
            if (requestId.isNullOrEmpty()) {
                requestId = UUID.randomUUID().toString()
                AppStorage.setCampaignRequestId(requestId)
            }
            cachedRequestId = requestId
            requestId
        }
    }

    fun reportAFInfo(afConversionData: String?) {
        // The persisted sent flag makes AF data upload at most once successfully. Only onSuccess
        // sets it, so errors leave the upload open to a later retry.
        if (AppStorage.isAfConversionDataSent()) {
            Logger.error("CampaignReporterV2", "reportAFInfo failed -> afConversionDataSent is true")
            return
        }
        // The user id is part of the upload, so nothing is sent before registration. A caller must
        // call again after registering.
        if (!AccountRepo.isRegistered()) {
            Logger.error("CampaignReporterV2", "reportAFInfo failed -> not register account yet")
            return
        }

        if(afInfoReporting) {
            Logger.error("CampaignReporterV2", "reportAFInfo failed -> AFInfoReporting is true")
            return
        }

        // Null or empty data returns before the flag is set and before any coroutine starts, so
        // nothing is marked as sent.
        if (afConversionData.isNullOrEmpty()) {
            afInfoReporting = false
            Logger.error("CampaignReporterV2", "reportAFInfo failed -> afConversionData is null")
            return
        }

        // Set synchronously before the launch, so a second call that arrives before the coroutine
        // runs is rejected.
        afInfoReporting = true
        CoroutineUtil.launch(
            tag = "reportAFInfoV2",
            block = {
                Logger.info("CampaignReporterV2", "reportAFInfo -> afConversionData($afConversionData)")
                reportCampaignInfo(CampaignType.AF_CONVERSION_DATA)
                AttributionSDK.reportConversionData(
                    "GoogleStore",
                    "firstOpen",
                    getRequestId(),
                    "",
                    DeviceUtil.getDeviceId(),
                    AccountRepo.getUserId(),
                    IPManager.getIp() ?: "",
                    afConversionData,
                    object : ReopenReportCallback {
                        override fun onSuccess(data: String, shortsId: String) {
                            afInfoReporting = false
                            AppStorage.setAfConversionDataSent(true)
                            reportCampaignSuccess(CampaignType.AF_CONVERSION_DATA,false)
                        }

                        override fun onFailure(errorMessage: String?) {
                            afInfoReporting = false
                            reportCampaignFailed(
                                CampaignType.AF_CONVERSION_DATA,
                                EventManager.buildErrorBundle(ResponseException(90000, errorMessage))
                            )
                        }
                    }
                )
            },
            catch = { message ->
                afInfoReporting = false
                reportCampaignFailed(
                    CampaignType.AF_CONVERSION_DATA,
                    Bundle().apply {
                        putString("err_msg", message)
                    }
                )
            }
        )
    }

    fun reportFBInfo(fbInstallReferrer: String, ct: Int) {
        if (AppStorage.isMetaInstallReferrerSent()) {
            Logger.error("CampaignReporterV2", "reportFBInfo failed -> metaInstallReferrerSent is true")
            return
        }
        if (!AccountRepo.isRegistered()) {
            Logger.error("CampaignReporterV2", "reportFBInfo failed -> not register account yet")
            return
        }

        if(fbInfoReporting) {
            Logger.error("CampaignReporterV2", "reportFBInfo failed -> FBInfoReporting is true")
            return
        }
        fbInfoReporting = true
        CoroutineUtil.launch(
            tag = "reportFBInfoV2",
            block = {
                if (fbInstallReferrer.isEmpty()) {
                    fbInfoReporting = false
                    Logger.error(
                        "CampaignReporterV2",
                        "reportFBInfo failed -> fbInstallReferrer is null"
                    )
                } else {
                    Logger.info(
                        "CampaignReporterV2",
                        "reportFBInfo -> ct($ct) fbInstallReferrer($fbInstallReferrer)"
                    )
                    reportCampaignInfo(CampaignType.META_INSTALL_REFERRER)
                    AttributionSDK.reportInstallReferrerData(
                        "GoogleStore",
                        "firstOpen",
                        getRequestId(),
                        "",
                        DeviceUtil.getDeviceId(),
                        AccountRepo.getUserId(),
                        IPManager.getIp() ?: "",
                        "FB",
                        fbInstallReferrer,
                        ct,
                        object : ReopenReportCallback {
                            override fun onSuccess(data: String, shortsId: String) {
                                fbInfoReporting = false
                                AppStorage.setMetaInstallReferrerSent(true)
                                reportCampaignSuccess(CampaignType.META_INSTALL_REFERRER,false)
                            }

                            override fun onFailure(errorMessage: String?) {
                                fbInfoReporting = false
                                reportCampaignFailed(
                                    CampaignType.META_INSTALL_REFERRER,
                                    EventManager.buildErrorBundle(ResponseException(90000, errorMessage))
                                )
                            }

                        }
                    )
                }
            },
            catch = { message ->
                fbInfoReporting = false
                reportCampaignFailed(
                    CampaignType.META_INSTALL_REFERRER,
                    Bundle().apply {
                        putString("err_msg", message)
                    }
                )
            }
        )
    }

    fun reportLPInfo(installReferrer: String?, autoEnableFailedData: Boolean = false) {
        // autoEnableFailedData skips the sent check, so an already-sent LP upload can be sent
        // again. The registration and in-flight checks still apply.
        if (!autoEnableFailedData && AppStorage.isLpInfoSent()) {
            Logger.error("CampaignReporterV2", "reportLPInfo failed -> lpInfoSent is true")
            return
        }
        if (!AccountRepo.isRegistered()) {
            Logger.error("CampaignReporterV2", "reportLPInfo failed -> not register account yet")
            return
        }
        if(lpInfoReporting) {
            Logger.error("CampaignReporterV2", "reportLPInfo failed -> LPInfoReporting is true")
            return
        }

        lpInfoReporting = true
        CoroutineUtil.launch(
            tag = "reportLPInfoV2",
            block = {
                CampaignProvider.fetch(CampaignType.CLIPBOARD)
                val clipBoardInfo =
                    BaseCampaignProvider.getCampaignData(CampaignType.CLIPBOARD)
                Logger.info("CampaignReporterV2", "reportLPInfo -> installReferrer($installReferrer) clipBoardInfo($clipBoardInfo)")
                if (clipBoardInfo.isNullOrEmpty() &&
                    (installReferrer.isNullOrEmpty() || installReferrer.contains("organic"))
                ) {
                    if (AppStorage.getLpInfoResendCount() > 0) {
                        AppStorage.setLpInfoResendCount(AppStorage.getLpInfoResendCount() - 1)
                        Logger.error("CampaignReporterV2", "set lpInfoSentAgain true")
                        AppStorage.setLpInfoSentAgain(true)
                    }
                }
                reportCampaignInfo(CampaignType.UPLOAD_CAMPAIGN_INFO_RESULT)
                AttributionSDK.reportClipboardData(
                    "GoogleStore",
                    "firstOpen",
                    getRequestId(),
                    "",
                    DeviceUtil.getDeviceId(),
                    AccountRepo.getUserId(),
                    IPManager.getIp() ?: "",
                    clipBoardInfo ?: "",
                    "GG",
                    installReferrer ?: "",
                    object : ReopenReportCallback {
                        override fun onSuccess(data: String, shortsId: String) {
                            lpInfoReporting = false
                            AppStorage.setLpInfoSent(true)
                            reportCampaignSuccess(CampaignType.UPLOAD_CAMPAIGN_INFO_RESULT,autoEnableFailedData)
                            // shortsId.toInt() throws on non-numeric or out-of-range text. That
                            // exception is caught here, so the upload still counts as sent, but no
                            // result is stored.
                            try {
                                if (shortsId.isNotEmpty()) {
                                    val result =
                                        UploadLPInfoResult(
                                            shortsId.toInt(), null
                                        )
                                    // The parsed id is stored as JSON under
                                    // UPLOAD_CAMPAIGN_INFO_RESULT for later reads through
                                    // BaseCampaignProvider.
                                    BaseCampaignProvider.add(
                                        CampaignType.UPLOAD_CAMPAIGN_INFO_RESULT,
                                        JsonUtil.toJson(result)
                                    )
                                }
                            } catch (_: Exception) {
                            }
                        }

                        override fun onFailure(errorMessage: String?) {
                            lpInfoReporting = false
                            reportCampaignFailed(
                                CampaignType.UPLOAD_CAMPAIGN_INFO_RESULT,
                                EventManager.buildErrorBundle(ResponseException(90000, errorMessage))
                            )
                        }
                    }
                )
            },
            catch = { message ->
                lpInfoReporting = false
                reportCampaignFailed(
                    CampaignType.UPLOAD_CAMPAIGN_INFO_RESULT,
                    Bundle().apply {
                        putString("err_msg", message)
                    }
                )
            }
        )
    }

}
