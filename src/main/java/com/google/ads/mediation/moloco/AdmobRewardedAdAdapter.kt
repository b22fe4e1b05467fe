/*
 * Adapts a Moloco rewarded interstitial ad to AdMob's rewarded mediation interface. load starts a
 * fullscreen load through loadFullscreenAd with its own listener. On success the listener keeps
 * the ad and stores the show callback that AdMob returns from onSuccess. On failure it reports a
 * no-fill error. showAd then uses the stored ad and callback and forwards each Moloco show event
 * to that callback, so a successful load must come before showAd. destroy releases the ad.
 */
package com.google.ads.mediation.moloco

import android.content.Context

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardItem
import com.moloco.sdk.adapter.AdapterLogger
import com.moloco.sdk.adapter.mediation.MediationType
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.RewardedInterstitialAd
import com.moloco.sdk.publisher.RewardedInterstitialAdShowListener

class AdmobRewardedAdAdapter(
    private val logger: AdapterLogger,
    private val userId: String?,
    private val displayManagerName: String,
    private val displayManagerVersion: String,
    private val mediationType: MediationType,
) : MediationRewardedAd {
    /**
     * Set only after a successful load and cleared by destroy; showAd reads it to decide between
     * showing and reporting a failed show.
     */
    private var ad: RewardedInterstitialAd? = null
    private val adFormatType = AdFormatType.REWARDED
    /**
     * Assigned only in onAdLoadSuccess, yet showAd reads it on both paths, so it must have been
     * set by a successful load first; reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var showCallback: MediationRewardedAdCallback

    /**
     * Clearing the reference after destroying means a later showAd takes the null path and reports
     * a failed show.
     */
    fun destroy() {
        ad?.destroy()
        ad = null
    }

    /**
     * A null or blank bidResponse makes loadFullscreenAd use the regular load path with bidToken
     * (empty by default); otherwise the bid response itself is loaded.
     */
    fun load(
        ad: RewardedInterstitialAd,
        adUnitId: String,
        context: Context,
        callback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>,
        bidResponse: String?,
        bidToken: String = "",
    ) {
        val listener = object : AdLoad.Listener {
            override fun onAdLoadSuccess(molocoAd: MolocoAd) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ")
                // The ad is stored only once loading succeeds, so showAd never holds an ad whose
                // load failed.
                this@AdmobRewardedAdAdapter.ad = ad
                // AdMob returns the callback that show events must go to in exchange for the
                // success report.
                showCallback = callback.onSuccess(this@AdmobRewardedAdAdapter)
            }

            override fun onAdLoadFailed(molocoAdError: MolocoAdError) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ")
                // Every load failure is reported as no fill, whatever the Moloco error was.
                callback.onFailure(AdmobAdapter.adErrorNoFill)
            }
        }
        ad.loadFullscreenAd(
            adUnitId,
            userId,
            displayManagerName,
            displayManagerVersion,
            adFormatType,
            context,
            listener,
            bidResponse,
            bidToken,
            mediationType
        )
    }

    override fun showAd(context: Context) {
        // The local copy lets the null check smart-cast even though the field is a mutable var.
        val ad = this.ad
        if (ad == null) {
            MolocoLogger.adapter(
                logger.TAG,
                logger.isDebugBuild,
                "${adFormatType.toTitlecase()} Rewarded object is null, so cannot show it"
            )
            showCallback.onAdFailedToShow(adFailedToBeShownError(adFormatType))
            return
        }
        // The show listener captures the callback that was stored at load success.
        ad.show(createAdShowListener(adFormatType, showCallback))
    }

    private fun createAdShowListener(
        adFormatType: AdFormatType,
        listener: MediationRewardedAdCallback
    ): RewardedInterstitialAdShowListener {
        return object : RewardedInterstitialAdShowListener {
            override fun onAdShowSuccess(molocoAd: MolocoAd) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ")
                // A successful show counts as the impression, and it is reported before
                // onAdOpened.
                listener.reportAdImpression()
                listener.onAdOpened()
            }

            override fun onAdShowFailed(molocoAdError: MolocoAdError) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ")
                // Show failures become an AdError in the adapter's SDK error domain with a fixed
                // code, and the Moloco error is not passed on.
                listener.onAdFailedToShow(
                    AdError(
                        106,
                        "${adFormatType.toTitlecase()} Ad failed to be shown",
                        AdmobAdapter.SDK_ERROR_DOMAIN
                    )
                )
            }

            override fun onAdClicked(molocoAd: MolocoAd) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ")
                listener.reportAdClicked()
            }

            override fun onAdHidden(molocoAd: MolocoAd) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ")
                listener.onAdClosed()
            }

            override fun onRewardedVideoStarted(molocoAd: MolocoAd) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ")
                listener.onVideoStart()
            }

            override fun onRewardedVideoCompleted(molocoAd: MolocoAd) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ")
                listener.onVideoComplete()
            }

            override fun onUserRewarded(molocoAd: MolocoAd) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ")
                // The reward is always AdMob's default reward item, not a value taken from the
                // Moloco ad.
                listener.onUserEarnedReward(RewardItem.DEFAULT_REWARD)
            }
        }
    }
}
