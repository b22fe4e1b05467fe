package com.cyrira.androidplayer.ui.activity

import abtest.NewUserRecommendTestConfig
import androidx.recyclerview.widget.RecyclerView
import com.cyrira.androidplayer.bean.configure.NewUserRecommendTestController
import com.cyrira.androidplayer.bean.shorts.PlayEpisodeParam
import com.cyrira.androidplayer.cache.PersistentCacheManager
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

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeDialogTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestBackend.start()
        NewUserRecommendTestConfig.update(NewUserRecommendTestController(NewUserRecommendTestController.ENABLE))
        TestBackend.signIn()
    }

    @After
    fun tearDown() {
        NewUserRecommendTestConfig.update(null)
        server.stop()
    }

    @Test
    fun aNewUserGetsTheRecommendationDialogOnceAndItOpensTheChosenShow() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var dialog: RecommendShortsDialogFragment? = null
        waitFor {
            dialog = main.supportFragmentManager.fragments.filterIsInstance<RecommendShortsDialogFragment>().firstOrNull()
            (dialog?.getListAdapter()?.itemCount ?: 0) > 0
        }
        assertEquals(1, main.getPendingDialogCount())
        assertTrue(PersistentCacheManager.isRecommendShown())
        val list = dialog!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { list.findViewHolderForLayoutPosition(0) != null }
        val first = dialog!!.getListAdapter()!!.getItem(0)!!

        list.findViewHolderForLayoutPosition(0)!!.itemView.performClick()
        waitFor { main.getPendingDialogCount() == 0 }
        val started = shadowOf(main).nextStartedActivity
        assertEquals(PlayEpisodeListActivity::class.java.name, started.component!!.className)
        val param = started.getSerializableExtra("param") as PlayEpisodeParam
        assertEquals(4, param.type)
        assertEquals(first.dramaId, param.episodeId)
    }
}
