package com.cyrira.androidplayer.ui.fragment.auth

import android.content.DialogInterface
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.StandInPlayStore
import com.cyrira.androidplayer.manager.account.AccountManager
import com.cyrira.androidplayer.testing.TestBackend
import com.cyrira.androidplayer.testing.TestBackend.waitFor
import com.cyrira.androidplayer.ui.activity.pay.TopUpActivity
import com.cyrira.androidplayer.ui.fragment.pay.TopUpFragment
import com.facebook.login.StandInFacebookLogin
import live.shorttv.apps.R
import login.LoginDialog
import network.ApiManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FacebookLoginTest {

    private lateinit var server: StubServer
    private lateinit var activity: TopUpActivity

    @Before
    fun setUp() {
        StandInPlayStore.reset()
        server = TestBackend.start()
        TestBackend.signIn()
        activity = Robolectric.buildActivity(TopUpActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        // Restores the default outcome, because a test may leave it at CANCEL or ERROR.
        StandInFacebookLogin.setOutcome(StandInFacebookLogin.Outcome.ACCOUNT)
        StandInPlayStore.reset()
        server.stop()
    }

    /**
     * Blocks until the stub server answers; data!! fails if the response has no data.
     */
    private fun serverUser() = ApiManager.getApiService().getUserInfo().blockingFirst().data!!

    /**
     * singleOrNull becomes null once the sheet is dismissed, which the tests use to detect that it
     * closed.
     */
    private fun FragmentActivity.sheet() =
        supportFragmentManager.fragments.filterIsInstance<FacebookLoginDialogFragment>().singleOrNull()

    private fun openSheet(): FacebookLoginDialogFragment {
        // show() commits the fragment asynchronously, so the test waits until the view exists.
        FacebookLoginDialogFragment().show(activity.supportFragmentManager, "login")
        waitFor { activity.sheet()?.view != null }
        return activity.sheet()!!
    }

    private fun FacebookLoginDialogFragment.tapLogin() = mBinding.facebookLoginBgView.performClick()

    @Test
    fun signingInBindsTheAccountWithItsFirstLoginBonusClosesTheSheetAndThePolicyLinksOpenTheirPages() {
        val sheet = openSheet()
        assertEquals("+50 bonus for your first login", (sheet.mBinding.facebookLoginRewardTipViewstub.root as TextView).text.toString())
        val policy = sheet.mBinding.policyTv.text as Spanned
        // The second clickable span is the privacy policy link; the page it opens is read from the
        // started intent's data.
        policy.getSpans(0, policy.length, ClickableSpan::class.java)[1].onClick(sheet.mBinding.policyTv)
        assertEquals(activity.getString(R.string.policy_private_policy), shadowOf(activity).nextStartedActivity.dataString)

        sheet.tapLogin()
        // A successful sign-in also closes the sheet.
        waitFor { AccountManager.isSignedIn() && activity.sheet() == null }
        assertEquals(1, serverUser().loginType)
        // 30 starting bonus plus the 50 first-login bonus gives 80, both on the server and
        // locally.
        assertEquals(30 + 50, serverUser().bonus)
        assertEquals(30 + 50, AccountManager.getBonus())
    }

    @Test
    fun aCancelledSignInLeavesAGuestAndAFailedOneShowsItsError() {
        val sheet = openSheet()
        StandInFacebookLogin.setOutcome(StandInFacebookLogin.Outcome.CANCEL)
        sheet.tapLogin()
        // A second tap counts only half a second after the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        StandInFacebookLogin.setOutcome(StandInFacebookLogin.Outcome.ERROR)
        sheet.tapLogin()
        waitFor { ShadowToast.getTextOfLatestToast() == "Facebook sign-in failed" }
        // After the error the same sheet stays open.
        assertEquals(sheet, activity.sheet())
        assertFalse(AccountManager.isSignedIn())
        // loginType stays at 0, as for a guest.
        assertEquals(0, serverUser().loginType)
    }

    @Test
    fun topUpsLoginPromptAfterAPurchaseReachesTheSameSignIn() {
        StandInPlayStore.setPaid(true)
        val page = activity.supportFragmentManager.fragments.filterIsInstance<TopUpFragment>().single()
        val list = page.recyclerView!!
        // Waits until the coins_499 item has its store details, then clicks the laid-out row that
        // shows it.
        waitFor { page.coinAdapter?.getData()?.any { it.gpSkuId == "coins_499" && it.skuDetails != null } == true }
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { page.coinAdapter!!.getItem(list.getChildAdapterPosition(it))?.gpSkuId == "coins_499" }.performClick()
        // The paid purchase is followed by the login prompt.
        waitFor { ShadowDialog.getLatestDialog() is LoginDialog }

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The prompt's positive button opens the same sign-in sheet that the other tests use.
        waitFor { activity.sheet()?.view != null }
        activity.sheet()!!.tapLogin()
        waitFor { AccountManager.isSignedIn() }
        assertEquals(1, serverUser().loginType)
    }
}
