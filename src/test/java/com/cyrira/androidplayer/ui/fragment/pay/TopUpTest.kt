/*
 * Robolectric tests of the TopUpFragment inside TopUpActivity, run against a StubServer and
 * StandInPlayStore, both of which are reset in setUp and tearDown. open builds the activity and
 * waits until every sku listed in prices shows its catalogue price, so no tap happens before the
 * rows are bound. The helpers read the coin and gift balance texts, fetch the server's coins and
 * bonus in the same string-pair shape, click a sku's row, press restore and collect text from a
 * view tree. The tests cover the listing and back press, unpaid and paid purchases, the
 * network-error page and its retry, the time-limited offer, and restoring a purchase made outside
 * the app.
 */
package com.cyrira.androidplayer.ui.fragment.pay

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.StandInPlayStore
import com.cyrira.androidplayer.bean.pay.AvailableExpansionSku
import com.cyrira.androidplayer.cache.PersistentCacheManager
import com.cyrira.androidplayer.manager.account.AccountManager
import com.cyrira.androidplayer.testing.TestBackend
import com.cyrira.androidplayer.testing.TestBackend.waitFor
import com.cyrira.androidplayer.ui.activity.pay.TopUpActivity
import com.solrinix.aar.pagestate.StateViewGroup
import live.shorttv.apps.R
import network.ApiManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TopUpTest {

    private lateinit var server: StubServer
    /**
     * This is set only by tests that open the screen, so tearDown checks isInitialized before it
     * drives the activity through pause, stop and destroy.
     */
    private lateinit var screen: ActivityController<TopUpActivity>
    /**
     * A getter, so each use asks ApiManager afresh and picks up any base URL set by
     * ApiManager.setBaseUrl.
     */
    private val api get() = ApiManager.getApiService()

    /** The server's skus by Play product id, with the billing catalogue's prices. */
    private val prices = mapOf(
        "coins_499" to "$4.99", "coins_099" to "$0.99", "coins_199" to "$1.99",
        "coins_999" to "$9.99", "coins_1999" to "$19.99"
    )

    @Before
    fun setUp() {
        StandInPlayStore.reset()
        server = TestBackend.start()
        TestBackend.signIn()
    }

    @After
    fun tearDown() {
        if (::screen.isInitialized) screen.pause().stop().destroy()
        StandInPlayStore.reset()
        server.stop()
    }

    /** Opens the top-up screen and waits until its skus carry their store prices. */
    private fun open(): TopUpFragment {
        screen = Robolectric.buildActivity(TopUpActivity::class.java).setup()
        val page = screen.get().supportFragmentManager.fragments.single() as TopUpFragment
        // Only skus whose id is a key of prices are kept, and the resulting map must equal prices
        // exactly. A missing sku or a wrong price keeps the wait going, while skus outside prices
        // are ignored.
        waitFor { page.coinAdapter!!.getData().filter { it.gpSkuId in prices }.associate { it.gpSkuId to it.priceText } == prices }
        return page
    }

    /**
     * Returns the pair of coin text and gift text, in the same shape as serverBalances, so the two
     * compare directly.
     */
    private fun TopUpFragment.balances() = binding.coinBalanceText.text.toString() to binding.giftBalanceText.text.toString()

    private fun serverBalances() = api.getUserInfo().blockingFirst().data!!.let { "${it.coins}" to "${it.bonus}" }

    private fun TopUpFragment.tapSku(gpSkuId: String) {
        val list = recyclerView!!
        // Only rows that are currently laid out are searched, and single throws unless exactly one
        // of them holds the id, so the sku must be on screen.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .single { list.getChildAdapterPosition(it).let { p -> coinAdapter!!.getItem(p)?.gpSkuId == gpSkuId } }
        row.performClick()
    }

    private fun TopUpFragment.restore() = requireView().findViewById<View>(R.id.toolbar_menu_tv).performClick()

    /**
     * Walks the tree depth-first: a TextView contributes its text, and any other leaf contributes
     * nothing.
     */
    private fun View.texts(): List<String> =
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() }
        else listOfNotNull((this as? TextView)?.text?.toString())

    /**
     * Advances the main looper's clock by the given seconds and runs every task posted to come due
     * in that time.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun topUpListsTheServersSkusWithTheCataloguesPricesAndTheAccountsBalancesAndBackLeaves() {
        // The server spends 20 of the 30 bonus; the page shows what the server holds.
        api.unlockEpisodeByCoin(1003, false).blockingFirst()
        val page = open()
        waitFor { page.balances() == "0" to "10" }
        val shown = page.recyclerView!!.texts()
        // Each catalogue price must appear exactly once among the list's texts; the price itself
        // is passed as the failure message.
        prices.values.forEach { assertEquals(it, 1, shown.count { text -> text == it }) }

        screen.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.get().isFinishing)
    }

    @Test
    fun anUnpaidPurchaseCreditsNothingAndAPaidOneIsCreditedOnceAndShown() {
        val page = open()
        page.tapSku("coins_499")
        // After two idle seconds, the unpaid purchase must have left 0 coins and 30 bonus both on
        // the server and on screen.
        idle(2)
        assertEquals("0" to "30", serverBalances())
        assertEquals("0" to "30", page.balances())

        // With setPaid(true), the same tap is expected to credit 500 coins and raise the bonus
        // from 30 to 180. The later idle and server check confirm the credit was applied once.
        StandInPlayStore.setPaid(true)
        page.tapSku("coins_499")
        waitFor { page.balances() == "500" to "180" }
        assertEquals(screen.get().getString(R.string.top_up_fragment_recharge_success), ShadowToast.getTextOfLatestToast())
        idle(2)
        assertEquals("500" to "180", serverBalances())
    }

    @Test
    fun withTheBackendDownThePageShowsTheNetworkErrorAndATapOnItLoadsAgain() {
        // A loopback address on port 1 is expected to refuse connections, so the page's first load
        // fails.
        ApiManager.setBaseUrl("http://127.0.0.1:1/")
        screen = Robolectric.buildActivity(TopUpActivity::class.java).setup()
        val page = screen.get().supportFragmentManager.fragments.single() as TopUpFragment
        // The StateViewGroup is looked for only among the fragment root's direct children, and
        // single requires exactly one.
        val state = (page.requireView() as ViewGroup).let { v -> (0 until v.childCount).map { v.getChildAt(it) } }
            .filterIsInstance<StateViewGroup>().single()
        val error = screen.get().getString(R.string.common_network_error)
        waitFor { state.getMessage() == error }

        ApiManager.setBaseUrl(server.baseUrl())
        (0 until state.childCount).map { state.getChildAt(it) }.single { (it as? TextView)?.text == error }.performClick()
        waitFor { page.coinAdapter!!.getData().any { it.gpSkuId == "coins_499" } }
        // After a successful reload, the state view is expected to carry no message.
        assertNull(state.getMessage())
    }

    @Test
    fun theTimeLimitedOfferCreditsTheCoinsAndBonusItsRowShows() {
        // The player keeps the retain sku as the time-limited offer once it has offered it.
        val offer = api.getCoinSkuList().blockingFirst().data!!.retainSkuInfoResponses!!
        // The offer is cached for the signed-in user and expires one minute from now.
        PersistentCacheManager.setAvailableExpansionSku(AccountManager.getUserId(), AvailableExpansionSku(offer, System.currentTimeMillis() + 60_000, 0))
        val page = open()
        val row = page.coinAdapter!!.getData().single { it.gpSkuId == offer.gpSkuId }
        // The test waits for the row's store details before paying, and holds the row object to
        // read its units afterwards.
        waitFor { row.skuDetails != null }
        StandInPlayStore.setPaid(true)

        page.tapSku(offer.gpSkuId)
        // Expected coins are the row's coinsUnit, and expected bonus is the starting 30 plus
        // giveCoinsUnit; for example, a giveCoinsUnit of 50 would give the bonus text "80".
        waitFor { page.balances() == "${row.coinsUnit}" to "${30 + row.giveCoinsUnit}" }
        assertEquals(page.balances(), serverBalances())
    }

    @Test
    fun restoreSaysWhenNoOrderIsLostAndCreditsAnUnseenPurchaseOnce() {
        val page = open()
        val notFound = screen.get().getString(R.string.top_up_fragment_not_find_lost_order_tip)
        page.restore()
        waitFor { ShadowToast.getTextOfLatestToast() == notFound }

        // A paid purchase that the app never heard of, made on Play directly.
        StandInPlayStore.setPaid(true)
        var bought = false
        // A second BillingClient, separate from the page's, makes the purchase; its listener sets
        // bought whenever the purchases list is non-null.
        val play = BillingClient.newBuilder(screen.get()).enablePendingPurchases()
            .setListener { _, purchases -> bought = purchases != null }.build()
        play.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // Reuses the ProductDetails the page already loaded for coins_199.
                val details = page.coinAdapter!!.getData().first { it.gpSkuId == "coins_199" }.skuDetails as ProductDetails
                play.launchBillingFlow(screen.get(), BillingFlowParams.newBuilder().setProductDetailsParamsList(
                    listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build())
                ).build())
            }

            override fun onBillingServiceDisconnected() {}
        })
        waitFor { bought }
        // Clearing toasts means the later wait for notFound can match only a toast shown after
        // this point.
        ShadowToast.reset()

        // The first restore must credit 200 coins and 50 bonus. The second restore must again
        // report nothing lost, and the server still holding 200 and 50 shows the purchase was
        // credited once.
        page.restore()
        waitFor { page.balances() == "200" to "50" }
        page.restore()
        waitFor { ShadowToast.getTextOfLatestToast() == notFound }
        assertEquals("200" to "50", serverBalances())
    }
}
