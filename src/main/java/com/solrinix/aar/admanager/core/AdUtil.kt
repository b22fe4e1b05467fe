package com.solrinix.aar.admanager.core

import android.view.ViewGroup
import android.widget.FrameLayout
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.cyrira.androidplayer.log.Logger
import com.solrinix.aar.admanager.view.nativead.TopOnNativeAdView
import listener.DestroyListener
import model.AdInfo
import model.AdRequest

/**
 * Shows the ad library's ads: a TopOn native ad of the placement, drawn with the request's layout in
 * its container.
 */
object AdUtil {

    private const val TAG = "AdUtil"

    /**
     * Puts the ad's view into the container at once and fills it when the ad has loaded. The request
     * hears will-start, show (the impression) and click, or a failure; either way completion follows
     * when the view lets the ad go. Throws when the container is gone.
     */
    fun showAd(adInfo: AdInfo, adRequest: AdRequest) {
        val container = checkNotNull(adRequest.adContainerWr?.get()) { "the ad container is gone" }
        val adView = TopOnNativeAdView(container.context, adRequest.fullscreenLayout)
        adView.mOnDestroyListener = DestroyListener { adRequest.adCompleteListener?.onAdComplete(adInfo, null) }
        container.addView(adView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        lateinit var atNative: ATNative
        atNative = ATNative(container.context, adInfo.placementId, object : ATNativeNetworkListener {
            override fun onNativeAdLoaded() {
                val nativeAd = atNative.getNativeAd() ?: return
                Logger.i(TAG, "loaded -> $adInfo")
                adRequest.adWillStartShowingListener?.onAdWillStartShowing(adInfo)
                nativeAd.setNativeEventListener(object : ATNativeEventListener {
                    override fun onAdImpressed(view: ATNativeAdView) {
                        adRequest.adShowListener?.onAdShow(adInfo)
                    }

                    override fun onAdClicked(view: ATNativeAdView) {
                        adRequest.adClickListener?.onAdClick(adInfo)
                    }
                })
                adView.setNativeAd(nativeAd)
            }

            override fun onNativeAdLoadFail(adError: AdError) {
                adRequest.adFailedListener?.onAdShowFailed(adInfo, "load failed -> ${adError.desc}")
                adView.destroy()
            }
        })
        atNative.makeAdRequest()
    }
}
