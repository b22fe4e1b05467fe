package com.google.ads.mediation.moloco

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import com.google.android.gms.ads.mediation.MediationConfiguration
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration
import com.google.android.gms.ads.rewarded.RewardItem
import com.moloco.sdk.publisher.StandInInventory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The adapter as AdMob drives it, against the Moloco SDK stand-in. */
@RunWith(RobolectricTestRunner::class)
class AdmobAdapterTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The same bundle goes to `initialize` and to every load configuration.
     */
    private val serverParameters = Bundle().apply {
        putString("parameter", "app-key")
        putString("label", "ad-unit")
    }
    /**
     * A single ordered log shared by all callbacks. A test clears it between phases so that each
     * assert sees only one phase.
     */
    private val events = mutableListOf<String>()

    /** AdMob's side: the events of the loaded ads. */
    private val adMob = object : MediationBannerAdCallback, MediationInterstitialAdCallback, MediationRewardedAdCallback {
        override fun reportAdImpression() { events += "impression" }
        override fun reportAdClicked() { events += "click" }
        override fun onAdOpened() { events += "opened" }
        override fun onAdClosed() { events += "closed" }
        override fun onAdFailedToShow(adError: AdError) { events += "not shown ${adError.code}" }
        override fun onVideoStart() { events += "video start" }
        override fun onVideoComplete() { events += "video complete" }
        override fun onUserEarnedReward(rewardItem: RewardItem) { events += "reward" }
    }

    /** AdMob's side of a load: the ad, or why there is none. */
    private inner class Load<A, C>(private val callback: C) : MediationAdLoadCallback<A, C> {
        var ad: A? = null
        var error: AdError? = null
        override fun onSuccess(mediationAd: A): C = callback.also { ad = mediationAd; events += "loaded" }
        override fun onFailure(adError: AdError) { error = adError }
    }

    /**
     * Idling before returning makes sure "initialized" is logged before any load is started.
     */
    private fun initialized(): AdmobAdapter = AdmobAdapter().apply {
        initialize(context, object : InitializationCompleteCallback {
            override fun onInitializationSucceeded() { events += "initialized" }
            override fun onInitializationFailed(error: String) { events += "init failed" }
        }, listOf(MediationConfiguration(serverParameters)))
        idle()
    }

    /**
     * Runs every task queued on the main looper. Without it, posted callbacks would not yet have
     * run when a test asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun tearDown() = StandInInventory.setFill(true)

    @Test
    fun aRewardedAdAndABannerReachTheMediationCallbacks() {
        val adapter = initialized()
        val rewarded = Load<MediationRewardedAd, MediationRewardedAdCallback>(adMob)
        adapter.loadRewardedAd(MediationRewardedAdConfiguration(context, serverParameters, false, null), rewarded)
        idle()
        // The `!!` makes a failed load surface here as an exception. The `idle()` after `showAd`
        // lets the whole rewarded sequence play out.
        rewarded.ad!!.showAd(context)
        idle()
        assertEquals(listOf("initialized", "loaded", "impression", "opened", "video start", "video complete", "reward", "closed"), events)

        // Clearing the log leaves only banner events for the next assert.
        events.clear()
        val banner = Load<MediationBannerAd, MediationBannerAdCallback>(adMob)
        adapter.loadBannerAd(MediationBannerAdConfiguration(context, serverParameters, false, null), banner)
        idle()
        val view = banner.ad!!.view as ViewGroup
        // The banner view is put in a started activity's window before it is clicked.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(view)
        idle()
        // Clicks the banner's first child. The expected log has "opened" before "click".
        view.getChildAt(0).performClick()
        assertEquals(listOf("loaded", "impression", "opened", "click"), events)
    }

    @Test
    fun aNoFillIsAdMobsNoFillError() {
        // Turns fill off for this test only; `tearDown` turns it back on.
        StandInInventory.setFill(false)
        val interstitial = Load<MediationInterstitialAd, MediationInterstitialAdCallback>(adMob)
        initialized().loadInterstitialAd(MediationInterstitialAdConfiguration(context, serverParameters, false, null), interstitial)
        idle()
        // The adapter is expected to report a no-fill with code 103. The failure adds nothing to
        // the log, as the next line checks.
        assertEquals(103, interstitial.error!!.code)
        assertEquals(listOf("initialized"), events)
    }
}
