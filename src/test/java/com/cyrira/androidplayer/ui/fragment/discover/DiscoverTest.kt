/*
 * Robolectric tests of the Discover tab and its hot-row sorting, against the stub server. setUp
 * prepares a fixed starting state: it signs in, sets the sort config and records a watch history
 * entry. It then runs a module preload to completion, clears the cache and turns off resorting on
 * resume, whatever earlier tests left behind. openDiscover builds MainActivity, taps the first tab
 * and waits for the feed adapter; row scrolls to a position and waits until that holder is laid
 * out. Analytics checks count EventManager log lines through ShadowLog.
 */
package com.cyrira.androidplayer.ui.fragment.discover

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrira.androidplayer.adapter.discover.DiscoverModuleAdapter2
import com.cyrira.androidplayer.bean.shorts.BaseEpisode
import com.cyrira.androidplayer.bean.shorts.PlayEpisodeParam
import com.cyrira.androidplayer.repo.discover.DiscoverRepo
import com.cyrira.androidplayer.testing.TestBackend
import com.cyrira.androidplayer.testing.TestBackend.waitFor
import com.cyrira.androidplayer.ui.activity.MainActivity
import com.cyrira.androidplayer.ui.activity.shorts.PlayEpisodeListActivity
import com.cyrira.androidplayer.utils.discover.DiscoverUtil
import com.cyrira.androidplayer.utils.shorts.EpisodeUtil
import com.cyrira.androidplayer.viewmodel.discover.DiscoverViewModel2
import com.solrinix.aar.pagestate.StateViewGroup
import config.DiscoverSortConfig
import config.RemoteConfig
import contract.DiscoverIntent
import live.shorttv.apps.R
import network.ApiManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import prefs.NotificationPrefs
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DiscoverTest {

    private lateinit var server: StubServer
    private lateinit var main: MainActivity
    private lateinit var list: RecyclerView

    @Before
    fun setUp() {
        server = TestBackend.start()
        TestBackend.signIn()
        DiscoverSortConfig.update(DiscoverSortConfig.Values("1"))
        // Show 103 is in the history; a fetch that an earlier test left running ends first.
        ApiManager.getApiService().apiReportWatchHistory(1201, 30).blockingFirst()
        DiscoverUtil.preloadDiscoverModules()
        waitFor { !DiscoverUtil.preloading }
        // Clearing the cache after the preload means the page fetches its modules from the server.
        DiscoverUtil.cachedDiscoverModules = null
        // As after a start: the page's first resume does not re-sort the hot row an earlier test armed.
        DiscoverRepo.setResortOnResume(false)
    }

    @After
    fun tearDown() {
        // Both configs are shared across tests, so they are cleared here.
        DiscoverSortConfig.update(null)
        RemoteConfig.update(null)
        server.stop()
    }

    private fun openDiscover(): DiscoverModuleAdapter2 {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = main.findViewById<LinearLayout>(R.id.main_tab_layout)
        // The four tabs are added asynchronously; the first tab is the Discover page.
        waitFor { tabs.childCount == 4 }
        tabs.getChildAt(0).performClick()
        waitFor { main.findViewById<RecyclerView>(R.id.discover_rv)?.adapter?.itemCount ?: 0 > 0 }
        list = main.findViewById(R.id.discover_rv)
        return list.adapter as DiscoverModuleAdapter2
    }

    private fun row(position: Int): View {
        // Scrolling only takes effect on a later layout pass, so the test waits for the holder.
        list.scrollToPosition(position)
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Adapter position 2 is the hot module, style -13 in the expected list.
     */
    private fun hotRow(): RecyclerView = row(2).findViewById(R.id.recycler_view)

    /**
     * Reads only the cards that are laid out, not the whole module.
     */
    private fun hotNames(): List<String> = hotRow().let { row ->
        (0 until row.childCount).map { row.getChildAt(it).findViewById<TextView>(R.id.shorts_name_tv).text.toString() }
    }

    /**
     * The trailing space matches the event name exactly, not longer names that start with it.
     */
    private fun events(name: String) = ShadowLog.getLogsForTag("EventManager").filter { it.msg.startsWith("$name ") }

    @Test
    fun theTabShowsTheServersModulesInTheirStylesAndOrderAndAShowOpensThePlayer() {
        val adapter = openDiscover()
        // A title row before each titled module, the waterfall two shows a row, picture-text one a row.
        assertEquals(listOf(-1, -11, -13, -11, 1, -11, 3, -11, 5, -11, 6, -11, 7, -11, 8, 8, 8, -11, -12, -12, -100),
            adapter.getData().map { it.style })
        // Position 1 is the title row (-11) placed before the hot module.
        assertEquals("Hot right now", (row(1).findViewById<TextView>(R.id.id3_title)).text)
        assertEquals(listOf("The Alpha King's Return", "Crown of Ashes"), hotNames().take(2))
        hotRow().getChildAt(1).performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(PlayEpisodeListActivity::class.java.name, started.component!!.className)
        // The second card opens show 108, which matches its place in the sorted order 103, 108.
        assertEquals(108, (started.getSerializableExtra("param") as PlayEpisodeParam).shortsId)
        assertEquals("Hearts on the Runway", row(18).findViewById<TextView>(R.id.title).text)
    }

    @Test
    fun theHotRowTakesHistoryAndNewlyUpFirstFillsToSixAndSkipsShowsShownToday() {
        // single() picks the only module with style -13.
        val hot = ApiManager.getApiService().getDiscoverModules().blockingFirst().data!!.bannerResponseList!!.single { it.style == -13 }
        DiscoverRepo.updateModule(hot)
        val first = DiscoverRepo.getSortedHotShorts(hot)
        // 103 comes first because setUp put it in the watch history, and the list is filled to
        // six.
        assertEquals(listOf(103, 108, 101, 102, 104, 105), first.map { it.id })

        // Marks all six as shown today.
        first.forEach { DiscoverRepo.onShortsShown(it) }
        // History and newly up skip what was shown; the click list has too few left and starts over.
        assertEquals(listOf(106, 107, 101, 102, 103, 104), DiscoverRepo.getSortedHotShorts(hot).map { it.id })
    }

    @Test
    fun aModuleInViewLogsItsShowOnceUntilItIsHidden() {
        RemoteConfig.update(RemoteConfig.Values(logDiscoverModuleShowEnable = true))
        openDiscover()
        val featured = { events("discover_module_show").count { it.msg.contains("module_id=featured") } }
        waitFor { featured() > 0 }
        // Laid out behind the feed, the page logged nothing; on screen, the module logs once.
        assertEquals(1, featured())
        // Scrolling while the module is still on screen does not log it again.
        row(4)
        assertEquals(1, featured())

        // Scrolling to the end until position 0 has no holder hides the module; scrolling back to
        // it logs a second show.
        row(list.adapter!!.itemCount - 1)
        waitFor { list.findViewHolderForAdapterPosition(0) == null }
        row(0)
        waitFor { featured() == 2 }
    }

    @Test
    fun moreOpensTheModulesList() {
        openDiscover()
        // Position 3 is the title row of the next module, and its arrow opens that module's list.
        row(3).findViewById<View>(R.id.arrow).performClick()
        waitFor { main.findViewById<RecyclerView>(R.id.discover_more_rv)?.adapter?.itemCount == 3 }
        assertEquals("Trending", main.findViewById<TextView>(R.id.discover_more_title_tv).text)
    }

    @Test
    fun anEpisodeWatchedUpdatesTheBadgeOnItsCard() {
        openDiscover()
        // The lambda reads the view again on each call, so it sees the card after the row is
        // rebound.
        val card = { hotRow().getChildAt(0).findViewById<TextView>(R.id.current_ep_tv).text.toString() }
        assertEquals("EP.1", card())

        // Watching episode 3 of show 103 moves its card's badge from EP.1 to EP.3.
        EpisodeUtil.reportWatchHistory(BaseEpisode().apply { id = 1203; shortPlayId = 103; episodeNum = 3 }, 40)
        waitFor { card() == "EP.3" }
    }

    @Test
    fun aServerErrorShowsTheErrorState() {
        // Stopping the server first makes the feed request fail.
        server.stop()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<LinearLayout>(R.id.main_tab_layout).getChildAt(0).performClick()
        waitFor { main.findViewById<RecyclerView>(R.id.discover_rv) != null }
        val page = main.findViewById<RecyclerView>(R.id.discover_rv)
        // The page state container sits two levels above the list.
        val state = page.parent.parent as StateViewGroup
        // A non-null message means the error state is showing.
        waitFor { state.getMessage() != null }
        assertEquals(0, page.adapter!!.itemCount)
    }

    @Test
    fun theDay2OpenEventIsLoggedOnceOnTheDayAfterTheLastOpen() {
        val now = System.currentTimeMillis()
        NotificationPrefs.setAppOpened(now)
        DiscoverViewModel2().handleIntent(DiscoverIntent.LogAppOpenDay2)
        // An open on the same day logs nothing.
        assertEquals(0, events("app_open_day2").size)

        // An open yesterday followed by one today qualifies, and handling the intent twice still
        // leaves a single event.
        NotificationPrefs.setAppOpened(now - 24 * 60 * 60 * 1000L)
        NotificationPrefs.setAppOpened(now)
        DiscoverViewModel2().handleIntent(DiscoverIntent.LogAppOpenDay2)
        DiscoverViewModel2().handleIntent(DiscoverIntent.LogAppOpenDay2)
        assertNotNull(events("app_open_day2").singleOrNull())
    }
}
