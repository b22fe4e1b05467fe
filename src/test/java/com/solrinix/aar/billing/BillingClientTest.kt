package com.solrinix.aar.billing

import android.app.Activity
import billing.BillingListener
import billing.ProductQuery
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.StandInPlayStore
import com.cyrira.androidplayer.testing.TestBackend.waitFor
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BillingClientTest {

    private val client = BillingClient()
    private val activity: Activity by lazy { Robolectric.buildActivity(Activity::class.java).get() }
    private var setupSuccess: Boolean? = null
    private var productDetails: List<ProductDetails>? = null
    private var skuDetails: List<SkuDetails>? = null
    private var purchased: Pair<String, List<Purchase>?>? = null
    private var error: Pair<BillingError, Int>? = null
    private var notAcknowledged: List<Purchase>? = null

    private val listener = object : BillingListener() {
        override fun onSetupFinished(success: Boolean) { setupSuccess = success }
        override fun onProductDetails(opId: String, errCode: Int, productDetails: List<ProductDetails>?) {
            this@BillingClientTest.productDetails = productDetails
        }
        override fun onSkuDetails(opId: String, errCode: Int, skuDetails: List<SkuDetails>?) {
            this@BillingClientTest.skuDetails = skuDetails
        }
        override fun onPurchased(opId: String, purchases: List<Purchase>?) { purchased = opId to purchases }
        override fun onError(opId: String, errType: BillingError, errCode: Int, errMsg: String?) { error = errType to errCode }
        override fun onExistNotAcknowledgedOrder(productType: String, purchases: List<Purchase>) { notAcknowledged = purchases }
    }

    @Before
    fun setUp() {
        StandInPlayStore.reset()
        client.setup(RuntimeEnvironment.getApplication(), true, false, "setup_0", null, listener)
        waitFor { setupSuccess != null }
        assertTrue(setupSuccess!! && client.isConnected())
    }

    @After
    fun tearDown() = StandInPlayStore.reset()

    private fun details(id: String): ProductDetails {
        productDetails = null
        client.queryProductDetails("q_1", listOf(ProductQuery(ProductType.INAPP, listOf(id))), false)
        waitFor { productDetails != null }
        return productDetails!!.single()
    }

    private fun buy(details: Any, accountId: String): List<Purchase>? {
        purchased = null
        error = null
        client.launchBillingFlow(activity, accountId, "user_7", "", details, "pay_2")
        waitFor { purchased != null || error != null }
        return purchased?.second
    }

    private fun notAcknowledged(): List<Purchase> {
        var orders: List<Purchase>? = null
        client.queryNotAcknowledgedOrder(ProductType.INAPP) { orders = it }
        waitFor { orders != null }
        return orders!!
    }

    @Test
    fun catalogueDetailsAndAnUnpaidPurchase() {
        client.queryProductDetails("q_1", listOf(ProductQuery(ProductType.INAPP, listOf("coins_499", "no_such_sku"))), false)
        waitFor { productDetails != null }
        val offer = productDetails!!.single().oneTimePurchaseOfferDetails!!
        assertEquals(listOf("coins_499", "$4.99", 4_990_000L, "USD"),
            listOf(productDetails!![0].productId, offer.formattedPrice, offer.priceAmountMicros, offer.priceCurrencyCode))

        client.queryProductDetails("q_2", listOf(ProductQuery(ProductType.INAPP, listOf("batch_unlock_3"))), true)
        waitFor { skuDetails != null }
        assertEquals("$0.99", skuDetails!!.single().price)

        // Nobody pays here: the purchase stays pending, so nothing may credit it.
        val pending = buy(productDetails!![0], "[0, sku_main_499, cfg_main, 0, 4.99]")!!.single()
        assertEquals("pay_2", purchased!!.first)
        assertEquals(Purchase.PurchaseState.PENDING, pending.purchaseState)
        assertTrue(notAcknowledged().isEmpty())
    }

    @Test
    fun aPaidPurchaseIsOwnedUntilConsumed() {
        StandInPlayStore.setPaid(true)
        val accountId = "[1, sku_099, cfg_normal, 0, 0.99]"
        val first = buy(details("coins_099"), accountId)!!.single()
        assertEquals(Purchase.PurchaseState.PURCHASED, first.purchaseState)
        assertEquals(accountId, first.accountIdentifiers!!.obfuscatedAccountId)
        assertEquals("user_7", first.accountIdentifiers!!.obfuscatedProfileId)
        assertEquals(first.purchaseToken, JSONObject(first.originalJson).getString("purchaseToken"))

        buy(details("coins_099"), accountId)
        assertEquals(BillingError.PURCHASE_FAILED to BillingResponseCode.ITEM_ALREADY_OWNED, error)

        val second = buy(details("coins_199"), accountId)!!.single()
        assertNotEquals(first.purchaseToken, second.purchaseToken)
        assertNotEquals(first.orderId, second.orderId)
        client.checkNotAcknowledgedOrder(ProductType.INAPP)
        waitFor { notAcknowledged != null }
        assertEquals(setOf(first.purchaseToken, second.purchaseToken), notAcknowledged!!.map { it.purchaseToken }.toSet())

        var consumed = false
        client.consume(ProductType.INAPP, first.purchaseToken) { consumed = true }
        waitFor { consumed }
        assertEquals(listOf(second.purchaseToken), notAcknowledged().map { it.purchaseToken })
    }
}
