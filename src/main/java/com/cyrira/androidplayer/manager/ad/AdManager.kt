package com.cyrira.androidplayer.manager.ad

import android.app.Activity
import app.Application
import com.cyrira.androidplayer.bean.ad.AdScene
import com.cyrira.androidplayer.bean.shorts.BaseEpisode
import com.cyrira.androidplayer.log.Logger
import com.cyrira.androidplayer.manager.event.EventManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import util.ResourceColorUtil
import live.shorttv.apps.R

/**
 * The app's ads on the Google Mobile Ads SDK: the launch (app-open) ad, loaded ahead so that the
 * launch can show it when one is ready, and the rewarded ad that unlocks an episode.
 */
object AdManager {

    private const val TAG = "AdManager"

    private var launchAd: AppOpenAd? = null
    private var loadingLaunchAd = false
    private var rewardedAd: RewardedAd? = null
    private val rewardedAdWaiters = mutableListOf<(RewardedAd?) -> Unit>()

    fun preload(scene: AdScene) {
        val context = Application.getContext()
        when (scene) {
            AdScene.LAUNCH -> {
                if (launchAd != null || loadingLaunchAd) return
                loadingLaunchAd = true
                AppOpenAd.load(context, context.getString(R.string.ad_unit_launch), AdRequest.Builder().build(),
                    object : AppOpenAd.AppOpenAdLoadCallback() {
                        override fun onAdLoaded(ad: AppOpenAd) {
                            loadingLaunchAd = false
                            launchAd = ad
                        }

                        override fun onAdFailedToLoad(error: LoadAdError) {
                            loadingLaunchAd = false
                            Logger.i(TAG, "launch ad not loaded -> $error")
                        }
                    })
            }
            AdScene.REWARD -> if (rewardedAd == null) loadRewardedAd {}
        }
    }

    /** Loads a rewarded ad, or waits for the load under way; [onResult] gets it, or null without one. */
    private fun loadRewardedAd(onResult: (RewardedAd?) -> Unit) {
        rewardedAdWaiters.add(onResult)
        if (rewardedAdWaiters.size > 1) return
        val context = Application.getContext()
        RewardedAd.load(context, context.getString(R.string.ad_unit_reward), AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    rewardedAd = ad
                    onRewardedAdLoaded(ad)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    Logger.i(TAG, "rewarded ad not loaded -> $error")
                    onRewardedAdLoaded(null)
                }
            })
    }

    private fun onRewardedAdLoaded(ad: RewardedAd?) {
        val waiters = rewardedAdWaiters.toList()
        rewardedAdWaiters.clear()
        waiters.forEach { it(ad) }
    }

    /**
     * Shows a rewarded ad for [placement], loading one first when none is ready; [onRewarded] runs
     * once the user has earned the reward. Without an ad to show the user is told so.
     */
    fun showRewardedAd(activity: Activity?, placement: String, episode: BaseEpisode?, onRewarded: () -> Unit) {
        activity ?: return
        val ad = rewardedAd ?: return loadRewardedAd {
            if (it != null) showRewardedAd(activity, placement, episode, onRewarded)
            else ResourceColorUtil.showToast(R.string.ad_not_available)
        }
        rewardedAd = null
        EventManager.logEvent("ad_show", EventManager.buildEpisodeParams(episode).apply { putString("ad_placement", placement) })
        ad.show(activity) { onRewarded() }
    }

    /** Whether a launch ad is ready to show. */
    fun canShowAd(): Boolean = launchAd != null

    /** Shows the ready launch ad; [onFinish] runs when it is closed or cannot show. */
    fun showLaunchAd(activity: Activity, onFinish: () -> Unit) {
        val ad = launchAd ?: return onFinish()
        launchAd = null
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = onFinish()

            override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) = onFinish()
        })
        ad.show(activity)
    }
}
