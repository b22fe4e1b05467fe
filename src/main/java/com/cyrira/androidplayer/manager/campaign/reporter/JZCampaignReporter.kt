package com.cyrira.androidplayer.manager.campaign.reporter

import appdata.LocalSettings
import com.cyrira.androidplayer.log.Logger
import com.cyrira.androidplayer.repo.account.AccountRepo
import com.cyrira.androidplayer.repo.campaign.CampaignRepo
import com.cyrira.androidplayer.utils.CoroutineUtil
import reporter.CampaignReporter

class JZCampaignReporter : CampaignReporter {

    companion object {
        private const val TAG = "JZCampaignReporter"
    }

    @Volatile
    private var reportingLpInfo = false

    override fun onReporterEvent(event: String?) {}

    override fun onFbInstallReferrer(fbInstallReferrer: String, enabledClearTime: Int) {}

    override fun reportInstallInfo(eventName: String?, isForce: Boolean) {
        // This blocks a second upload while one is in flight; the success, failure and onError
        // paths all clear it, a success only once it has marked the info as sent, so this check
        // comes before the already-sent one.
        if (reportingLpInfo) {
            Logger.error(TAG, "reportInstallInfo failed -> mLPInfoReporting is true")
            return
        }

        // isForce skips only the already-sent check; the in-flight check above and the registration
        // check below still apply.
        if (!isForce && LocalSettings.isLpInfoSent()) {
            Logger.error(TAG, "reportInstallInfo failed -> lpInfoSent is true")
            return
        }

        if (! AccountRepo.isRegistered()) {
            Logger.error(TAG, "reportInstallInfo failed -> not register account yet")
            return
        }

        // The flag is set before launching so that calls arriving before the coroutine runs are
        // rejected too.
        reportingLpInfo = true
        CoroutineUtil.launchSafely(
            name = "reportInstallInfo",
            block = {
                Logger.info(TAG, "reportInstallInfo")
                CampaignRepo.uploadInstallInfo()
                    .onSuccess {
                        Logger.info(TAG, "reportInstallInfo success")
                        // Only a successful upload marks the info as sent; a failure leaves it
                        // unset so a later call can retry.
                        LocalSettings.setLpInfoSent(true)
                        reportingLpInfo = false
                    }.onFailure {
                        Logger.info(TAG, "reportInstallInfo failed -> ${it.message}")
                        reportingLpInfo = false
                    }
            },
            onError = {
                Logger.info(TAG, "reportInstallInfo failed -> $it")
                reportingLpInfo = false
            }
        )
    }

    override fun isEnabled(): Boolean = true

    override fun name(): String = TAG
}
