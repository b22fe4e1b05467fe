/*
 * Posts the attribution SDK's reports to the configured server and hands each answer to a
 * ReopenReportCallback. Every public report method builds its params and goes through report.
 * report first calls reportStartup, so a protobuf startup report reaches the current server before
 * any JSON report, and then post sends the body and parses the STResult. reportStartup is
 * synchronized and records in startupServer the server that accepted it, so concurrent callers
 * wait and at most one startup report succeeds per server. Only reportEvent moves its work to
 * TaskExecutor; the other report methods block on the caller's thread.
 */
package attribution.report

import android.os.Build
import appinfo.AppInfo
import attribution.task.TaskExecutor
import callback.ReopenReportCallback
import com.dalnotor.wea.utils.LocalIdVerifierUtil
import com.google.gson.Gson
import com.google.gson.JsonParser
import config.SdkConfig
import dev.deeplink.feature.proto.STResult
import dev.deeplink.feature.proto.StartupReport
import dev.deeplink.sdk.bean.AfReportParams
import dev.deeplink.sdk.bean.ClipboardReportParams
import dev.deeplink.sdk.bean.CommonRequestParam
import dev.deeplink.sdk.bean.EventParams
import log.SdkLogger
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Sends the attribution SDK's reports to the server at `SdkConfig.apiConfig.serverUrl`: once a launch
 * and server, before the first report, the device's [StartupReport] (protobuf), then each report as the JSON of its
 * params. The server answers each with an [STResult]; code 200 carries the report's result as JSON,
 * with the show it matched under "shortsId".
 */
class AttributionReporter {

    /**
     * CODE_OK is checked against the code inside STResult, which is separate from the HTTP status
     * that post already requires to be 200.
     */
    companion object {
        private const val TAG = "AttributionReporter"
        private const val SDK_VERSION = "1.0"
        private const val PROTOCOL_VERSION = "1"
        private const val CODE_OK = 200
    }

    /**
     * Callers fill this list; within this class only clear touches it.
     */
    val ipList: MutableList<String> = CopyOnWriteArrayList()

    /** The events whose report has not been answered yet. */
    val reportingEventIds: MutableSet<String> = ConcurrentHashMap.newKeySet()

    private val gson = Gson()
    /**
     * There is one launch id per instance, shared by every startup report attempt and folded into
     * its verifier.
     */
    private val launchId = UUID.randomUUID().toString()

    /**
     * The field is volatile because updateDeviceId and reportStartup may run on different threads.
     * While it is empty, reportStartup uses the device id that the current report names.
     */
    @Volatile
    private var deviceId = ""

    /** The server that has this launch's startup report. */
    private var startupServer: String? = null

    /**
     * Only ipList is emptied; startupServer, deviceId and reportingEventIds stay as they are.
     */
    fun clear() {
        ipList.clear()
    }

    /** The device id that the startup report carries from now on, instead of the one a report names. */
    fun updateDeviceId(deviceId: String) {
        // The new id reaches only startup reports still to be sent. Once startupServer matches the
        // current server, no startup report goes out again.
        this.deviceId = deviceId
    }

    /**
     * This blocks on the network. An IOException from the startup report or from post reaches the
     * caller, and the listener then hears nothing.
     */
    fun reportAf(
        conversionData: String, appOpenType: String, installId: String, uid: String, gaid: String,
        customDeviceId: String, clientIp: String, packageSource: String, listener: ReopenReportCallback
    ) {
        val common = CommonRequestParam(appOpenType, installId, uid, gaid, customDeviceId, clientIp, packageSource)
        report("af", AfReportParams(conversionData, common, packageSource), customDeviceId, clientIp, listener)
    }

    fun reportClipboard(
        clipboard: String, installReferrerSource: String, installReferrer: String, appOpenType: String,
        installId: String, uid: String, gaid: String, customDeviceId: String, clientIp: String,
        packageSource: String, listener: ReopenReportCallback
    ) {
        val common = CommonRequestParam(appOpenType, installId, uid, gaid, customDeviceId, clientIp, packageSource)
        val params = ClipboardReportParams(clipboard, installReferrerSource, installReferrer, common, packageSource)
        report("clipboard", params, customDeviceId, clientIp, listener)
    }

    fun reportInstallReferrer(
        installReferrerSource: String, installReferrer: String, clickTime: Int, appOpenType: String,
        installId: String, uid: String, gaid: String, customDeviceId: String, clientIp: String,
        packageSource: String, listener: ReopenReportCallback
    ) {
        val common = CommonRequestParam(appOpenType, installId, uid, gaid, customDeviceId, clientIp, packageSource)
        // Unlike af and clipboard, this report is a map, so Gson writes these keys as given, with
        // the common params nested under "conversionDataRoCommon".
        val params = mapOf(
            "installReferrerSource" to installReferrerSource, "installReferrer" to installReferrer,
            "clickTime" to clickTime, "conversionDataRoCommon" to common, "installSource" to packageSource
        )
        report("installReferrer", params, customDeviceId, clientIp, listener)
    }

    /** Sends the event off the caller's thread; the event counts as reporting until it is answered. */
    fun reportEvent(params: EventParams, reportAgain: Boolean, listener: ReopenReportCallback?) {
        // The id is added before launching, so it counts as reporting from this call on. If two
        // reports share an event id they share one set entry, and the first to finish removes it.
        reportingEventIds.add(params.eventId)
        // A throw from the startup report or from post ends in onError, which passes the
        // exception's text to onFailure. A refused report reaches onFailure through report
        // instead.
        TaskExecutor.launch(
            name = "reportEvent(${params.eventId})",
            block = {
                try {
                    // Event reports pass an empty client ip, so a startup report first sent from
                    // here carries no ip.
                    report("event", mapOf("event" to params, "reportAgain" to reportAgain), params.deviceId, "", listener)
                } finally {
                    reportingEventIds.remove(params.eventId)
                }
            },
            onError = { listener?.onFailure(it.toString()) }
        )
    }

    /**
     * On a normal return the listener has heard exactly one of onFailure (non-200 code) or
     * onSuccess; exceptions pass through untouched.
     */
    private fun report(path: String, params: Any, deviceId: String, clientIp: String, listener: ReopenReportCallback?) {
        reportStartup(deviceId, clientIp)
        val result = post(path, gson.toJson(params).toByteArray(), "application/json")
        SdkLogger.info(TAG, "$path -> code(${result.code}) data(${result.data}) error(${result.errorMsg})")
        if (result.code != CODE_OK) {
            listener?.onFailure(result.errorMsg)
            return
        }
        // The value is null when data is not a JSON object, lacks the key, or cannot be read as a
        // string, and onSuccess then gets "". For example, {"shortsId":"42"} gives "42".
        val shortsId = runCatching { JsonParser.parseString(result.data).asJsonObject.get("shortsId").asString }.getOrNull()
        listener?.onSuccess(result.data, shortsId.orEmpty())
    }

    /** The launch's startup report, sent before its first report; a refused one is tried again with the next. */
    @Synchronized
    private fun reportStartup(deviceId: String, clientIp: String) {
        val server = SdkConfig.apiConfig.serverUrl
        // The check compares against the server in use now, so changing serverUrl makes the next
        // report send a fresh startup report there.
        if (startupServer == server) return
        // An id set through updateDeviceId wins; the report's own id is used only while that one
        // is empty.
        val localId = LocalIdVerifierUtil.withChecksum(this.deviceId.ifEmpty { deviceId })
        // reqId and clientTs are new on each attempt and enter the verifier together with localId
        // and launchId.
        val reqId = UUID.randomUUID().toString()
        val clientTs = System.currentTimeMillis()
        val report = StartupReport.newBuilder()
            .setLocalId(localId)
            .setSystem("android")
            .setSystemVer(Build.VERSION.RELEASE)
            .setModel(Build.MODEL)
            .setLanguage(AppInfo.getLocale())
            .setTimezone(AppInfo.getTimezone())
            .setIp(clientIp)
            .setAppId(SdkConfig.appId)
            .setSdkVer(SDK_VERSION)
            .setAppVer(AppInfo.getAppVersion())
            .setProtocolVer(PROTOCOL_VERSION)
            .setClientTs(clientTs)
            .setLaunchId(launchId)
            .setReqId(reqId)
            .setVerify(LocalIdVerifierUtil.buildVerifier(localId, launchId, reqId, clientTs))
            .setBundleId(SdkConfig.context?.packageName.orEmpty())
            .build()
        val result = post("startup", report.toByteArray(), "application/x-protobuf")
        // startupServer is set only after a 200 result. A refusal throws, so the waiting report is
        // not sent, and the next report tries the startup report again.
        if (result.code != CODE_OK) throw IOException("startup report refused -> ${result.errorMsg}")
        startupServer = server
    }

    /**
     * This throws IOException on connection failures or any non-200 HTTP status; only a 200 body
     * is parsed as a protobuf STResult.
     */
    private fun post(path: String, body: ByteArray, contentType: String): STResult {
        // Trailing slashes are cut first: a server url ending in "/api/" with path "af" gives
        // ".../api/attribution/af".
        val url = URL(SdkConfig.apiConfig.serverUrl.trimEnd('/') + "/attribution/" + path)
        val connection = url.openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            // The limits are 10 seconds to connect and 15 seconds to read.
            connection.connectTimeout = 10_000
            connection.readTimeout = 15_000
            connection.setRequestProperty("Content-Type", contentType)
            connection.outputStream.use { it.write(body) }
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("HTTP ${connection.responseCode} from $url")
            }
            return connection.inputStream.use { STResult.parseFrom(it) }
        } finally {
            // The connection is released after both success and failure.
            connection.disconnect()
        }
    }
}
