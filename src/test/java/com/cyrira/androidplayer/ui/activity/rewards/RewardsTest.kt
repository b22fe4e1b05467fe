/*
 * Tests RewardsActivity against the StubServer: the bonus total, the seven-day check-in block, the
 * task list and the watch-ad rows. Each test signs in first. Every activity built, by open or in
 * the feed test, goes into opened so tearDown can destroy it, and tearDown also restores rewarded
 * ad fill. The view helpers find the first RecyclerView under a block's container and read texts
 * from its children by id. checkInButton takes the sibling right after that list, so the helpers
 * rely on each block's layout order. Balances are checked against the backend as well as on
 * screen, so a credit that is shown but not stored is caught.
 */
package com.cyrira.androidplayer.ui.activity.rewards

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrira.androidplayer.testing.TestBackend
import com.cyrira.androidplayer.testing.TestBackend.waitFor
import com.cyrira.androidplayer.ui.activity.MainActivity
import com.cyrira.androidplayer.ui.fragment.shorts.ShortsFragment
import com.cyrira.androidplayer.ui.view.reward.RewardBoxView
import com.google.android.gms.ads.StandInInventory
import com.solrinix.aar.pagestate.StateViewGroup
import live.shorttv.apps.R
import network.ApiManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RewardsTest {

    private lateinit var server: StubServer
    private val opened = mutableListOf<ActivityController<out Activity>>()
    /**
     * A getter, so the service is fetched on each use instead of once when the test class is
     * built.
     */
    private val api get() = ApiManager.getApiService()

    @Before
    fun setUp() {
        server = TestBackend.start()
        TestBackend.signIn()
    }

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        StandInInventory.setRewardedFill(true)
        server.stop()
    }

    /**
     * The default intent marks the screen as opened from Push; the feed test passes the intent the
     * feed itself started instead.
     */
    private fun open(intent: Intent = Intent(RuntimeEnvironment.getApplication(), RewardsActivity::class.java).putExtra("from", "Push")) =
        Robolectric.buildActivity(RewardsActivity::class.java, intent).setup().also { opened += it }.get()

    /** The first view of [type] in this view's tree, depth first. */
    private fun <V : View> View.find(type: Class<V>): V? =
        if (type.isInstance(this)) type.cast(this)
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(type) } }

    private inline fun <reified V : View> View.find(): V? = find(V::class.java)

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The texts of each row laid out in the list of the block [containerId]. */
    private fun Activity.rows(containerId: Int, vararg ids: Int): List<List<String>> {
        // A block whose list is not inflated yet gives no rows, so a waitFor keeps polling instead
        // of throwing.
        val list = findViewById<View>(containerId).find<RecyclerView>() ?: return emptyList()
        // Only children that are currently laid out are read, so a long list would report just its
        // visible rows.
        return (0 until list.childCount).map { row -> ids.map { list.getChildAt(row).findViewById<TextView>(it).text.toString() } }
    }

    /**
     * Gives null until the check-in list exists; the cast expects the view right after the list to
     * be a TextView.
     */
    private fun Activity.checkInButton() = findViewById<View>(R.id.check_in_container_view).find<RecyclerView>()?.let {
        (it.parent as ViewGroup).getChildAt((it.parent as ViewGroup).indexOfChild(it) + 1) as TextView
    }

    /**
     * Reads the bonus stored by the backend, independent of what the screen shows.
     */
    private fun serverBonus() = api.getUserInfo().blockingFirst().data!!.bonus

    @Test
    fun openedFromTheFeedsRewardBoxTheScreenShowsTheBonusTheCheckInRunAndTheTasks() {
        // Collecting a show does a task: 10 bonus on top of the 30 a new account starts with.
        api.collect(101, 1001).blockingFirst()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()
        // single() fails unless the main screen holds exactly one ShortsFragment.
        val feed = main.supportFragmentManager.fragments.filterIsInstance<ShortsFragment>().single()
        var box: RewardBoxView? = null
        // The box exists only once the feed's view is built, so the search is repeated each round.
        waitFor { feed.view?.find<RewardBoxView>()?.also { box = it } != null }
        box!!.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(RewardsActivity::class.java.name, intent.component!!.className)
        // From the feed, the intent says shorts instead of the default Push.
        assertEquals("shorts", intent.getStringExtra("from"))

        val rewards = open(intent)
        // 30 starting bonus plus 10 for the collect gives 40; two task rows mean both newbie tasks
        // have loaded.
        waitFor { rewards.text(R.id.bonus_value_tv) == "40" && rewards.rows(R.id.task_container_view, R.id.title_tv).size == 2 }
        waitFor { rewards.rows(R.id.check_in_container_view, R.id.day_tv).size == 7 }
        assertEquals(listOf("Day 1", "+5"), rewards.rows(R.id.check_in_container_view, R.id.day_tv, R.id.bonus_tv).first())
        assertEquals("Days checked in a row: 0", rewards.text(R.id.check_in_value_tv))
        assertEquals("Check in +5", rewards.checkInButton()!!.text.toString())
        assertEquals(null, rewards.findViewById<StateViewGroup>(R.id.check_in_state_view_group).getMessage())
        assertEquals(
            listOf(listOf("Add a drama to My List", "+10", "Done"), listOf("Watch an episode", "+15", "To do")),
            rewards.rows(R.id.task_container_view, R.id.title_tv, R.id.bonus_tv, R.id.state_tv)
        )
        // The first TextView in the task block is its header, found before any row text.
        assertEquals("Newbie tasks", rewards.findViewById<View>(R.id.task_container_view).find<TextView>()!!.text.toString())
    }

    @Test
    fun checkingInCreditsTheDaysBonusOnceAndASecondCheckInTheSameDayIsRefused() {
        val rewards = open()
        // Both screens load before either checks in, so stale keeps offering the check-in and can
        // try a second one on the same day.
        val stale = open()
        waitFor { rewards.checkInButton() != null && stale.checkInButton() != null }

        rewards.checkInButton()!!.performClick()
        // Day 1 pays 5, so 30 + 5 = 35, and the button turns into the done label.
        waitFor { rewards.text(R.id.bonus_value_tv) == "35" && rewards.checkInButton()!!.text == "Checked in today" }
        assertFalse(rewards.checkInButton()!!.isEnabled)
        assertEquals("Days checked in a row: 1", rewards.text(R.id.check_in_value_tv))

        // A screen opened before the check-in still offers it; the backend refuses it and the screen catches up.
        stale.checkInButton()!!.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == stale.getString(R.string.rewards_check_in_already) }
        waitFor { stale.checkInButton()!!.text == "Checked in today" }
        // The refused second check-in leaves the backend at 35, not 40.
        assertEquals(35, serverBonus())
    }

    @Test
    fun watchedAdsCreditTheirBonusUpToTheDaysLimitAndAnAdWithNoFillCreditsNothing() {
        val rewards = open()
        fun rows() = rewards.rows(R.id.watch_ad_container_view, R.id.watch_ad_title_tv, R.id.watch_ad_value_tv)
        fun row(index: Int) = rewards.findViewById<View>(R.id.watch_ad_container_view).find<RecyclerView>()!!.getChildAt(index)
        fun tap(index: Int) = row(index).performClick()
        // The ad list is read only after all three rows are laid out.
        waitFor { rows().size == 3 }
        assertEquals(listOf(listOf("Ad 1", "+5"), listOf("Ad 2", "+5"), listOf("Ad 3", "+10")), rows())

        tap(0)
        // One ad: 30 + 5 = 35, and the counter reads 1 of 3.
        waitFor { rewards.text(R.id.watch_ad_value_tv) == "1/3 today" && rewards.text(R.id.bonus_value_tv) == "35" }

        // With no fill, the tap on the second row must show the toast and credit nothing.
        StandInInventory.setRewardedFill(false)
        tap(1)
        waitFor { ShadowToast.getTextOfLatestToast() == rewards.getString(R.string.ad_not_available) }
        assertEquals(35, serverBonus())
        StandInInventory.setRewardedFill(true)

        tap(1)
        waitFor { rewards.text(R.id.watch_ad_value_tv) == "2/3 today" }
        tap(2)
        // Ads 2 and 3 add 5 and 10, so 35 + 15 = 50.
        waitFor { rewards.text(R.id.watch_ad_value_tv) == "3/3 today" && rewards.text(R.id.bonus_value_tv) == "50" }
        // The day's limit is reached: every row is credited and none offers another ad.
        assertEquals(listOf("Received", "Received", "Received"), rows().map { it[1] })
        // Once the limit is reached, every row is disabled as well as marked received.
        assertEquals(listOf(false, false, false), (0..2).map { row(it).isEnabled })
        assertEquals(50, serverBonus())
    }

    @Test
    fun aServerErrorShowsEachBlocksErrorState() {
        // Stopping the server before the screen opens makes every block's request fail, so each
        // state view must end up with the network error message.
        server.stop()
        val rewards = open()
        val error = rewards.getString(R.string.common_network_error)
        val states = listOf(R.id.check_in_state_view_group, R.id.task_state_view_group, R.id.watch_ad_state_view_group)
        waitFor { states.all { rewards.findViewById<StateViewGroup>(it).getMessage() == error } }
    }
}
