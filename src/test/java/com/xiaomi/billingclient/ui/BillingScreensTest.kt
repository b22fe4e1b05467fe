/*
 * Opens the billing activities with an intent that carries a `ResultReceiver` under
 * `PaymentUtils.RESULT_RECEIVER`, and records the code and "purchase" string each screen sends
 * back. The tests cover the proxy with no payment app installed, the payment web page with its
 * order data and back-press cancel, and the extra page of type 1, which confirms on back and
 * returns through `setResult`. Controllers are destroyed in the tests themselves, or through
 * `opened` in `tearDown` when a test leaves its screen open.
 */
package com.xiaomi.billingclient.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.ResultReceiver
import android.view.KeyEvent
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import util.PaymentUtils

@RunWith(RobolectricTestRunner::class)
class BillingScreensTest {

    /**
     * An asset URL; the third test also loads it as the extra page.
     */
    private val page = "file:///android_asset/iap/payment.html"
    private val payInfo = """{"sku":"coins_499","price":"4.99"}"""

    /** The results that the screens hand their caller: code and purchase. */
    private val results = mutableListOf<Pair<Int, String?>>()
    /**
     * Only tests that leave a screen alive add its controller here.
     */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
    }

    private fun <T : Activity> open(type: Class<T>, vararg extras: Pair<String, String>): ActivityController<T> {
        val intent = Intent(RuntimeEnvironment.getApplication(), type)
        // With a null handler, `ResultReceiver` calls `onReceiveResult` on the sender's thread, so
        // results are in the list as soon as the screen sends them.
        intent.putExtra(PaymentUtils.RESULT_RECEIVER, object : ResultReceiver(null) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                // A result sent without a bundle is recorded with a null purchase.
                results += resultCode to resultData?.getString("purchase")
            }
        })
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(type, intent).setup()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun withoutAPaymentAppTheProxyEndsWithTheAbnormalExitResult() {
        // With this set, Robolectric throws for intents that no activity resolves, so no payment
        // app can be found.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val screen = open(
            ProxyBillingActivity::class.java,
            "packageName" to "com.cyrira.androidplayer", "payInfo" to payInfo, "skuType" to "inapp"
        )
        assertTrue(screen.get().isFinishing)
        screen.pause().stop().destroy()
        // Code 9, sent with no bundle.
        assertEquals(listOf(9 to null), results)
    }

    @Test
    fun thePaymentPageShowsTheOrderAndBackCancelsItOnce() {
        val screen = open(ClientPaymentWebActivity::class.java, "payInfo" to payInfo)
        val activity = screen.get()
        val web = shadowOf(activity.webView)
        assertEquals(page, web.lastLoadedUrl)
        // Opening the asset fails the test if the page is not packaged.
        activity.assets.open("iap/payment.html").close()
        // Robolectric's WebView does not load pages, so the page-finished callback is invoked by
        // hand.
        web.webViewClient.onPageFinished(activity.webView, page)
        // `JSONObject.quote` turns the pay-info JSON into one string literal, so the page receives
        // it as a string and not as an object.
        assertEquals("window.setPayInfo(${JSONObject.quote(payInfo)})", web.lastEvaluatedJavascript)

        // Two quick presses: the caller still gets one result.
        repeat(2) { activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)) }
        idle()
        assertTrue(activity.isFinishing)
        screen.pause().stop().destroy()
        // The purchase is an empty string, not null, so this result does carry a bundle.
        assertEquals(listOf(3 to ""), results)
    }

    @Test
    fun theExtraPageOfType1AsksOnBackAndThenReturnsItsResult() {
        // Added to `opened` so that `tearDown` destroys it.
        val screen = open(ClientExtraWebActivity::class.java, "url" to page, "type" to "1").also { opened += it }
        val activity = screen.get()
        assertEquals(page, shadowOf(activity.webView).lastLoadedUrl)

        activity.backButton.performClick()
        var dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Leave this page?", shadowOf(dialog).title)
        // The negative button keeps the page open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(activity.isFinishing)

        activity.backButton.performClick()
        dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
        // This screen returns 300 and the type extra through `setResult`, read from the shadow,
        // and not through the receiver.
        assertEquals(300, shadowOf(activity).resultCode)
        assertEquals("1", shadowOf(activity).resultIntent.getStringExtra("type"))
    }
}
