/*
 * Drives MainActivity against the StubServer with a signed-in guest and checks the new-user
 * recommendation dialog. setUp runs three steps in order: it resets the notification-popup test
 * config, starts the backend and signs in. That way the first MainActivity built already has an
 * account. openWithDialog builds the activity and polls the fragment manager until a
 * RecommendShortsDialogFragment is attached and its adapter holds items. The tests treat that
 * point as the dialog being up. One test checks that the feed's player holds still while the
 * dialog is open and resumes after dismissal. The other checks the dialog's contents and its
 * one-time flag, and that a row click opens that show.
 */
package com.cyrira.androidplayer.ui.activity

import abtest.NotiPopupTestConfig
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.cyrira.androidplayer.bean.configure.NotiPopupController
import com.cyrira.androidplayer.bean.shorts.PlayEpisodeParam
import com.cyrira.androidplayer.cache.PersistentCacheManager
import com.cyrira.androidplayer.manager.video.VideoPlayersManager
import com.cyrira.androidplayer.testing.TestBackend
import com.cyrira.androidplayer.testing.TestBackend.waitFor
import com.cyrira.androidplayer.ui.activity.shorts.PlayEpisodeListActivity
import com.cyrira.androidplayer.ui.fragment.shorts.RecommendShortsDialogFragment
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
import stubserver.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeDialogTest {

    private lateinit var server: StubServer

    /**
     * The remote config that the app fetched at start-up turned the new-user recommendations on; the
     * notification prompt that would follow them is off.
     */
    @Before
    fun setUp() {
        NotiPopupTestConfig.update(NotiPopupController())
        server = TestBackend.start()
        TestBackend.signIn()
    }

    @After
    fun tearDown() = server.stop()

    private fun openWithDialog(): Pair<MainActivity, RecommendShortsDialogFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var dialog: RecommendShortsDialogFragment? = null
        // The dialog can be attached before its list has loaded, so the lookup and the item count
        // are polled together each round.
        waitFor {
            dialog = main.supportFragmentManager.fragments.filterIsInstance<RecommendShortsDialogFragment>().firstOrNull()
            (dialog?.getListAdapter()?.itemCount ?: 0) > 0
        }
        return main to dialog!!
    }

    @Test
    fun theFeedHoldsWhileTheDialogPlaysItsPreviewsAndPlaysOnWhenItCloses() {
        val (_, dialog) = openWithDialog()
        // Three seconds of looper time let the dialog start its previews; the next two seconds
        // must leave the feed's position exactly where it was.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val held = VideoPlayersManager.getCurrentPosition("short_video_list")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(held, VideoPlayersManager.getCurrentPosition("short_video_list"))

        dialog.dismiss()
        // After dismissal the feed must play on, which shows as its position growing past the held
        // value.
        waitFor { VideoPlayersManager.getCurrentPosition("short_video_list") > held }
    }

    @Test
    fun aNewUserGetsTheRecommendationDialogOnceAndItOpensTheChosenShow() {
        val (main, dialog) = openWithDialog()
        // Nine shows are unwatched; the backend recommends as many as the dialog has labels.
        assertEquals(8, dialog.getListAdapter()!!.itemCount)
        // The recommendation dialog is the one pending dialog, and the persisted flag keeps it
        // from being shown a second time.
        assertEquals(1, main.getPendingDialogCount())
        assertTrue(PersistentCacheManager.isRecommendShown())
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // A click needs a bound holder, and RecyclerView creates one only after a layout pass.
        waitFor { list.findViewHolderForLayoutPosition(0) != null }
        val first = dialog.getListAdapter()!!.getItem(0)!!

        list.findViewHolderForLayoutPosition(0)!!.itemView.performClick()
        // The count falls to zero once the click has closed the dialog.
        waitFor { main.getPendingDialogCount() == 0 }
        val started = shadowOf(main).nextStartedActivity
        assertEquals(PlayEpisodeListActivity::class.java.name, started.component!!.className)
        val param = started.getSerializableExtra("param") as PlayEpisodeParam
        assertEquals(4, param.type)
        assertEquals(first.dramaId, param.episodeId)
    }
}
