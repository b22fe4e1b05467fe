/*
 * Drives the app's campaign attribution flow end to end under Robolectric against a stub server,
 * whose received reports are read back by kind. The routing activity signs in, gathers install
 * data from the attribution SDK, Meta's referrer provider and the clipboard, and uploads it. The
 * tests check that each report goes out once per install and that failed uploads log an event and
 * go out on a later start. A link reopen should send its web info once and keep the server's
 * answer. The SDK's startup report should carry the device fields and a verifier built from them.
 */
package com.cyrira.androidplayer.manager.campaign

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Build
import android.os.Looper
import callback.ReopenReportCallback
import com.cyrira.androidplayer.manager.campaign.provider.BaseCampaignProvider
import com.cyrira.androidplayer.manager.campaign.reporter.JZPullUpReporter
import com.cyrira.androidplayer.testing.TestBackend
import com.cyrira.androidplayer.testing.TestBackend.waitFor
import com.cyrira.androidplayer.ui.activity.RoutingActivity
import com.cyrira.androidplayer.utils.DeviceUtil
import com.dalnotor.wea.utils.LocalIdVerifierUtil
import com.google.gson.JsonParser
import config.ConfigManager
import dev.deeplink.sdk.AttributionSDK
import dev.deeplink.sdk.bean.UserInfo
import network.ApiManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import stubserver.StubServer
import java.time.Duration
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class CampaignReportingTest {

    /** The Facebook app's install referrer provider, as Meta's install referrer API reads it. */
    class MetaReferrerProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Answers any query with one row: a campaign JSON under install_referrer and 1 under
         * is_ct.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(arrayOf("install_referrer", "is_ct")).apply { addRow(arrayOf<Any>("""{"campaign":"SP102"}""", 1)) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /**
     * Read through a getter, so each test uses the application Robolectric built for it.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestBackend.start()
    }

    @After
    fun tearDown() {
        // ConfigManager holds static values, and resetting them stops one test's settings, such as
        // oldCampaignReportEnable, from leaking into the next.
        ConfigManager.update(null)
        server.stop()
    }

    /** Starts the launcher, which signs in and hands the campaign data to the reporters. */
    private fun launch(intent: Intent? = null) {
        // setup() runs create, start and resume. The launcher starting its next activity signals
        // that sign-in and routing have finished.
        val routing = Robolectric.buildActivity(RoutingActivity::class.java, intent).setup().get()
        waitFor { shadowOf(routing).nextStartedActivity != null }
    }

    private fun reports(kind: String) = server.campaignReports(kind)

    /**
     * Gives background work about 0.7 s (20 rounds of 10 ms looper time plus 25 ms real sleep) to
     * send anything it still would. A count taken afterwards can then show that nothing extra went
     * out.
     */
    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(25)
        }
    }

    @Test
    fun aFirstOpenSendsTheAfFbAndLpReportsOnceAndTheNextStartNone() {
        // Registers the fake provider under the authority the referrer reader queries, so an FB
        // referrer is found.
        Robolectric.setupContentProvider(MetaReferrerProvider::class.java, "com.facebook.katana.provider.InstallReferrerProvider")
        // The server is expected to match the show code SP101 in this text and answer with
        // shortPlayId 101.
        app.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("landing", "watch SP101"))

        launch()
        // These are the SDK's conversion data, the install referrer, the landing-page (clipboard)
        // report and the install info.
        val kinds = listOf("af", "installReferrer", "clipboard", "installInfo")
        waitFor { kinds.all { reports(it).isNotEmpty() } }
        // With no campaign attached, the conversion data is expected to say Organic.
        assertTrue(reports("af").single()["conversionData"].toString().contains("\"af_status\":\"Organic\""))
        assertEquals("FB", reports("installReferrer").single()["installReferrerSource"])
        assertEquals("""{"campaign":"SP102"}""", reports("installReferrer").single()["installReferrer"])
        val lp = reports("clipboard").single()
        assertEquals("GG", lp["installReferrerSource"])
        assertEquals("watch SP101", lp["clipboard"])
        // The server matched the landing page's show, which the LP report keeps.
        waitFor { BaseCampaignProvider.getCampaignData(CampaignType.UPLOAD_CAMPAIGN_INFO_RESULT) != null }
        assertTrue(BaseCampaignProvider.getCampaignData(CampaignType.UPLOAD_CAMPAIGN_INFO_RESULT)!!.contains("\"shortPlayId\":101"))
        assertEquals("watch SP101", reports("installInfo").single()["clipboard"])

        // The next start: the sources deliver again, nothing is sent again.
        CampaignProvider.start(app)
        // CampaignProvider.start runs the sources as a new process would, and settle then waits
        // long enough for a second send to show up in the counts.
        launch()
        settle()
        // The kind passed as message names the report kind whose count failed.
        kinds.forEach { assertEquals(it, 1, reports(it).size) }
    }

    @Test
    fun aFailedUploadLogsItsFailureAndGoesOutOnTheNextStart() {
        // Signs in before the base URL is broken, so only the uploads fail.
        TestBackend.signIn()
        // Nothing listens on port 1 on loopback, so the uploads fail to connect.
        ApiManager.setBaseUrl("http://127.0.0.1:1/")
        // Calls the signed-in hook directly, which starts the uploads without a launcher.
        CampaignProvider.onSignedIn(null)
        // Failure events show up in the log under the EventManager tag and are picked out by their
        // event name prefix.
        val failures = { ShadowLog.getLogsForTag("EventManager").map { it.msg }.filter { it.startsWith("campaign_info_report_failed_v2") } }
        // Two failures are expected: the AF conversion data with code 90000, and the upload
        // result.
        waitFor { failures().size == 2 }
        assertTrue(failures().any { it.contains("campaign=af_conversion_data") && it.contains("code=90000") })
        assertTrue(failures().any { it.contains("campaign=upload_campaign_info_result") })
        assertTrue(reports("af").isEmpty())

        // With the server back, a launch sends the held-back reports. The failure count staying at
        // 2 shows that the retry logged no new failure.
        ApiManager.setBaseUrl(server.baseUrl())
        launch()
        waitFor { reports("af").size == 1 && reports("clipboard").size == 1 }
        settle()
        assertEquals(2, failures().size)
    }

    @Test
    fun aReopenFromALinkReportsItsWebInfoOnceAndKeepsTheAnswer() {
        // Turns on the old report path, which produces the webInfo and info uploads checked below.
        ConfigManager.update(ConfigManager.Values(oldCampaignReportEnable = true))
        launch()
        val link = "https://landing.test/open?show=SP103"
        // A second launch with a VIEW intent is a reopen from a link, which is expected to be
        // reported with source WEB.
        launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)))

        val web = { reports("clipboard").filter { it["installReferrerSource"] == "WEB" } }
        waitFor { web().isNotEmpty() && reports("webInfo").isNotEmpty() }
        val prefs = app.getSharedPreferences("campaign_data", Context.MODE_PRIVATE)
        // AppReport in the campaign_data preferences holds the server's answer; shortsId 103 comes
        // from the link's SP103.
        waitFor { prefs.getString("AppReport", null) != null }
        settle()
        assertEquals(link, web().single()["installReferrer"])
        assertEquals("reopen", JsonParser.parseString(web().single()["conversionDataRoCommon"].toString()).asJsonObject["appOpenType"].asString)
        assertEquals("103", JsonParser.parseString(prefs.getString("AppReport", null)).asJsonObject["shortsId"].asString)
        // The old report of the app's API: one upload for the re-open's request id.
        assertEquals(link, reports("webInfo").single()["webInfo"])
        assertEquals(1, reports("info").size)
        // A store's install referrer, which this host has none of, is re-opened under its own name.
        JZPullUpReporter().reportGPInstallReferrer("gp-reopen", "utm_source=store")
        val reopens = { ShadowLog.getLogsForTag("EventManager").map { it.msg }.filter { it.startsWith("campaign_info_reopen_") } }
        // Waiting for the second info upload means the store referrer's reopen has reached the
        // server.
        waitFor { reports("info").size == 2 }
        settle()
        // The list is passed as the message, so a failing count shows every reopen event that was
        // logged.
        assertTrue(reopens().toString(), reopens().filter { it.contains("campaign=gp_install_referrer") }.size == 2)
        assertTrue(reopens().none { it.contains("campaign=upload_campaign_info_result") })
    }

    @Test
    fun theSdksStartupReportReachesTheServerWithTheFieldsItBuilt() {
        var answer: String? = null
        val deviceId = DeviceUtil.getDeviceId()
        // Calls the SDK directly with a fixed timestamp and test mode on. The callback records
        // either the server's data or the failure message, so waitFor ends in both cases.
        AttributionSDK.reportEvent(deviceId, "install-1", "event-1", 1_700_000_000_000, "purchase", UserInfo("100001"),
            isTestMode = true, reportAgain = false, listener = object : ReopenReportCallback {
                override fun onSuccess(data: String, shortsId: String) { answer = data }
                override fun onFailure(msg: String?) { answer = "failed: $msg" }
            })
        waitFor { answer != null }

        // A first report from this device is expected to come back marked firstReport true.
        assertTrue(answer!!, answer!!.contains("\"firstReport\":true"))
        assertEquals("event-1", JsonParser.parseString(reports("event").single()["event"].toString()).asJsonObject["eventId"].asString)
        val startup = reports("startup").single()
        // The localId sent is the device id passed through withChecksum.
        val localId = LocalIdVerifierUtil.withChecksum(deviceId)
        assertEquals(localId, startup["localId"])
        assertEquals(app.packageName, startup["appId"])
        assertEquals(app.packageName, startup["bundleId"])
        assertEquals(Build.VERSION.RELEASE, startup["systemVer"])
        assertEquals(Build.MODEL, startup["model"])
        assertEquals(TimeZone.getDefault().id, startup["timezone"])
        // verify must equal a verifier recomputed from the localId, launchId, reqId and clientTs
        // the server received. A field changed in transit, or built differently, breaks the match.
        assertEquals(LocalIdVerifierUtil.buildVerifier(localId, startup["launchId"] as String, startup["reqId"] as String,
            startup["clientTs"] as Long), startup["verify"])
    }
}
