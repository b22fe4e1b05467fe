/*
 * Adapts a Moloco Banner to AdMob's MediationBannerAd contract. loadAndShow starts a load through
 * one AdLoad.Listener, either by ad unit or from bid markup. Only when the load succeeds is the
 * Banner kept in bannerAd and AdMob told of the success. At that point a show listener is attached
 * that turns Moloco show and click events into AdMob impression, open and click reports. getView
 * then wraps the kept Banner for AdMob to place, and destroy releases it, after which getView
 * throws.
 */
package com.google.ads.mediation.moloco

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.moloco.sdk.adapter.AdapterLogger
import com.moloco.sdk.adapter.loadAd
import com.moloco.sdk.adapter.mediation.MediationType
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.Banner
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError

/** AdMob Custom Event adapter for Moloco Banner SDK. */
class AdmobBannerAdAdapter(
    private val logger: AdapterLogger,
    private val userId: String?,
    private val displayManagerName: String,
    private val displayManagerVersion: String,
    private val mediationType: MediationType
) : MediationBannerAd {
    /**
     * Fixed format; passed to the load call and used as the prefix of every log line.
     */
    private val adFormatType: AdFormatType = AdFormatType.BANNER
    /**
     * Null until a load succeeds and again after destroy; getView requires it to be set.
     */
    private var bannerAd: Banner? = null

    /** Destroys the banner ad when the adapter is destroyed */
    fun destroy() {
        bannerAd?.destroy()
        bannerAd = null
    }

    /**
     * checkNotNull throws IllegalStateException when no load has succeeded or the ad was
     * destroyed, and it smart-casts adView to a non-null Banner. Each call builds a new
     * FrameLayout sized 320 by 50 converted through toPx, with the Banner as its only child.
     */
    override fun getView(): View {
        bannerAd.let { adView ->
            checkNotNull(adView)

            return FrameLayout(adView.context).also {
                it.layoutParams =
                    ViewGroup.LayoutParams(320.toPx, 50.toPx)
                it.addView(adView)
            }
        }
    }

    /**
     * Loads a Moloco banner ad for mediation.
     *
     * @param adLoader Banner that loads and shows the ad.
     * @param adUnitId Moloco ad unit id.
     * @param context Context used for loading the ad.
     * @param adLoadCallback Ad load callback.
     * @param adMarkup Bid response markup, or null to load by ad unit.
     * @param bidToken Bid token from the mediation client.
     */
    fun loadAndShow(
        adLoader: Banner,
        adUnitId: String,
        context: Context,
        adLoadCallback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>,
        adMarkup: String?,
        bidToken: String = "",
    ) {
        MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, adFormatType.toTitlecase() + " $adUnitId")
        val listener = object : AdLoad.Listener {
            override fun onAdLoadSuccess(ad: MolocoAd) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, adFormatType.toTitlecase() + " ")
                // Stored before onSuccess so that getView, if AdMob calls it from within
                // onSuccess, finds the Banner.
                bannerAd = adLoader

                // onSuccess returns the callback that the show listener reports to, so the
                // listener can only be attached after this call.
                val adCallback = adLoadCallback.onSuccess(
                    this@AdmobBannerAdAdapter
                )
                adLoader.adShowListener =
                    createAdViewAdShowListener(
                        adFormatType,
                        adCallback
                    )
            }

            // Every Moloco load error reaches AdMob as the same no-fill error, and the Moloco
            // error detail is not passed on.
            override fun onAdLoadFailed(molocoAdError: MolocoAdError) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, adFormatType.toTitlecase() + " ")
                adLoadCallback.onFailure(AdmobAdapter.adErrorNoFill)
            }
        }

        // Null markup means a load by ad unit that sends the user id, display manager details and
        // bid token. Otherwise the markup alone drives the load and none of those values are sent.
        if (adMarkup == null) {
            adLoader.loadAd(
                context,
                adFormatType,
                adUnitId,
                userId,
                displayManagerName,
                displayManagerVersion,
                listener,
                mediationType,
                bidToken,
            )
        } else {
            adLoader.load(adMarkup, listener)
        }
    }

    private fun createAdViewAdShowListener(
        adFormatType: AdFormatType,
        adCallback: MediationBannerAdCallback,
    ): BannerAdShowListener =
        object : BannerAdShowListener {
            // A successful show counts as both an impression and an open on the AdMob side.
            override fun onAdShowSuccess(ad: MolocoAd) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, adFormatType.toTitlecase() + " ")
                adCallback.apply {
                    reportAdImpression()
                    onAdOpened()
                }
            }

            // Show failures and hiding are not forwarded to AdMob for banners.
            override fun onAdShowFailed(molocoAdError: MolocoAdError) {
            }

            override fun onAdHidden(ad: MolocoAd) {
            }

            override fun onAdClicked(ad: MolocoAd) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, adFormatType.toTitlecase() + " ")
                adCallback.reportAdClicked()
            }
        }
}
