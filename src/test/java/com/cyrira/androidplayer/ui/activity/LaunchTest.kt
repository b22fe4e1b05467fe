package com.cyrira.androidplayer.ui.activity

import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.cyrira.androidplayer.testing.TestBackend
import com.cyrira.androidplayer.testing.TestBackend.waitFor
import live.shorttv.apps.R
import org.junit.After
import org.junit.Assert.assertEquals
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
class LaunchTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestBackend.start()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun theLauncherSignsInAndOpensTheMainScreenWithFourTabs() {
        val routing = Robolectric.buildActivity(RoutingActivity::class.java).setup().get()
        var next: android.content.Intent? = null
        waitFor { shadowOf(routing).nextStartedActivity?.also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        waitFor { main.findViewById<LinearLayout>(R.id.main_tab_layout).childCount == 4 }
        assertEquals(MainActivity.TAB_SHORTS, main.findViewById<ViewPager2>(R.id.main_view_pager).currentItem)
    }
}
