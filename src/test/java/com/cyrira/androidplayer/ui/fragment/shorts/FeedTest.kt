/*
 * Robolectric tests of the ShortsFragment inside MainActivity, run against a StubServer, with the
 * new-user recommendation and notification prompt switched off in setUp. Each test must call
 * openFeed first, since it sets main, feed and pager, waits for more than one page and returns the
 * adapter. currentPage reads the binding of the pager's current page, position reads the player
 * position under tag, idle advances the main looper, and touch sends a synthetic gesture. The
 * tests cover tap to pause and resume, seek-bar drags, summary rebinding, play-time reporting,
 * saved progress, collecting into My List and a broken video's error.
 */
package com.cyrira.androidplayer.ui.fragment.shorts

import abtest.NewUserRecommendTestConfig
import abtest.NotiPopupTestConfig
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cyrira.androidplayer.adapter.shorts.ShortsEpisodeAdapter
import com.cyrira.androidplayer.bean.configure.NewUserRecommendTestController
import com.cyrira.androidplayer.bean.configure.NotiPopupController
import com.cyrira.androidplayer.bean.event.ResumeVideoPlayEvent
import com.cyrira.androidplayer.cache.PersistentCacheManager
import com.cyrira.androidplayer.databinding.ItemShortsEpisodeBinding
import com.cyrira.androidplayer.manager.video.VideoPlayersManager
import com.cyrira.androidplayer.testing.TestBackend
import com.cyrira.androidplayer.testing.TestBackend.waitFor
import com.cyrira.androidplayer.ui.activity.MainActivity
import com.cyrira.androidplayer.ui.view.seekbar.DiscreteSeekBar
import extensions.isVisible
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import progress.RecommendPoolRepo
import stubserver.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FeedTest {

    private lateinit var server: StubServer
    private lateinit var main: MainActivity
    private lateinit var pager: ViewPager2
    private lateinit var feed: ShortsFragment
    /**
     * The player tag passed to VideoPlayersManager for this feed's position.
     */
    private val tag = "short_video_list"

    @Before
    fun setUp() {
        // No new-user recommendation dialog (nor one that an earlier test's query left) and no
        // notification prompt over the feed.
        NewUserRecommendTestConfig.update(NewUserRecommendTestController(NewUserRecommendTestController.DISABLED))
        PersistentCacheManager.setRecommendShown(true)
        NotiPopupTestConfig.update(NotiPopupController())
        server = TestBackend.start()
        TestBackend.signIn()
    }

    @After
    fun tearDown() = server.stop()

    private fun openFeed(): ShortsEpisodeAdapter {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The test expects MainActivity to hold exactly one ShortsFragment, and single throws
        // otherwise.
        feed = main.supportFragmentManager.fragments.filterIsInstance<ShortsFragment>().single()
        pager = feed.requireView().findViewById(R.id.view_pager)
        waitFor { (pager.adapter?.itemCount ?: 0) > 1 }
        return pager.adapter as ShortsEpisodeAdapter
    }

    private fun currentPage(): ItemShortsEpisodeBinding {
        val list = pager.getChildAt(0) as RecyclerView
        // If the current page is not laid out, the holder is null and the cast throws.
        return (list.findViewHolderForLayoutPosition(pager.currentItem) as ShortsEpisodeAdapter.EpisodeViewHolder).getBinding()
    }

    private fun position() = VideoPlayersManager.getCurrentPosition(tag)

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Touches [view] at each x in turn (down, moves, up) at mid-height. */
    private fun touch(view: View, vararg xs: Float) {
        // Every event shares this down time, so the views see a single gesture.
        val start = SystemClock.uptimeMillis()
        xs.forEachIndexed { i, x ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; xs.size - 1 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            // Each event is stamped 50 ms after the previous one, at mid-height, with meta state
            // 0.
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 50L, action, x, view.height / 2f, 0))
        }
    }

    @Test
    fun aTapPausesUnderThePlayIconAndTheNextTapPlaysOn() {
        openFeed()
        waitFor { position() > 0 }
        touch(currentPage().videoRenderView, 100f, 100f)
        idle(500)
        val paused = position()
        idle(1000)
        // The position read 500 ms after the tap must not move over the next second, which shows
        // playback is paused.
        assertEquals(paused, position())
        assertTrue(currentPage().playViewstub.isVisible())
        // A dialog that closes over the feed leaves the user's pause alone (handed to this feed
        // alone, as feeds of earlier tests still listen).
        feed.receiveResumeVideoPlayEvent(ResumeVideoPlayEvent())
        idle(1000)
        assertEquals(paused, position())

        touch(currentPage().videoRenderView, 100f, 100f)
        idle(500)
        // The second tap must move the position past the paused value.
        waitFor { position() > paused }
        assertFalse(currentPage().playViewstub.isVisible())
    }

    @Test
    fun aDragOfTheSeekBarReleasedWhereItsLastMoveEndedSeeksThePlayer() {
        openFeed()
        waitFor { currentPage().seekBarViewstub.isVisible() && position() > 0 }
        val bar = currentPage().seekBarViewstub.root as DiscreteSeekBar
        // Presses at 10 percent of the bar, moves to 75 percent and releases there; the player's
        // position must then be at least 14_000.
        touch(bar, bar.width * 0.1f, bar.width * 0.75f, bar.width * 0.75f)
        idle(200)
        assertTrue(position() >= 14_000)
    }

    @Test
    fun aPageReboundWithoutASummaryKeepsItHiddenThroughADragAndShowsTheNextOne() {
        val adapter = openFeed()
        waitFor { currentPage().seekBarViewstub.isVisible() && currentPage().summaryViewstub.isVisible() }
        val holder = (pager.getChildAt(0) as RecyclerView).findViewHolderForLayoutPosition(0) as ShortsEpisodeAdapter.EpisodeViewHolder
        val episode = adapter.getItem(0)!!
        val summary = episode.summary
        // The summary is cleared, the page rebound directly, and a drag at the bar's middle must
        // still leave the summary hidden; restoring and rebinding must show it again.
        episode.summary = null
        adapter.onBindViewHolder(holder, 0)
        val bar = currentPage().seekBarViewstub.root as DiscreteSeekBar
        touch(bar, bar.width * 0.5f, bar.width * 0.5f, bar.width * 0.5f)
        idle(200)
        assertFalse(currentPage().summaryViewstub.isVisible())

        episode.summary = summary
        adapter.onBindViewHolder(holder, 0)
        assertTrue(currentPage().summaryViewstub.isVisible())
    }

    @Test
    fun aFinishedEpisodeReportsItsPlayTimeOnceAndTheSwipeAfterItNoMore() {
        val adapter = openFeed()
        val first = adapter.getItem(0)!!
        waitFor { position() > 0 }
        // On each call, this reads the EventManager log, keeps play_time_real messages for the
        // first episode's id and parses their seconds= number. The !! throws if such a message has
        // no seconds.
        val seconds = {
            ShadowLog.getLogsForTag("EventManager").map { it.msg }
                .filter { it.startsWith("play_time_real ") && it.contains("episode_id=${first.id}") }
                .map { Regex("seconds=(\\d+)").find(it)!!.groupValues[1].toInt() }
        }
        idle(21_000)
        waitFor { seconds().isNotEmpty() }
        pager.setCurrentItem(1, false)
        waitFor { pager.currentItem == 1 && position() in 1..2000 }
        // The first report must be at least 15 and any later ones exactly 1; the whole list is the
        // failure message.
        assertTrue(seconds().toString(), seconds().first() >= 15 && seconds().drop(1).all { it == 1 })
    }

    @Test
    fun theFeedPlaysTheServersEpisodesAndASwipeSavesTheProgress() {
        val adapter = openFeed()
        val shows = ApiManager.getApiService().getForYouEpisodes(1, 10, 1).blockingFirst().data!!
        assertEquals(shows.map { it.id }, adapter.getData().map { it.id })

        waitFor { VideoPlayersManager.getCurrentPosition(tag) > 0 }
        waitFor { currentPage().videoCoverIv.visibility == View.GONE }
        // Six idle seconds let the first episode pass 5000 ms, while the second, not yet shown,
        // still has a saved position of 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        val first = adapter.getItem(0)!!
        assertEquals(0, RecommendPoolRepo.getPlayPosition(adapter.getItem(1)!!.id))

        pager.setCurrentItem(1, false)
        // A position between 1 and 2000 shows the second episode started near its beginning.
        waitFor { pager.currentItem == 1 && VideoPlayersManager.getCurrentPosition(tag) in 1..2000 }
        assertTrue(RecommendPoolRepo.getPlayPosition(first.id) >= 5000)
    }

    @Test
    fun collectingAShowPutsItInMyListAndUncollectingTakesItOut() {
        openFeed()
        val episode = (pager.adapter as ShortsEpisodeAdapter).getItem(0)!!
        val myList = main.findViewById<RecyclerView>(R.id.my_list_rv)

        currentPage().collectClickView.performClick()
        // Waits for both the episode's collected flag and one item in My List. The dialog shown
        // after collecting is then dismissed and the looper idled before the second click.
        waitFor { episode.isCollected && (myList.adapter?.itemCount ?: 0) == 1 }
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
        ShadowDialog.getLatestDialog().dismiss()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        currentPage().collectClickView.performClick()
        waitFor { !episode.isCollected && myList.adapter?.itemCount == 0 }
        assertFalse(episode.isCollected)
    }

    @Test
    fun aBrokenVideoShowsThePlayErrorOnItsPage() {
        // Episode 2 of show 103 is marked broken; watching it makes it that show's feed item.
        ApiManager.getApiService().apiReportWatchHistory(1202, 1).blockingFirst()
        val adapter = openFeed()
        // indexOfFirst gives -1 when 1202 is absent, and then the loop below runs over no pages.
        val broken = adapter.getData().indexOfFirst { it.id == 1202 }

        // Page by page, as a user swipes: the next page is always laid out already.
        for (page in 1..broken) {
            // Passing false jumps to the page without a smooth scroll.
            pager.setCurrentItem(page, false)
            waitFor { pager.currentItem == page }
        }
        waitFor { ShadowToast.getTextOfLatestToast() == main.getString(R.string.common_play_failed) }
        waitFor { currentPage().playViewstub.isInflated && currentPage().playViewstub.root.visibility == View.VISIBLE }
    }
}
