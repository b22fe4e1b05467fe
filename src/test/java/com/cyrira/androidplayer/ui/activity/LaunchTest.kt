/*
 * Covers the cold start. RoutingActivity is built, and the looper runs until it starts its next
 * activity. That intent is then used to build MainActivity. Whether the launch ad appeared is read
 * from ShadowLog entries under the EventManager tag, not from the screen. StandInInventory's
 * app-open fill is turned off in one test and set back to true in tearDown. The tab test checks
 * both ways of changing the page: a tap on a tab view and an UpdateMainTabEvent posted on the
 * default EventBus.
 */
package com.cyrira.androidplayer.ui.activity

import android.widget.LinearLayout
import android.widget.TextView
import com.cyrira.androidplayer.bean.event.UpdateMainTabEvent
import org.greenrobot.eventbus.EventBus
import androidx.viewpager2.widget.ViewPager2
import com.cyrira.androidplayer.testing.TestBackend
import com.cyrira.androidplayer.testing.TestBackend.waitFor
import com.google.android.gms.ads.StandInInventory
import live.shorttv.apps.R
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
import org.robolectric.shadows.ShadowLog
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestBackend.start()
    }

    @After
    fun tearDown() {
        server.stop()
        StandInInventory.setAppOpenFill(true)
    }

    /** Starts the launcher and returns the screen it goes on to. */
    private fun launch(): android.content.Intent {
        val routing = Robolectric.buildActivity(RoutingActivity::class.java).setup().get()
        var next: android.content.Intent? = null
        // nextStartedActivity removes the intent from the shadow's queue, so it is captured inside
        // the poll instead of being read again afterwards.
        waitFor { shadowOf(routing).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    /**
     * Any message that starts with launch_ad_show counts, whatever follows it on the line.
     */
    private fun launchAdShown() = ShadowLog.getLogsForTag("EventManager").any { it.msg.startsWith("launch_ad_show") }

    @Test
    fun theLauncherSignsInShowsTheLaunchAdAndOpensTheMainScreenWithFourTabs() {
        val next = launch()
        assertTrue(launchAdShown())
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // Four children in the tab layout are the sign that the tabs have been built.
        waitFor { main.findViewById<LinearLayout>(R.id.main_tab_layout).childCount == 4 }
        assertEquals(MainActivity.TAB_SHORTS, main.findViewById<ViewPager2>(R.id.main_view_pager).currentItem)
    }

    @Test
    fun withNoLaunchAdTheMainScreenFollowsAtOnce() {
        // With no app-open fill, the launcher must go straight to MainActivity and log no ad show.
        StandInInventory.setAppOpenFill(false)
        assertEquals(MainActivity::class.java.name, launch().component!!.className)
        assertFalse(launchAdShown())
    }

    @Test
    fun aTabClickAndAnUpdateMainTabEventSwitchThePage() {
        TestBackend.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pager = main.findViewById<ViewPager2>(R.id.main_view_pager)
        val tabs = main.findViewById<LinearLayout>(R.id.main_tab_layout)
        // Clicks are only meaningful once both the four tabs and the pager's adapter exist.
        waitFor { tabs.childCount == 4 && pager.adapter != null }

        tabs.getChildAt(2).performClick()
        waitFor { pager.currentItem == 2 }
        val selected = main.getColor(R.color.color_main_activity_tab_text_selected)
        // The title colour can change after the page does, so it is polled separately; tab 1 must
        // then be back on the normal colour.
        waitFor { tabs.getChildAt(2).findViewById<TextView>(R.id.tab_title_tv).currentTextColor == selected }
        assertEquals(main.getColor(R.color.color_main_activity_tab_text_normal),
            tabs.getChildAt(1).findViewById<TextView>(R.id.tab_title_tv).currentTextColor)

        EventBus.getDefault().post(UpdateMainTabEvent(0, true))
        waitFor { pager.currentItem == 0 }
    }
}
