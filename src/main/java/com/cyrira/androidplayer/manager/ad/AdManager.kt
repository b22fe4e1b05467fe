package com.cyrira.androidplayer.manager.ad

import android.app.Activity
import app.Application
import com.cyrira.androidplayer.bean.ad.AdScene
import com.cyrira.androidplayer.log.Logger
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import live.shorttv.apps.R

/**
 * The app's ads on the Google Mobile Ads SDK: the launch (app-open) ad, loaded ahead so that the
 * launch can show it when one is ready.
 */
object AdManager {

    private const val TAG = "AdManager"

    private var launchAd: AppOpenAd? = null
    private var loadingLaunchAd = false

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
            AdScene.REWARD -> Logger.d(TAG, "preload -> $scene")
        }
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
