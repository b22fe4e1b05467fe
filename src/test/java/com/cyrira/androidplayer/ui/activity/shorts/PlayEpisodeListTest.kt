/*
 * Runs the episode player, PlayEpisodeListActivity, against the StubServer with a freshly
 * signed-in account holding 30 bonus. The tests cover which episode is picked, where playback
 * resumes, and each unlock path: coins, store purchases, rewarded ads and batch unlocks. Players
 * are built through open, which passes a PlayEpisodeParam and registers the controller in opened.
 * close destroys one player and drops it from that list, so tearDown does not destroy it twice. An
 * episode counts as playing when its title is shown and the play_episode_list player's position is
 * past zero. Balances are read from the backend as coins plus bonus, and sheets are found by
 * fragment tag and tapped through the item each row holds.
 */
package com.cyrira.androidplayer.ui.activity.shorts

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import abtest.BatchUnlockTestConfig
import com.android.billingclient.api.StandInPlayStore
import com.cyrira.androidplayer.adapter.base.BaseAdapter
import com.cyrira.androidplayer.adapter.shorts.ShortsEpisodeAdapter
import com.cyrira.androidplayer.bean.configure.BatchUnlockEpisodeTestController
import com.cyrira.androidplayer.bean.pay.BatchUnlockEpisodeSku
import com.cyrira.androidplayer.bean.pay.CoinSku
import com.cyrira.androidplayer.bean.shorts.PlayEpisodeParam
import com.cyrira.androidplayer.bean.shorts.UnlockEpisodeAdMethod
import com.cyrira.androidplayer.bean.shorts.UnlockEpisodeMethod
import com.cyrira.androidplayer.cache.PersistentCacheManager
import com.cyrira.androidplayer.manager.account.AccountManager
import com.cyrira.androidplayer.manager.pay.PayManager
import com.cyrira.androidplayer.manager.video.VideoPlayersManager
import com.cyrira.androidplayer.testing.TestBackend
import com.cyrira.androidplayer.testing.TestBackend.waitFor
import com.cyrira.androidplayer.ui.activity.MainActivity
import com.cyrira.androidplayer.ui.fragment.base.BottomSheetListFragment
import com.cyrira.androidplayer.ui.fragment.pay.BatchUnlockEpisodeDialogFragment
import com.cyrira.androidplayer.ui.fragment.pay.CoinStoreDialogFragment
import com.cyrira.androidplayer.ui.fragment.pay.UnlockEpisodeDialogFragment
import com.cyrira.androidplayer.ui.fragment.shorts.ShortsFragment
import com.cyrira.androidplayer.utils.TimeUtil
import com.google.android.gms.ads.StandInInventory
import live.shorttv.apps.R
import network.ApiManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PlayEpisodeListTest {

    private lateinit var server: StubServer
    private val api get() = ApiManager.getApiService()

    @Before
    fun setUp() {
        // Tests that want the batch sheet switch this config in openBatchSheet; tearDown sets it
        // back to null.
        BatchUnlockTestConfig.update(BatchUnlockEpisodeTestController("0"))
        StandInPlayStore.reset()
        server = TestBackend.start()
        TestBackend.signIn()
    }

    @After
    fun tearDown() {
        // A copy is iterated because close removes each entry from opened.
        opened.toList().forEach { close(it.get()) }
        StandInPlayStore.reset()
        StandInInventory.setRewardedFill(true)
        BatchUnlockTestConfig.update(null)
        server.stop()
    }

    private fun open(episodeId: Int, shortsId: Int = 0): PlayEpisodeListActivity {
        // A test opens a show rather than a given episode by passing episodeId 0 with a shortsId,
        // as the resume test does.
        val param = PlayEpisodeParam().apply { type = 5; this.episodeId = episodeId; this.shortsId = shortsId }
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayEpisodeListActivity::class.java).putExtra("param", param)
        return Robolectric.buildActivity(PlayEpisodeListActivity::class.java, intent).setup().also { opened += it }.get()
    }

    private val opened = mutableListOf<ActivityController<PlayEpisodeListActivity>>()

    /** Closes [player], which otherwise plays on into the next episodes. */
    private fun close(player: PlayEpisodeListActivity) {
        // single() fails if the player was never opened here or was already closed.
        opened.single { it.get() === player }.also { opened -= it }.pause().stop().destroy()
    }

    private fun PlayEpisodeListActivity.title() = findViewById<TextView>(R.id.title_tv).text.toString()

    private fun PlayEpisodeListActivity.isPlaying(episodeTitle: String) =
        title() == episodeTitle && VideoPlayersManager.getCurrentPosition("play_episode_list") > 0

    /**
     * Coins and bonus are summed, so the checks do not depend on which of the two an unlock or
     * purchase draws from.
     */
    private fun balance(): Int = api.getUserInfo().blockingFirst().data!!.let { it.coins + it.bonus }

    /**
     * Moves the main looper's clock forward in one step, without waitFor's real-time polling.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Suppress("UNCHECKED_CAST")
    private fun <T> PlayEpisodeListActivity.sheet(tag: String): T? = supportFragmentManager.findFragmentByTag(tag) as T?

    /** Taps the row of [sheet] whose item matches [which], once it is laid out. */
    private fun <T> tap(sheet: BottomSheetListFragment<T, *>, which: (T) -> Boolean) {
        val list = sheet.recyclerView!!
        var row: RecyclerView.ViewHolder? = null
        waitFor {
            // Only rows with a bound holder are tested; getExtra returns the row's item, which is
            // cast to T unchecked.
            row = (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it) }
                .firstOrNull { holder -> (holder as BaseAdapter<*>.ViewHolder).getExtra()?.let { which(it as T) } == true }
            row != null
        }
        row!!.itemView.performClick()
    }

    /** Leaves the user 10 of the 30 bonus a new account starts with and opens episode 4 of show 101 (20). */
    private fun openWithTooFewCoins(): Pair<PlayEpisodeListActivity, UnlockEpisodeDialogFragment> {
        // Episode 3 costs 20, as the coin-unlock test shows with 30 falling to 10.
        api.unlockEpisodeByCoin(1003, false).blockingFirst()
        return openSheet(1004)
    }

    private fun credit650Coins() {
        // Records a completed coins_499 purchase directly with the backend, bypassing the billing
        // flow; the batch test counts it as 650, which takes 30 to 680.
        api.gPayCoinPurchase(0, "sku_main_499", null, null, false, 0,
            """{"productId":"coins_499","purchaseToken":"test-setup"}""", "", "USD", "4.99").blockingFirst()
    }

    @Test
    fun theFeedsEpisodeListEntryOpensThePlayerOnTheRequestedEpisodeAndTheListPicksAnother() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val feed = main.supportFragmentManager.fragments.filterIsInstance<ShortsFragment>().single()
        val pager = feed.requireView().findViewById<ViewPager2>(R.id.view_pager)
        // The ViewPager2's first child is its internal RecyclerView, and the holder exists only
        // after layout.
        waitFor { (pager.getChildAt(0) as RecyclerView).findViewHolderForLayoutPosition(0) != null }
        val holder = (pager.getChildAt(0) as RecyclerView).findViewHolderForLayoutPosition(0) as ShortsEpisodeAdapter.EpisodeViewHolder
        val episode = (pager.adapter as ShortsEpisodeAdapter).getItem(0)!!
        // listClickView is the feed item's entry into the episode list.
        holder.getBinding().listClickView.performClick()

        val intent = shadowOf(main).nextStartedActivity
        val player = Robolectric.buildActivity(PlayEpisodeListActivity::class.java, intent).setup().also { opened += it }.get()
        waitFor { player.isPlaying("${episode.shortPlayName} EP.${episode.episodeNum}") }

        // The list opens with the request; its first page lists the show's episodes by number.
        val other = if (episode.episodeNum == 1) 2 else 1
        var page: RecyclerView? = null
        waitFor {
            // The sheet's view is a ViewPager2 whose first page wraps another RecyclerView of
            // episodes, so the whole chain is walked again each round until the wanted row is
            // bound.
            val pages = (player.sheet<PlayEpisodeListActivity.EpisodeListSheet>("episode_list")?.view as? ViewPager2)?.getChildAt(0) as? RecyclerView
            page = (pages?.findViewHolderForAdapterPosition(0)?.itemView as? ViewGroup)?.getChildAt(0) as? RecyclerView
            page?.findViewHolderForAdapterPosition(other - 1) != null
        }
        page!!.findViewHolderForAdapterPosition(other - 1)!!.itemView.performClick()
        waitFor { player.isPlaying("${episode.shortPlayName} EP.$other") }
    }

    @Test
    fun anEpisodeWatchedFor12SecondsIsWhereTheShowOpensNext() {
        val player = open(1402)
        waitFor { player.isPlaying("The Hidden Heiress EP.2") }
        // Twelve seconds of looper time are expected to count as watched, so closing the player
        // records 1402 as the show's last episode.
        idle(12)
        close(player)
        waitFor { api.queryLastWatchEpisodeId(105).blockingFirst().data?.dramaId == 1402 }

        // Opened by show only, the player is expected to resume on EP.2.
        val show = open(0, shortsId = 105)
        waitFor { show.isPlaying("The Hidden Heiress EP.2") }
    }

    @Test
    fun aLockedEpisodeIsUnlockedByCoinsWhenTheBalanceHoldsItsPriceAndPlays() {
        assertEquals(30, balance())
        val player = open(1003)
        waitFor { player.isPlaying("The Billionaire's Secret Bride EP.3") }
        // The balance covers the price, so the coins are taken without a sheet: 30 - 20 = 10.
        assertEquals(10, balance())
        // The app's own cached balance must catch up with the backend too.
        waitFor { AccountManager.getCoins() + AccountManager.getBonus() == 10 }
    }

    @Test
    fun withTooFewCoinsTheSheetOffersTheCoinSkuAndTheStoreAndAnUnpaidPurchaseCreditsNothing() {
        val (player, sheet) = openWithTooFewCoins()
        val methods = sheet.adapter!!.getData()
        // Type 1 is the coin SKU and type 2 the ad, the same values the later taps select on.
        assertEquals(listOf(1, 2), methods.map { it.type })
        val sku = methods[0].extra as CoinSku
        // The SKU's price text is filled in from the store's product details once they load.
        waitFor { sku.priceText == "$4.99" }

        tap(sheet) { it.type == 1 }
        idle(2)
        // The store is not set to paid, so the purchase attempt must leave the balance at 10 and
        // the episode locked.
        assertEquals(10, balance())
        assertFalse(player.isPlaying("The Billionaire's Secret Bride EP.4"))

        sheet.binding.coinStoreClickView.performClick()
        var store: CoinStoreDialogFragment? = null
        waitFor {
            store = player.sheet("coin_store")
            (store?.adapter?.itemCount ?: 0) > 0 && store!!.binding.container.childCount == 1
        }
        // coins_499 is appended, so the check passes whether or not the store list repeats the SKU
        // already offered on the unlock sheet.
        val offered = store!!.adapter!!.getData().map { it.gpSkuId } + "coins_499"
        assertTrue(offered.containsAll(listOf("coins_099", "coins_199", "coins_499", "coins_999", "coins_1999")))
        waitFor { store!!.adapter!!.getData().all { it.priceText.startsWith("$") } }
    }

    @Test
    fun aPaidPurchaseIsCreditedOnceAndUnlocksTheEpisode() {
        val (player, sheet) = openWithTooFewCoins()
        // A purchase can start only once the SKU holds its store details.
        waitFor { (sheet.adapter!!.getData()[0].extra as CoinSku).skuDetails != null }
        // From here on, the store completes purchases as paid.
        StandInPlayStore.setPaid(true)

        tap(sheet) { it.type == 1 }
        // The episode must play and the sheet must be removed.
        waitFor { player.isPlaying("The Billionaire's Secret Bride EP.4") && !sheet.isAdded }
        // 10 left, 500 coins and 150 bonus bought, 20 spent on the episode.
        assertEquals(640, balance())

        var owned: List<*>? = null
        // After crediting, the store must report no unacknowledged inapp order.
        PayManager.queryNotAcknowledgedOrder("inapp") { owned = it }
        waitFor { owned != null }
        assertTrue(owned!!.isEmpty())
        idle(2)
        // Two more seconds must not credit the purchase a second time.
        assertEquals(640, balance())
    }

    private fun openSheet(episodeId: Int): Pair<PlayEpisodeListActivity, UnlockEpisodeDialogFragment> {
        val player = open(episodeId)
        var sheet: UnlockEpisodeDialogFragment? = null
        waitFor {
            sheet = player.sheet("unlock_episode")
            (sheet?.adapter?.itemCount ?: 0) == 2
        }
        return player to sheet!!
    }

    @Test
    fun anAdUnlocksTheEpisodeNoFillTellsTheUserAndTheDailyAdLimitHolds() {
        // Today's expansion offer is behind us, so closing a sheet opens no coin store.
        PersistentCacheManager.setSkuExpansionShownOn(TimeUtil.formatDate(Date()))
        val (player, sheet) = openWithTooFewCoins()
        tap(sheet) { it.type == 2 }
        waitFor { player.isPlaying("The Billionaire's Secret Bride EP.4") }
        // The ad unlock leaves the 10 untouched.
        assertEquals(10, balance())
        // Closed here so the first player cannot play on into the next episodes during the rest of
        // the test.
        close(player)

        StandInInventory.setRewardedFill(false)
        val (_, noFill) = openSheet(1005)
        tap(noFill) { it.type == 2 }
        waitFor { ShadowToast.getTextOfLatestToast() == player.getString(R.string.ad_not_available) }
        // The failed ad leaves 1005 locked on the backend.
        assertTrue(api.queryEpisodeDetail(1005).blockingFirst().data!!.isLocked())
        StandInInventory.setRewardedFill(true)

        // Two more ads today reach the limit of three.
        api.unlockEpisodeByAd(1005, false).blockingFirst()
        api.unlockEpisodeByAd(1006, false).blockingFirst()
        val (next, limited) = openSheet(1102)
        // The ad unlock of 1004 plus those of 1005 and 1006 make three, so no ad is left today.
        assertEquals(0, (limited.adapter!!.getData()[1].extra as UnlockEpisodeAdMethod).canWatchAdNum)
        tap(limited) { it.type == 2 }
        idle(2)
        assertTrue(limited.isAdded)
        // The tap must neither close the sheet nor unlock 1102.
        assertTrue(api.queryEpisodeDetail(1102).blockingFirst().data!!.isLocked())

        // Closed without an unlock, the sheet leaves the show's episode list open.
        limited.dismiss()
        // The episode list sheet must appear under its tag once the unlock sheet is gone.
        waitFor { next.sheet<PlayEpisodeListActivity.EpisodeListSheet>("episode_list") != null }
    }

    private fun openBatchSheet(episodeId: Int): Pair<PlayEpisodeListActivity, BatchUnlockEpisodeDialogFragment> {
        // Set before open; the wait below expects the batch sheet with three items.
        BatchUnlockTestConfig.update(BatchUnlockEpisodeTestController("2"))
        val player = open(episodeId)
        var sheet: BatchUnlockEpisodeDialogFragment? = null
        waitFor {
            sheet = player.sheet("batch_unlock_episode")
            (sheet?.adapter?.itemCount ?: 0) == 3
        }
        return player to sheet!!
    }

    @Test
    fun withTooFewCoinsForAllEpisodesTheBatchSheetSellsThemAndAPaidPurchaseUnlocksThem() {
        val (player, sheet) = openBatchSheet(1003)
        // The row whose batch SKU has unlockingEpisodes -1 is the all-episodes option the test
        // buys.
        val all = sheet.adapter!!.getData().first { (it.extra as? BatchUnlockEpisodeSku)?.unlockingEpisodes == -1 }
        waitFor { (all.extra as CoinSku).skuDetails != null }
        StandInPlayStore.setPaid(true)

        tap(sheet) { it === all }
        waitFor { player.isPlaying("The Billionaire's Secret Bride EP.3") }
        for (id in 1003..1006) assertFalse(api.queryEpisodeDetail(id).blockingFirst().data!!.isLocked())
        // Episodes 1003 to 1006 are unlocked and the balance is still 30, so the purchase paid for
        // them, not coins.
        assertEquals(30, balance())
    }

    @Test
    fun aBatchUnlockByCoinsUnlocksEachEpisodeAndChargesTheBatchPrice() {
        credit650Coins()
        val (player, sheet) = openBatchSheet(1003)

        // The option covering three episodes is bought with coins.
        tap(sheet) { (it.extra as? BatchUnlockEpisodeSku)?.unlockingEpisodes == 3 }
        waitFor { player.isPlaying("The Billionaire's Secret Bride EP.3") }
        // Episodes 3 to 5 cost 20 + 20 + 25, less 20 %.
        assertEquals(680 - 52, balance())
        for (id in 1003..1005) assertFalse(api.queryEpisodeDetail(id).blockingFirst().data!!.isLocked())
        // Episode 6 falls outside the batch of three and stays locked.
        assertTrue(api.queryEpisodeDetail(1006).blockingFirst().data!!.isLocked())
    }
}
