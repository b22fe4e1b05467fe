package com.cyrira.androidplayer.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import com.cyrira.androidplayer.bean.ad.AdScene
import com.cyrira.androidplayer.manager.account.AccountManager
import com.cyrira.androidplayer.manager.ad.AdManager
import com.cyrira.androidplayer.manager.campaign.CampaignProvider
import com.cyrira.androidplayer.ui.activity.base.BaseActivity
import com.cyrira.androidplayer.utils.campaign.SdkConfigUtil
import launch.LaunchNavigator
import live.shorttv.apps.R

/**
 * The launcher: signs the guest account in, then follows the launch route to the main screen. A
 * failed sign-in can be retried. Once signed in, the campaign data goes to its reporters, with the
 * web info of a launch from a link.
 */
class RoutingActivity : BaseActivity() {

    private lateinit var progress: ProgressBar
    private lateinit var retryButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_routing)
        progress = findViewById(R.id.routing_progress)
        retryButton = findViewById(R.id.routing_retry_button)
        retryButton.setOnClickListener { signIn() }
        AdManager.preload(AdScene.LAUNCH)
        signIn()
    }

    private fun signIn() {
        progress.visibility = View.VISIBLE
        retryButton.visibility = View.GONE
        AccountManager.login({
            SdkConfigUtil.refreshSdkConfig()
            CampaignProvider.onSignedIn(intent.dataString)
            route()
        }) {
            logError("sign in failed -> $it")
            progress.visibility = View.GONE
            retryButton.visibility = View.VISIBLE
        }
    }

    private fun route() {
        if (isFinishing) return
        when {
            LaunchNavigator.needsSetup() -> LaunchNavigator.openSetup(this)
            AdManager.canShowAd() -> LaunchNavigator.showAd(coldLaunch = true)
            else -> LaunchNavigator.openMain(this)
        }
    }
}
