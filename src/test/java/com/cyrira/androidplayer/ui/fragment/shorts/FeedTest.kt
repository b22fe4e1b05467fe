package com.cyrira.androidplayer.ui.fragment.shorts

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cyrira.androidplayer.adapter.shorts.ShortsEpisodeAdapter
import com.cyrira.androidplayer.manager.account.AccountManager
import com.cyrira.androidplayer.manager.video.VideoPlayersManager
import com.cyrira.androidplayer.testing.TestBackend
import com.cyrira.androidplayer.testing.TestBackend.waitFor
import com.cyrira.androidplayer.ui.activity.MainActivity
import live.shorttv.apps.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import progress.RecommendPoolRepo
import stubserver.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FeedTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestBackend.start()
        var done = false
        AccountManager.login({ done = true })
        waitFor { done }
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun theFeedPlaysTheServersEpisodesAndSavesProgressOnSwipe() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val feed = main.supportFragmentManager.fragments.filterIsInstance<ShortsFragment>().single()
        val pager = feed.requireView().findViewById<ViewPager2>(R.id.view_pager)
        waitFor { (pager.adapter?.itemCount ?: 0) > 1 }
        val adapter = pager.adapter as ShortsEpisodeAdapter
        val first = adapter.getItem(0)!!
        println("FIRST=" + first + " count=" + adapter.itemCount)
        waitFor { VideoPlayersManager.getCurrentPosition("short_video_list") > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        println("POS=" + VideoPlayersManager.getCurrentPosition("short_video_list"))
        pager.setCurrentItem(1, false)
        waitFor { VideoPlayersManager.getCurrentPosition("short_video_list") in 1..3000 }
        println("SAVED=" + RecommendPoolRepo.getPlayPosition(first.id))
        assertTrue(RecommendPoolRepo.getPlayPosition(first.id) >= 5000)
    }
}
