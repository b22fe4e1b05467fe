/*
 * Adapts a Moloco InterstitialAd to AdMob's MediationInterstitialAd contract in two steps that
 * must run in order. loadAd starts a fullscreen load and, on success, keeps both the ad and the
 * AdMob callback returned by onSuccess. showAd later shows the kept ad with a listener that turns
 * Moloco impression, failure, click and close events into reports on that callback. Load failures
 * reach AdMob as a no-fill error. destroy drops the ad, so a later showAd reports a show failure
 * instead of showing.
 */
package com.google.ads.mediation.moloco

import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.moloco.sdk.adapter.AdapterLogger
import com.moloco.sdk.adapter.mediation.MediationType
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.InterstitialAd
import com.moloco.sdk.publisher.InterstitialAdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError

/** AdMob Custom Event adapter for Moloco Interstitial SDK. */
class AdmobInterstitialAdAdapter(
    private val logger: AdapterLogger,
    private val userId: String?,
    private val displayManagerName: String,
    private val displayManagerVersion: String,
    private val mediationType: MediationType
) : MediationInterstitialAd {
    /**
     * Passed to the load call and used as the prefix of log lines and error messages.
     */
    private val adFormatType: AdFormatType = AdFormatType.INTERSTITIAL
    /**
     * Set only by a successful load and cleared by destroy; showAd checks it before showing.
     */
    private var ad: InterstitialAd? = null
    /**
     * Assigned from onSuccess on a successful load. Reading it earlier throws
     * UninitializedPropertyAccessException, so showAd depends on a load having succeeded first.
     */
    private lateinit var showCallback: MediationInterstitialAdCallback

    /** Destroys the interstitial ad when the adapter is destroyed */
    fun destroy() {
        ad?.destroy()
        ad = null
    }

    /**
     * Loads a Moloco Interstitial ad for mediation.
     *
     * @param ad Interstitial ad to load.
     * @param adUnitId Moloco ad unit id.
     * @param context Context used for loading the ad.
     * @param adLoadCallback Ad load callback.
     * @param adMarkup Bid response markup, or null to load by ad unit.
     * @param bidToken Bid token from the mediation client.
     */
    fun loadAd(
        ad: InterstitialAd,
        adUnitId: String,
        context: Context,
        adLoadCallback: MediationAdLoadCallback<MediationInterstitialAd,
                MediationInterstitialAdCallback>,
        adMarkup: String?,
        bidToken: String = "",
    ) {
        val listener = object : AdLoad.Listener {
            override fun onAdLoadSuccess(molocoAd: MolocoAd) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, adFormatType.toTitlecase() + " ")
                // The ad is kept only here, so a failed load leaves the property null.
                this@AdmobInterstitialAdAdapter.ad = ad
                showCallback = adLoadCallback.onSuccess(this@AdmobInterstitialAdAdapter)
            }

            override fun onAdLoadFailed(molocoAdError: MolocoAdError) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, adFormatType.toTitlecase() + " ")
                // The same no-fill error is reported whatever the Moloco failure reason.
                adLoadCallback.onFailure(AdmobAdapter.adErrorNoFill)
            }
        }

        // Both the ad unit path and the bid markup path go through this single call, with adMarkup
        // and bidToken passed as given.
        ad.loadFullscreenAd(
            adUnitId,
            userId,
            displayManagerName,
            displayManagerVersion,
            adFormatType,
            context,
            listener,
            adMarkup,
            bidToken,
            mediationType,
        )
    }

    override fun showAd(context: Context) {
        // Copying the mutable property into a local lets the null check smart-cast, which Kotlin
        // does not allow on a var property.
        val ad  = ad
        if (ad == null) {
            MolocoLogger.adapter(
                logger.TAG,
                logger.isDebugBuild,
                adFormatType.toTitlecase() +
                        " Interstitial object is null, so cannot show it"
            )
            // Reached after destroy or when no load has stored an ad; the failure goes to the
            // callback saved at load time.
            showCallback.onAdFailedToShow(adFailedToBeShownError(adFormatType))
        } else {
            ad.show(createAdShowListener(adFormatType, showCallback))
        }
    }

    private fun createAdShowListener(
        adFormatType: AdFormatType,
        listener: MediationInterstitialAdCallback,
    ): InterstitialAdShowListener =
        object : InterstitialAdShowListener {
            override fun onAdShowSuccess(baseAd: MolocoAd) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, adFormatType.toTitlecase() + " ")
                listener.apply {
                    reportAdImpression()
                    onAdOpened()
                }
            }

            override fun onAdShowFailed(molocoAdError: MolocoAdError) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, adFormatType.toTitlecase() + " ")
                // Moloco's error detail is dropped. AdMob receives fixed code 106 in the adapter's
                // SDK error domain, with a message prefixed by the format name.
                listener.onAdFailedToShow(
                    AdError(
                        106,
                        adFormatType.toTitlecase() + " Ad failed to be shown",
                        AdmobAdapter.SDK_ERROR_DOMAIN
                    )
                )
            }

            override fun onAdClicked(baseAd: MolocoAd) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, adFormatType.toTitlecase() + " ")
                listener.reportAdClicked()
            }

            // Hiding the fullscreen ad is reported to AdMob as its close event.
            override fun onAdHidden(baseAd: MolocoAd) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, adFormatType.toTitlecase() + " ")
                listener.onAdClosed()
            }
        }
}
