/*
 * Runs the adapter through initialization, then a banner, an interstitial and a rewarded ad, in
 * that order. It idles the main looper after each step so that posted callbacks print before the
 * next step starts. Each format has its own `Callbacks` and `Load` tagged with its name, so every
 * printed line says which ad it came from. Shows and view attaches use `?.`, so a failed load only
 * prints its error and the rest still runs; nothing is asserted.
 */
package example

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import com.google.ads.mediation.moloco.AdmobAdapter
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The Moloco adapter for AdMob mediation, with this class in AdMob's part: it initializes the adapter
 * with an app key in the server parameters, loads and shows a banner, an interstitial and a rewarded ad
 * through it, and prints each callback it receives. Run it with `mvn -B test -Dtest=MolocoMediationExample`.
 */
@RunWith(RobolectricTestRunner::class)
class MolocoMediationExample {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The same bundle is used for initialization and for each ad configuration.
     */
    private val serverParameters = Bundle().apply {
        putString("parameter", "example-app-key")
        putString("label", "example-ad-unit")
    }

    /**
     * Every line is prefixed, so the output reads as AdMob's side receiving each event.
     */
    private fun say(what: String) = println("AdMob <- $what")

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The `format` tag only labels the printed lines; every callback just prints.
     */
    private inner class Callbacks(private val format: String) :
        MediationBannerAdCallback, MediationInterstitialAdCallback, MediationRewardedAdCallback {
        override fun reportAdImpression() = say("$format impression")
        override fun reportAdClicked() = say("$format click")
        override fun onAdOpened() = say("$format opened")
        override fun onAdClosed() = say("$format closed")
        override fun onAdFailedToShow(adError: AdError) = say("$format failed to show: $adError")
        override fun onVideoStart() = say("$format video start")
        override fun onVideoComplete() = say("$format video complete")
        // Prints the reward amount the adapter passes in.
        override fun onUserEarnedReward(rewardItem: RewardItem) = say("$format reward ${rewardItem.amount}")
    }

    /**
     * `onSuccess` hands the adapter this format's `Callbacks` to report ad events to, and keeps
     * the ad so that `run` can show it.
     */
    private inner class Load<A, C>(private val format: String, private val callbacks: C) : MediationAdLoadCallback<A, C> {
        var ad: A? = null
        override fun onSuccess(mediationAd: A): C = callbacks.also { ad = mediationAd; say("$format loaded") }
        /**
         * A failure leaves `ad` null, which skips the show step for that format.
         */
        override fun onFailure(adError: AdError) = say("$format not loaded: $adError")
    }

    @Test
    fun run() {
        val adapter = AdmobAdapter()
        // Prints the two `VersionInfo` values the adapter reports.
        say("adapter ${adapter.getVersionInfo()} for Moloco, SDK ${adapter.getSDKVersionInfo()}")
        adapter.initialize(context, object : InitializationCompleteCallback {
            override fun onInitializationSucceeded() = say("initialized")
            override fun onInitializationFailed(error: String) = say("initialization failed: $error")
        }, listOf(MediationConfiguration(serverParameters)))
        // Idling here lets the initialization callback print before the first load.
        idle()

        val banner = Load<MediationBannerAd, MediationBannerAdCallback>("banner", Callbacks("banner"))
        adapter.loadBannerAd(MediationBannerAdConfiguration(context, serverParameters, false, null), banner)
        idle()
        // A banner is shown by putting its view in a started activity's window.
        banner.ad?.let { Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(it.view) }
        idle()

        val interstitial = Load<MediationInterstitialAd, MediationInterstitialAdCallback>("interstitial", Callbacks("interstitial"))
        adapter.loadInterstitialAd(MediationInterstitialAdConfiguration(context, serverParameters, false, null), interstitial)
        idle()
        // Interstitial and rewarded ads are shown with the application context.
        interstitial.ad?.showAd(context)
        idle()

        val rewarded = Load<MediationRewardedAd, MediationRewardedAdCallback>("rewarded", Callbacks("rewarded"))
        adapter.loadRewardedAd(MediationRewardedAdConfiguration(context, serverParameters, false, null), rewarded)
        idle()
        rewarded.ad?.showAd(context)
        idle()
    }
}
