/*
 * Robolectric test that starts MainActivity signed in against a StubServer, switches to the fourth
 * tab, and checks that the profile's top-up, wallet and upload entries start TopUpActivity,
 * MyWalletActivity and UploadDramaActivity.
 */
package com.cyrira.androidplayer.ui.fragment.profile

import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.cyrira.androidplayer.testing.TestBackend
import com.cyrira.androidplayer.testing.TestBackend.waitFor
import com.cyrira.androidplayer.ui.activity.MainActivity
import com.cyrira.androidplayer.ui.activity.pay.TopUpActivity
import com.cyrira.androidplayer.ui.activity.upload.UploadDramaActivity
import com.cyrira.androidplayer.ui.activity.wallet.MyWalletActivity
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
class ProfileTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestBackend.start()
        TestBackend.signIn()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun theProfileTabsEntriesOpenTopUpMyWalletAndUploadYourDrama() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val tabs = main.findViewById<LinearLayout>(R.id.main_tab_layout)
        // The tab layout fills asynchronously, so the test waits for four tabs before clicking
        // index 3.
        waitFor { tabs.childCount == 4 }
        tabs.getChildAt(3).performClick()
        // findViewById returns null until the profile page is built, so the wait covers both the
        // pager's current item and the entry view.
        waitFor { main.findViewById<ViewPager2>(R.id.main_view_pager).currentItem == 3 && main.findViewById<android.view.View>(R.id.profile_top_up_tv) != null }

        main.findViewById<android.view.View>(R.id.profile_top_up_tv).performClick()
        // nextStartedActivity removes the intent it returns, so each assertion sees only the
        // activity started by the click just before it.
        assertEquals(TopUpActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        main.findViewById<android.view.View>(R.id.profile_my_wallet_tv).performClick()
        assertEquals(MyWalletActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        main.findViewById<android.view.View>(R.id.profile_upload_drama_tv).performClick()
        assertEquals(UploadDramaActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Drives the activity to destroy so it does not outlive the test.
        controller.pause().stop().destroy()
    }
}
