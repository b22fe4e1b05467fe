package com.cyrira.androidplayer.manager.campaign

import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import app.Application
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.cyrira.androidplayer.R
import com.cyrira.androidplayer.cache.PersistentCacheManager
import com.cyrira.androidplayer.log.Logger
import com.cyrira.androidplayer.manager.campaign.provider.BaseCampaignProvider
import com.cyrira.androidplayer.manager.campaign.reporter.JZCampaignReporter
import com.cyrira.androidplayer.manager.campaign.reporter.JZPullUpReporter
import json.JsonUtil
import java.util.UUID

/**
 * The campaign data sources: the Play install referrer, the Meta install referrer, the AppsFlyer
 * conversion data and the clipboard. What each delivers is kept in [BaseCampaignProvider] and handed to
 * the reporters: the first-open reports (CampaignReporterV2 through the attribution SDK, the install
 * reporters through the app's API) go out once the account is registered, each only until it has gone
 * through; a launch that web info opened is a re-open, reported by the pull-ups and, while the old
 * campaign report is on, by the pull-up reporter of the app's API.
 */
object CampaignProvider {

    private const val TAG = "CampaignProvider"
    private const val META_REFERRER_AUTHORITY = "com.facebook.katana.provider.InstallReferrerProvider"

    private val installReporters: List<reporter.CampaignReporter> = listOf(JZCampaignReporter())
    private val pullUpReporter: campaign.CampaignReporter = JZPullUpReporter()

    /** The Meta referrer's is_ct: 1 for an install after a click, 0 after a view. */
    @Volatile
    private var metaClickThrough = 0

    /** The Application's start-up: the sources that deliver by themselves. */
    fun start(context: Context) {
        fetch(CampaignType.GP_INSTALL_REFERRER)
        if (!PersistentCacheManager.isAfEnabled) return
        val listener = AppsFlyerConversionListener { deliver(CampaignType.AF_CONVERSION_DATA, JsonUtil.toJson(it)) }
        AppsFlyerLib.getInstance().init(context.getString(R.string.appsflyer_dev_key), listener, context).start(context)
    }

    /** Reads the source of [type]: the clipboard and the Meta referrer at once, the Play referrer when the store answers. */
    fun fetch(type: CampaignType) {
        val context = Application.getContext()
        when (type) {
            CampaignType.CLIPBOARD -> {
                val clip = context.getSystemService(ClipboardManager::class.java)?.primaryClip
                val text = clip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(context)?.toString()
                BaseCampaignProvider.add(type, text.orEmpty())
            }
            CampaignType.GP_INSTALL_REFERRER -> {
                val client = InstallReferrerClient.newBuilder(context).build()
                client.startConnection(object : InstallReferrerStateListener {
                    override fun onInstallReferrerSetupFinished(responseCode: Int) {
                        val referrer = if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) null
                        else runCatching { client.installReferrer.installReferrer }.getOrNull()
                        Logger.i(TAG, "install referrer -> code($responseCode) referrer($referrer)")
                        client.endConnection()
                        // Without the store's answer the install counts as one without a referrer.
                        deliver(type, referrer.orEmpty())
                    }

                    override fun onInstallReferrerServiceDisconnected() {}
                })
            }
            CampaignType.META_INSTALL_REFERRER -> {
                val uri = Uri.parse("content://$META_REFERRER_AUTHORITY/${context.getString(R.string.facebook_app_id)}")
                runCatching {
                    context.contentResolver.query(uri, arrayOf("install_referrer", "is_ct"), null, null, null)?.use {
                        if (!it.moveToFirst()) return@use null
                        metaClickThrough = it.getInt(1)
                        it.getString(0)
                    }
                }.onFailure { Logger.e(TAG, "meta install referrer -> $it") }.getOrNull()?.let { deliver(type, it) }
            }
            else -> Unit
        }
    }

    /**
     * After the sign-in of a launch: the first-open data that has come in goes to the reporters, and
     * the web info that opened the app (a link's address) is reported as a re-open.
     */
    fun onSignedIn(webInfo: String?) {
        fetch(CampaignType.META_INSTALL_REFERRER)
        report(CampaignType.AF_CONVERSION_DATA)
        report(CampaignType.GP_INSTALL_REFERRER)
        if (!webInfo.isNullOrEmpty()) pullUp(webInfo)
    }

    private fun deliver(type: CampaignType, data: String) {
        if (BaseCampaignProvider.add(type, data)) report(type)
    }

    private fun report(type: CampaignType) {
        val data = BaseCampaignProvider.getCampaignData(type) ?: return
        val reporters = installReporters.filter { it.isEnabled() }
        when (type) {
            CampaignType.AF_CONVERSION_DATA -> CampaignReporterV2.reportAFInfo(data)
            CampaignType.META_INSTALL_REFERRER -> {
                CampaignReporterV2.reportFBInfo(data, metaClickThrough)
                reporters.forEach { it.onFbInstallReferrer(data, metaClickThrough) }
            }
            CampaignType.GP_INSTALL_REFERRER -> {
                CampaignReporterV2.reportLPInfo(data)
                reporters.forEach { it.reportInstallInfo(type.value, false) }
            }
            else -> Unit
        }
    }

    private fun pullUp(webInfo: String) {
        CampaignPullUp.launchAllPullUp(webInfo)
        if (!pullUpReporter.isOldCampaignReportEnabled()) return
        val context = Application.getContext()
        val installTime = context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
        val requestId = UUID.randomUUID().toString()
        val data = BaseCampaignProvider::getCampaignData
        pullUpReporter.reportWebInfo(requestId, webInfo)
        pullUpReporter.reportGPInstallReferrer(requestId, data(CampaignType.GP_INSTALL_REFERRER))
        pullUpReporter.reportAFInfo(requestId, data(CampaignType.AF_CONVERSION_DATA))
        pullUpReporter.reportMetaInstallReferrer(requestId, data(CampaignType.META_INSTALL_REFERRER), (installTime / 1000).toInt())
    }
}
