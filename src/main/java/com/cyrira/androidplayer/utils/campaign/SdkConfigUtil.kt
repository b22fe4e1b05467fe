package com.cyrira.androidplayer.utils.campaign

import com.cyrira.androidplayer.bean.configure.SdkConfig
import com.cyrira.androidplayer.bean.configure.SdkConfigList
import com.cyrira.androidplayer.bean.exception.ResponseException
import com.cyrira.androidplayer.cache.PersistentCacheManager
import com.cyrira.androidplayer.log.Logger
import com.cyrira.androidplayer.manager.campaign.CampaignType
import com.cyrira.androidplayer.manager.campaign.provider.BaseCampaignProvider
import com.cyrira.androidplayer.utils.CoroutineUtil
import com.cyrira.androidplayer.utils.DeviceUtil
import network.ApiManager
import network.ResponseObserver
import network.ThreadTransformer

/**
 * Fetches the SDK config from the backend and reports the SDK in use, keeping the resulting flags
 * in PersistentCacheManager.
 */
object SdkConfigUtil {
    private class SdkConfigQueryCallback : ResponseObserver<SdkConfigList>() {
        override fun onFailure(throwable: ResponseException) {
            // No toast for a failed SDK config query.
            throwable.setToast(false)
            super.onFailure(throwable)
            Logger.error("SdkConfigUtil", "query sdk config failed -> ${throwable.message}")
            // Fail open: keep AF enabled and mark the SDK update as pending.
            PersistentCacheManager.sdkQueryInFlight = false
            PersistentCacheManager.isAfEnabled = true
            // Set before the report below; only SdkConfigUpdateCallback.onSuccess clears it, so a
            // failed report is retried by refreshSdkConfig.
            PersistentCacheManager.sdkUpdatePending = true
            SdkFallbackHandler.handle()
            // Report the fallback SDK to the backend.
            updateSdkConfig("SDK1")
        }

        override fun onSuccess(result: SdkConfigList?) {
            Logger.info("SdkConfigUtil", "query sdk config success -> $result")
            // Clear the in-flight flag and apply the AF config.
            PersistentCacheManager.sdkQueryInFlight = false
            handleAfConfig(result?.afConfig)
        }

        /**
         * Applies the AF config returned by the server.
         */
        private fun handleAfConfig(afConfig: SdkConfig?) {
            // A missing config or a null status counts as disabled; only an explicit true enables
            // AF.
            val enabled = afConfig?.status == true
            Logger.info("SdkConfigUtil", "handleAfConfig -> afEnable($enabled)")
            PersistentCacheManager.apply {
                isAfEnabled = enabled
                if (!enabled) {
                    // Disabled path: stop AF conversion data, record a pending fallback, then
                    // disable AF, in that order.
                    BaseCampaignProvider.stop(CampaignType.AF_CONVERSION_DATA)
                    isAfFallbackPending = true
                    AfDisabler.disable()
                } else {
                    SdkFallbackHandler.handle()
                }
            }
        }
    }

    /**
     * Errors leave sdkUpdatePending as it is, so the report stays queued for the next refresh.
     */
    private class SdkConfigUpdateCallback : ResponseObserver<Any?>() {
        override fun onFailure(throwable: ResponseException) {
            Logger.info("SdkConfigUtil", "update failed -> ${throwable.message}")
            // No toast for a failed SDK config update.
            throwable.setToast(false)
            super.onFailure(throwable)
        }

        override fun onSuccess(data: Any?) {
            Logger.info("SdkConfigUtil", "update success")
            // Clear the pending flag after a successful update.
            PersistentCacheManager.sdkUpdatePending = false
        }
    }

    /**
     * Queries the SDK config if it has expired; otherwise replays pending work.
     */
    fun refreshSdkConfig() {
        // When the config has expired, only a new query runs; pending reports and fallbacks are
        // replayed only while the config is still valid.
        if (PersistentCacheManager.isSdkConfigExpired()) {
            if (PersistentCacheManager.sdkQueryInFlight) return
            PersistentCacheManager.sdkQueryInFlight = true
            CoroutineUtil.launch("SdkConfigUtil:querySdkConfig") {
                val deviceId = DeviceUtil.getDeviceId()
                Logger.info("SdkConfigUtil", "query sdk config -> deviceId($deviceId)")
                ApiManager.getApiService().getSdkConfig(deviceId)
                    .compose(ThreadTransformer.ioToMain())
                    .subscribe(SdkConfigQueryCallback())
            }
        } else {
            // Replay pending UpdateSdk if previous call failed
            if (PersistentCacheManager.isSdkUpdatePending()) {
                // Reports the same SDK name as the query error path, which set this flag.
                updateSdkConfig("SDK1")
            }
            // Replay pending SDK fallback handling.
            if (PersistentCacheManager.isSdkFallbackNeeded()) {
                SdkFallbackHandler.handle()
            }
        }
    }

    /**
     * Update SDK config to backend.
     *
     * @param sdkName name of the SDK to report
     */
    fun updateSdkConfig(sdkName: String) {
        // Calls are not deduplicated; each one launches its own request.
        CoroutineUtil.launch("SdkConfigUtil:update($sdkName)") {
            val deviceId = DeviceUtil.getDeviceId()
            Logger.info("SdkConfigUtil", "update -> sdkName($sdkName) deviceId($deviceId)")
            ApiManager.getApiService().updateSdkConfig(deviceId, sdkName)
                .compose(ThreadTransformer.ioToMain())
                .subscribe(SdkConfigUpdateCallback())
        }
    }
}
