package com.cyrira.androidplayer.ui.activity.wallet

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.StandInPlayStore
import com.cyrira.androidplayer.adapter.pay.ActBlackFridayCoinSkuAdapter
import com.cyrira.androidplayer.testing.TestBackend
import com.cyrira.androidplayer.testing.TestBackend.waitFor
import com.cyrira.androidplayer.ui.fragment.purchase.BlackFridayCoinSkuFragment
import com.cyrira.androidplayer.ui.fragment.record.BonusRecordFragment
import com.cyrira.androidplayer.ui.fragment.record.CoinsRecordFragment
import com.cyrira.androidplayer.ui.fragment.record.MyWalletFragment
import live.shorttv.apps.R
import network.ApiManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MyWalletTest {

    private lateinit var server: StubServer
    /**
     * Holds both the host and the wallet activity of each open() call.
     */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun setUp() {
        StandInPlayStore.reset()
        server = TestBackend.start()
        TestBackend.signIn()
    }

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    /** Opens My Wallet from another screen the way the app does, on tab [selectedIndex]. */
    private fun open(selectedIndex: Int): MyWalletActivity {
        // A plain Activity is enough here: it only serves as the caller of start(), and the intent
        // it starts is read back.
        val host = Robolectric.buildActivity(Activity::class.java).setup().also { opened += it }.get()
        MyWalletActivity.start(host, selectedIndex)
        // This is the intent that start() built, with the tab index in it.
        val intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(MyWalletActivity::class.java, intent).setup().also { opened += it }.get()
    }

    /**
     * single() fails if there is no MyWalletFragment or more than one.
     */
    private fun MyWalletActivity.wallet() = supportFragmentManager.fragments.filterIsInstance<MyWalletFragment>().single()

    private fun MyWalletActivity.tabs() = wallet().requireView().findViewById<LinearLayout>(R.id.tab_layout)

    /**
     * Every child of the tab row is cast to TextView, so any other kind of child would fail here.
     */
    private fun MyWalletActivity.tabTexts() = tabs().let { row -> (0 until row.childCount).map { (row.getChildAt(it) as TextView).text.toString() } }

    /**
     * Null until the wallet has added a page of that type, which is why the tests poll for it.
     */
    private inline fun <reified F : Fragment> MyWalletActivity.page(): F? =
        wallet().childFragmentManager.fragments.filterIsInstance<F>().firstOrNull()

    /** The (title, amount) of each record row laid out in [page]'s list. */
    private fun records(page: Fragment?): List<Pair<String, String>> {
        // A missing page or view gives an empty list, so waitFor conditions keep polling instead
        // of throwing.
        val list = page?.view?.findViewById<RecyclerView>(R.id.recycler_view) ?: return emptyList()
        // Only the children laid out now are read, not the whole adapter data.
        return (0 until list.childCount).map { list.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.title_tv).text.toString() to it.findViewById<TextView>(R.id.amount_tv).text.toString()
        }
    }

    @Test
    fun myWalletShowsItsThreeTabsAndTheBlackFridayCouponsWithTheUsedAndExpiredOnesApart() {
        val wallet = open(0)
        waitFor { wallet.tabTexts().size == 3 }
        assertEquals(listOf("Discounts", "Coin records", "Bonus records"), wallet.tabTexts())
        assertEquals(true, wallet.tabs().getChildAt(0).isSelected)

        var adapter: ActBlackFridayCoinSkuAdapter? = null
        // The adapter is kept in an outer variable so it can be used after the wait ends.
        waitFor {
            adapter = wallet.page<BlackFridayCoinSkuFragment>()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as? ActBlackFridayCoinSkuAdapter
            (adapter?.itemCount ?: 0) > 0
        }
        // Header rows have an empty skuProductId, so their subscript is used. The expected list
        // pairs view type 0 with headers and types 1, 2 and 3 with available, used and expired
        // coupons.
        val rows = adapter!!.getData().mapIndexed { i, sku -> adapter!!.getItemViewType(i) to sku.skuProductId.ifEmpty { sku.subscript } }
        assertEquals(
            listOf(0 to "Available", 1 to "bf_coupon_a", 1 to "bf_coupon_b", 0 to "Used", 2 to "bf_coupon_c", 0 to "Expired", 3 to "bf_coupon_d"),
            rows
        )
    }

    @Test
    fun theCoinAndBonusRecordsOfTheAccountListAnUnlockAndAPurchase() {
        val api = ApiManager.getApiService()
        // The unlock (20) is paid from the 30 bonus a new account starts with; the purchase adds 500 coins and 150 bonus.
        api.unlockEpisodeByCoin(1003, false).blockingFirst()
        api.gPayCoinPurchase(0, "sku_main_499", null, null, false, 0,
            """{"productId":"coins_499","purchaseToken":"t1"}""", "", "USD", "4.99").blockingFirst()

        // Tab index 1 is the coin records page, and the check below confirms that its tab is
        // selected.
        val wallet = open(1)
        waitFor { records(wallet.page<CoinsRecordFragment>()).isNotEmpty() }
        // Only the top-up appears, because the unlock was paid from bonus rather than coins.
        assertEquals(listOf("Top up 500 coins" to "+500"), records(wallet.page<CoinsRecordFragment>()))
        assertEquals(true, wallet.tabs().getChildAt(1).isSelected)

        wallet.tabs().getChildAt(2).performClick()
        // Waits for the selection as well as the rows, because the tab switch completes
        // asynchronously.
        waitFor { records(wallet.page<BonusRecordFragment>()).isNotEmpty() && wallet.tabs().getChildAt(2).isSelected }
        // Newest first: the top-up, then the unlock, then the starting gift. The balance is 30 −
        // 20 + 150 = 160.
        assertEquals(
            listOf("Top up bonus" to "+150", "Unlock The Billionaire's Secret Bride EP.3" to "-20", "Welcome gift" to "+30"),
            records(wallet.page<BonusRecordFragment>())
        )
    }
}
