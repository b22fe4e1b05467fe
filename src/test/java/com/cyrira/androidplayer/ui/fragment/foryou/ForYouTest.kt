package com.cyrira.androidplayer.ui.fragment.foryou

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cyrira.androidplayer.adapter.foryou.ForYouEpisodeAdapter
import com.cyrira.androidplayer.manager.video.VideoPlayersManager
import com.cyrira.androidplayer.testing.TestBackend
import com.cyrira.androidplayer.testing.TestBackend.waitFor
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

    @Test
    fun theOlderFeedLoadsTheServersEpisodesAndPlaysTheFirst() {
        // Nothing in the app shows this feed, so the test hosts it.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val feed = ForYouFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, feed).commitNow()
        val pager = feed.requireView().findViewById<ViewPager2>(R.id.view_pager)
        waitFor { (pager.adapter?.itemCount ?: 0) > 1 }

        val adapter = feed.episodeAdapter()!!
        val shows = ApiManager.getApiService().getForYouEpisodes(1, 10, 1).blockingFirst().data!!
        assertEquals(shows.map { it.id }, adapter.getData().map { it.id })

        val first = (pager.getChildAt(0) as RecyclerView).findViewHolderForLayoutPosition(0) as ForYouEpisodeAdapter.EpisodeViewHolder
        waitFor { VideoPlayersManager.getCurrentPosition("short_video_list") > 0 && feed.isRenderingNow() }
        waitFor { first.getBinding().videoCoverImage.visibility == View.GONE }
        assertFalse(VideoPlayersManager.isPreloadable(false, adapter.getItem(0)!!.id))
    }
}
