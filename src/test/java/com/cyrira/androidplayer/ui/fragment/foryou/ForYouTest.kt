/*
 * Robolectric tests that host ForYouFragment in a bare FragmentActivity and run it against a
 * StubServer, which is started and signed in before each test and stopped after it. Each test must
 * call openFeed first, because it attaches the fragment, finds its ViewPager2 and waits until more
 * than one page is loaded. The tests then reach the first page through the pager's inner
 * RecyclerView. They check three things: the adapter's episodes match the server's list and the
 * first one plays, rebinding a page shows or hides its summary stub to match the episode, and a
 * detach and reattach yields a view that again contains a RewardBoxView.
 */
package com.cyrira.androidplayer.ui.fragment.foryou

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cyrira.androidplayer.adapter.foryou.ForYouEpisodeAdapter
import com.cyrira.androidplayer.manager.video.VideoPlayersManager
import com.cyrira.androidplayer.testing.TestBackend
import com.cyrira.androidplayer.testing.TestBackend.waitFor
import com.cyrira.androidplayer.ui.view.reward.RewardBoxView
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
import org.robolectric.annotation.Config
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ForYouTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestBackend.start()
        TestBackend.signIn()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * These are set only by openFeed, so reading them before it runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var host: FragmentActivity
    private lateinit var feed: ForYouFragment
    private lateinit var pager: ViewPager2

    /** Nothing in the app shows this feed, so the test hosts it. */
    private fun openFeed() {
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        feed = ForYouFragment()
        // commitNow runs the add synchronously, so requireView on the next line already has the
        // fragment's view.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, feed).commitNow()
        pager = feed.requireView().findViewById(R.id.view_pager)
        waitFor { (pager.adapter?.itemCount ?: 0) > 1 }
    }

    /**
     * Depth-first search that is true if this view or any descendant is an instance of type; a
     * non-matching leaf gives false.
     */
    private fun View.holds(type: Class<*>): Boolean = type.isInstance(this) || (this is ViewGroup && children.any { it.holds(type) })

    @Test
    fun theOlderFeedLoadsTheServersEpisodesAndPlaysTheFirst() {
        openFeed()

        val adapter = feed.episodeAdapter()!!
        // The same query, made directly and blocked on, gives the server's list, and its ids must
        // equal the adapter's in the same order.
        val shows = ApiManager.getApiService().getForYouEpisodes(1, 10, 1).blockingFirst().data!!
        assertEquals(shows.map { it.id }, adapter.getData().map { it.id })

        // Child 0 of a ViewPager2 is its internal RecyclerView, and layout position 0 is the first
        // page.
        val first = (pager.getChildAt(0) as RecyclerView).findViewHolderForLayoutPosition(0) as ForYouEpisodeAdapter.EpisodeViewHolder
        waitFor { VideoPlayersManager.getCurrentPosition("short_video_list") > 0 && feed.isRenderingNow() }
        waitFor { first.getBinding().videoCoverImage.visibility == View.GONE }
        assertFalse(VideoPlayersManager.isPreloadable(false, adapter.getItem(0)!!.id))
    }

    @Test
    fun aPageReboundWithASummaryAfterOneWithoutShowsIt() {
        openFeed()
        val adapter = feed.episodeAdapter()!!
        val holder = (pager.getChildAt(0) as RecyclerView).findViewHolderForLayoutPosition(0) as ForYouEpisodeAdapter.EpisodeViewHolder
        waitFor { holder.getBinding().summaryViewStub.isVisible() }
        val episode = adapter.getItem(0)!!
        val summary = episode.summary
        // The summary is cleared and later restored on the same episode object, and each rebind is
        // done by calling onBindViewHolder directly without notifying the adapter.
        episode.summary = null
        adapter.onBindViewHolder(holder, 0)
        assertFalse(holder.getBinding().summaryViewStub.isVisible())
        episode.summary = summary
        adapter.onBindViewHolder(holder, 0)
        assertTrue(holder.getBinding().summaryViewStub.isVisible())
    }

    @Test
    fun theRewardBoxComesBackWithTheFeedsNewView() {
        openFeed()
        assertTrue(feed.requireView().holds(RewardBoxView::class.java))
        // Detaching and reattaching destroys and recreates the fragment's view, so the second
        // check runs on a new view tree.
        host.supportFragmentManager.beginTransaction().detach(feed).commitNow()
        host.supportFragmentManager.beginTransaction().attach(feed).commitNow()
        assertTrue(feed.requireView().holds(RewardBoxView::class.java))
    }
}
