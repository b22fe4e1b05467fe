/*
 * Checks how PayManager's billing connection copes with StandInPlayStore dropping out, plus its
 * original-price arithmetic. A recording PayListener sets fields that TestBackend.waitFor polls
 * while it runs the main looper. Each connection test first connects under a listener key and
 * waits until the callback and PayManager.isBillingConnected both agree. It then calls
 * StandInPlayStore.disconnect() and checks that a query, or a new connect, made while disconnected
 * is still answered. Each listener is removed by the same key it was connected with.
 */
package com.cyrira.androidplayer.manager.pay

import billing.ProductQuery
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.StandInPlayStore
import com.cyrira.androidplayer.testing.TestBackend.waitFor
import com.solrinix.aar.billing.BillingError
import listener.PayListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PayManagerTest {

    /**
     * Set only by onConnected; the second test resets it before its own connect, so the true left
     * by the first connect cannot satisfy the later wait.
     */
    private var connected = false
    /**
     * Stays null until onDetailsLoaded fires, and the replay test waits on exactly that; the items
     * arrive as Any and are cast back to ProductDetails in the assertion.
     */
    private var details: List<Any>? = null

    private val listener = object : PayListener {
        override fun onConnected() {
            connected = true
        }

        override fun onError(errType: BillingError, errCode: Int, errMsg: String?) {
        }

        override fun onDetailsLoaded(details: List<Any>?) {
            this@PayManagerTest.details = details
        }

        override fun onPurchaseSuccess(orderId: String, gpSkuId: String, currencyCode: String, price: String) {
        }

        override fun onExchangeFailed(gpSkuId: String, errMsg: String?) {
        }
    }

    @Test
    fun aQueryMadeWhileDisconnectedIsReplayedOnceBillingConnectsAgain() {
        PayManager.connect(true, "paytest_0", "paytest", listener)
        waitFor { connected && PayManager.isBillingConnected }

        StandInPlayStore.disconnect()
        waitFor { !PayManager.isBillingConnected }
        // This query is issued only after isBillingConnected reads false, so it is made while
        // disconnected and can only be answered after PayManager connects again.
        PayManager.querySkuDetails("paytest_1", listOf(ProductQuery("inapp", listOf("coins_499"))))
        waitFor { details != null }
        // The answer must hold the one requested product; a query that is dropped instead of held
        // times out in the waitFor above.
        assertEquals(listOf("coins_499"), details!!.map { (it as ProductDetails).productId })
        PayManager.removePayListener("paytest")
    }

    @Test
    fun aConnectWhileTheStoreIsGoneIsAnsweredWhenTheReconnectEnds() {
        PayManager.connect(true, "paytest_0", "paytest", listener)
        waitFor { connected && PayManager.isBillingConnected }
        // The first listener is gone before the disconnect, so only the sheet's connect below can
        // set connected again.
        PayManager.removePayListener("paytest")
        StandInPlayStore.disconnect()
        waitFor { !PayManager.isBillingConnected }

        // A new sheet connects while the store is gone.
        connected = false
        // This connect starts while the store is still gone, and it must be answered once billing
        // is back.
        PayManager.connect(false, "sheet_0", "sheet", listener)
        waitFor { connected && PayManager.isBillingConnected }
        PayManager.removePayListener("sheet")
    }

    @Test
    fun theOriginalPriceKeepsTheStoresCurrencySymbol() {
        // 9_990_000 micros is 9.99, and 9.99 / 0.5 = 19.98; the "$" prefix of the store text is
        // kept.
        assertEquals("$19.98", PayManager.tryGetOriginalPrice(9_990_000, 0.5f, "$9.99"))
        // 4.00 / 0.8 = 5.00, and the multi-character prefix "US$" is kept whole.
        assertEquals("US$5.00", PayManager.tryGetOriginalPrice(4_000_000, 0.8f, "US$4.00"))
        // A price text with no number in it gives an empty result rather than a guessed price.
        assertEquals("", PayManager.tryGetOriginalPrice(4_990_000, 0.5f, "free"))
    }
}
