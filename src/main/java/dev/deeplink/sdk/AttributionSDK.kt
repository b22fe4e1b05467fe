/*
 * Acts as a single entry point for attribution reporting. init checks the appId and server URL,
 * stores them in SdkConfig and marks the SDK ready. Each report method fails through its callback
 * until that has happened. Conversion, clipboard and install-referrer reports run inside
 * TaskExecutor jobs, and their errors are routed to the listener. Events go straight to the
 * reporter along with a block of device details. A single lazily built AttributionReporter holds
 * the state shared by every call: the IP whitelist and the event ids currently being reported.
 */
package dev.deeplink.sdk

import android.content.Context
import android.os.Build
import appinfo.AppInfo
import attribution.report.AttributionReporter
import attribution.task.TaskExecutor
import callback.ReopenReportCallback
import config.ApiConfig
import config.LogConfig
import config.SdkConfig
import dev.deeplink.sdk.bean.EventParams
import dev.deeplink.sdk.bean.Order
import dev.deeplink.sdk.bean.RequestExt2
import dev.deeplink.sdk.bean.UserInfo
import log.SdkLogger

object AttributionSDK {

    /**
     * The reporter is built the first time any member touches it, which can happen before init,
     * for example through addWhitelistIp.
     */
    private val reporterLazy = lazy { AttributionReporter() }
    private val reporter get() = reporterLazy.value

    /**
     * Becomes true only after both checks in init pass. Nothing here sets it back, and clear does
     * not touch it.
     */
    private var initialized = false

    fun isInitialized(): Boolean = initialized

    fun init(
        context: Context,
        appId: String,
        apiConfig: ApiConfig,
        logConfig: LogConfig?,
    ) {
        // A second call is ignored, so the first appId, server URL and log settings stay in
        // effect.
        if (initialized) return
        var msg = "invalid appId($appId)"
        // An empty appId is logged through the caller's logger if one was given, otherwise through
        // SdkLogger. init then returns without throwing, and later reports fail with the "call
        // AttributionSDK.init first" message.
        if (appId.isEmpty()) {
            val customLogger = logConfig?.logger
            if (customLogger != null) {
                customLogger.log("AttributionSDK", msg)
            } else {
                SdkLogger.error("AttributionSDK", msg)
            }
            return
        }
        msg = "invalid serverUrl(${apiConfig.serverUrl})"
        if (apiConfig.serverUrl.isEmpty()) {
            val customLogger = logConfig?.logger
            if (customLogger != null) {
                customLogger.log("AttributionSDK", msg)
            } else {
                SdkLogger.error("AttributionSDK", msg)
            }
            return
        }
        // Set before the configuration is stored, once both checks have passed.
        initialized = true

        // config
        SdkConfig.context = context
        SdkConfig.appId = appId
        SdkConfig.apiConfig = apiConfig
        // log config
        logConfig?.let {
            SdkConfig.logConfig = it
            it.logger?.let { logger -> SdkLogger.setLogger(logger) }
        }
        msg = "init -> appId($appId) serverUrl(${apiConfig.serverUrl}) " +
                "logLevel(${logConfig?.logLevel ?: 2})"
        SdkLogger.info("AttributionSDK", msg)
    }

    /**
     * Skips duplicates, so adding the same IP twice leaves a single entry.
     */
    fun addWhitelistIp(ip: String) {
        if (!reporter.ipList.contains(ip)) {
            reporter.ipList.add(ip)
        }
    }

    /**
     * Hands back the reporter's own list object rather than a copy.
     */
    fun getIpList(): List<String> {
        return reporter.ipList
    }

    fun clear() {
        reporter.clear()
    }

    fun reportConversionData(
        packageSource: String,
        appOpenType: String,
        installId: String,
        gaid: String,
        customDeviceId: String,
        uid: String,
        clientIp: String,
        conversionData: String,
        listener: ReopenReportCallback
    ) {
        // msg stays empty unless a precondition fails. A failure is sent to the listener and
        // logged, and no task is launched.
        var msg = ""
        if (!isInitialized()) {
            msg = "call AttributionSDK.init first"
        }
        if (msg.isNotEmpty()) {
            listener.onFailure(msg)
            SdkLogger.error("AttributionReporter", msg)
            return
        }
        // A failure inside the launched block is reported to the same listener as the error's
        // string form.
        TaskExecutor.launch(
            name = "reportAf",
            block = {
                reporter.reportAf(
                    conversionData,
                    appOpenType,
                    installId,
                    uid,
                    gaid,
                    customDeviceId,
                    clientIp,
                    packageSource,
                    listener
                )
            },
            onError = { listener.onFailure(it.toString()) }
        )
    }

    /**
     * Has no init check and no error callback, so an uninitialized SDK still launches this task.
     */
    fun notifyDeviceId(deviceId: String) {
        TaskExecutor.launch(
            name = "notifyDeviceId",
            block = { reporter.updateDeviceId(deviceId) }
        )
    }

    fun reportClipboardData(
        packageSource: String,
        appOpenType: String,
        installId: String,
        gaid: String,
        customDeviceId: String,
        uid: String,
        clientIp: String,
        clipboard: String,
        installReferrerSource: String,
        installReferrer: String,
        listener: ReopenReportCallback
    ) {
        var msg = ""
        if (!isInitialized()) {
            msg = "call AttributionSDK.init first"
        }
        if (msg.isNotEmpty()) {
            listener.onFailure(msg)
            SdkLogger.error("AttributionReporter", msg)
            return
        }
        TaskExecutor.launch(
            name = "reportClipboard",
            block = {
                reporter.reportClipboard(
                    clipboard,
                    installReferrerSource,
                    installReferrer,
                    appOpenType,
                    installId,
                    uid,
                    gaid,
                    customDeviceId,
                    clientIp,
                    packageSource,
                    listener
                )
            },
            onError = { listener.onFailure(it.toString()) }
        )
    }

    fun reportInstallReferrerData(
        packageSource: String,
        appOpenType: String,
        installId: String,
        gaid: String,
        customDeviceId: String,
        uid: String,
        clientIp: String,
        installReferrerSource: String,
        installReferrer: String,
        clickTime: Int,
        listener: ReopenReportCallback
    ) {
        var msg = ""
        if (!isInitialized()) {
            msg = "call AttributionSDK.init first"
        }
        if (msg.isNotEmpty()) {
            listener.onFailure(msg)
            SdkLogger.error("AttributionReporter", msg)
            return
        }
        // The task name carries the referrer source, which tells apart launches made for different
        // sources.
        TaskExecutor.launch(
            name = "reportInstallReferrer($installReferrerSource)",
            block = {
                reporter.reportInstallReferrer(
                    installReferrerSource,
                    installReferrer,
                    clickTime,
                    appOpenType,
                    installId,
                    uid,
                    gaid,
                    customDeviceId,
                    clientIp,
                    packageSource,
                    listener
                )
            },
            onError = { listener.onFailure(it.toString()) }
        )
    }

    fun reportEvent(
        deviceId: String,
        installId: String,
        eventId: String,
        timestamp: Long,
        eventType: String,
        info: UserInfo?,
        order: Order? = null,
        isTestMode: Boolean,
        reportAgain: Boolean,
        listener: ReopenReportCallback? = null
    ) {
        var msg = ""
        if (!isInitialized()) {
            msg = "call AttributionSDK.init first"
        } else if (reporter.reportingEventIds.contains(eventId)) {
            msg = "eventId($eventId) is in reporting"
        }
        if (msg.isNotEmpty()) {
            listener?.onFailure(msg)
            SdkLogger.error("AttributionReporter", msg)
            return
        }

        // Unlike the other reports, this is not wrapped in TaskExecutor and is handed to the
        // reporter on the caller's thread.
        // Device context sent with every event: app version, platform, locale, OS release and
        // timezone.
        val extend = RequestExt2().apply {
            this.setAppVersion(AppInfo.getAppVersion())
            this.setPlatform("android")
            this.setLocale(AppInfo.getLocale())
            this.setOsVersion(Build.VERSION.RELEASE)
            this.setTimezone(AppInfo.getTimezone())
        }
        // reportAgain and the listener are passed beside EventParams, not inside it.
        reporter.reportEvent(
            EventParams(
                deviceId,
                installId,
                eventId,
                timestamp, eventType,
                info = info,
                order = order,
                ext2 = extend,
                isTestMode = isTestMode
            ),
            reportAgain,
            listener
        )
    }
}
