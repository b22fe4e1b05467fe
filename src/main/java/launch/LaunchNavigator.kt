package launch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.cyrira.androidplayer.manager.account.AccountManager
import com.cyrira.androidplayer.manager.ad.AdManager
import com.cyrira.androidplayer.manager.event.EventManager
import com.cyrira.androidplayer.ui.activity.MainActivity
import com.cyrira.androidplayer.ui.activity.RoutingActivity
import stack.ActivityStackManager

/**
 * The way from launch to the main screen: the guest account is set up first (the routing screen
 * signs it in), then a launch ad if one is ready, then the main screen.
 */
object LaunchNavigator {

    private var mainOpened = false

    /** Whether the launch is done: the main screen was opened with an account. */
    fun isReady(): Boolean = mainOpened && AccountManager.isLoggedIn()

    fun needsSetup(): Boolean = !AccountManager.isLoggedIn()

    fun openSetup(activity: Activity) {
        activity.startActivity(Intent(activity, RoutingActivity::class.java))
    }

    /** Shows the launch ad over the top screen, then opens the main screen. */
    fun showAd(coldLaunch: Boolean) {
        val activity = ActivityStackManager.getTopActivity()?.get() ?: return
        EventManager.logEvent("launch_ad_show", Bundle().apply { putBoolean("cold_launch", coldLaunch) })
        AdManager.showLaunchAd(activity) { openMain(activity) }
    }

    fun openMain(activity: Activity) {
        mainOpened = true
        activity.startActivity(Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        if (activity is RoutingActivity) activity.finish()
    }
}
