package com.cyrira.androidplayer.ui.fragment.permission

import abtest.NotiPopupTestConfig
import android.Manifest
import com.cyrira.androidplayer.bean.configure.NotiPopupController
import com.cyrira.androidplayer.cache.PersistentCacheManager
import com.cyrira.androidplayer.testing.TestBackend
import com.cyrira.androidplayer.testing.TestPermissions
import com.cyrira.androidplayer.testing.TestBackend.waitFor
import com.cyrira.androidplayer.ui.activity.MainActivity
import com.cyrira.androidplayer.utils.shorts.EpisodeUtil
import network.ApiManager
import notification.NotificationStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import prefs.NotificationPrefs
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class NotificationPermissionTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        denyNotifications()
        server = TestBackend.start()
        NotiPopupTestConfig.update(NotiPopupController(NotiPopupController.NOTI_POPUP_NEW))
        // The new-user recommendation, which comes first, was seen on an earlier start.
        PersistentCacheManager.setRecommendShown(true)
        TestBackend.signIn()
    }

    @After
    fun tearDown() {
        denyNotifications()
        NotiPopupTestConfig.update(null)
        server.stop()
    }

    /** Grants outlive a test in Robolectric; Android starts with this one denied. */
    private fun denyNotifications() =
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)

    /** The main screen, with the prompt that its home dialogs show while notifications are off. */
    private fun openPrompt(): Pair<MainActivity, AppNotificationPermissionDialog2> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.prompt()?.view != null }
        assertEquals(1, main.getPendingDialogCount())
        return main to main.prompt()!!
    }

    private fun MainActivity.prompt() =
        supportFragmentManager.fragments.filterIsInstance<AppNotificationPermissionDialog2>().singleOrNull()

    @Test
    fun thePromptShowsAfterAnEmptyRecommendationToo() {
        // With every show of the catalog watched, the new-user recommendation comes back empty.
        for (show in 0..8) ApiManager.getApiService().apiReportWatchHistory(1001 + show * 100, 1).blockingFirst()
        // The app's list of this process, which an earlier test's start may have filled, is queried afresh.
        EpisodeUtil::class.java.getDeclaredField("newUserRecommendList").apply { isAccessible = true }.set(null, null)
        openPrompt()
    }

    @Test
    fun laterCountsADenialAndAllowAsksForThePermissionThenReportsTheGrant() {
        val (main, prompt) = openPrompt()
        prompt.mBinding.laterButton.performClick()
        waitFor { main.prompt() == null && main.getPendingDialogCount() == 0 }
        assertEquals(1, NotificationPrefs.getNotificationDenialCount())

        val (next, again) = openPrompt()
        again.mBinding.receiverButton.performClick()
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(next).lastRequestedPermission.requestedPermissions.toList())
        TestPermissions.answer(next, shadowOf(next).nextStartedActivityForResult, grant = true)
        waitFor { next.prompt() == null && next.getPendingDialogCount() == 0 }
        assertTrue(NotificationStatus.isNotificationEnabled())
        // onPermissionGranted cleared the denial, and the closing added none.
        assertEquals(0, NotificationPrefs.getNotificationDenialCount())
    }
}
