/*
 * Stand-in for the Moloco SDK (not served): full-screen ads. Showing a loaded one reports it shown,
 * then (a rewarded one) its video started, completed and the reward, then hidden, as if the user
 * watched it and closed it; an ad is shown once.
 */
package com.moloco.sdk.publisher

abstract class FullscreenAd<L : AdShowListener> internal constructor(private val adUnitId: String) : AdLoad {

    private var loaded: MolocoAd? = null

    override fun load(bidResponseJson: String, listener: AdLoad.Listener?) =
        StandInInventory.serve(adUnitId, listener) { loaded = it }

    fun show(listener: L?) {
        val ad = loaded
        loaded = null
        MAIN.post {
            if (ad == null) {
                listener?.onAdShowFailed(MolocoAdError(adUnitId, MolocoAdError.ErrorType.AD_SHOW_ERROR, "No ad is loaded"))
                return@post
            }
            listener?.onAdShowSuccess(ad)
            if (listener != null) play(ad, listener)
            listener?.onAdHidden(ad)
        }
    }

    internal open fun play(ad: MolocoAd, listener: L) {}

    fun destroy() {
        loaded = null
    }
}

class InterstitialAd internal constructor(adUnitId: String) : FullscreenAd<InterstitialAdShowListener>(adUnitId)

class RewardedInterstitialAd internal constructor(adUnitId: String) :
    FullscreenAd<RewardedInterstitialAdShowListener>(adUnitId) {

    override fun play(ad: MolocoAd, listener: RewardedInterstitialAdShowListener) {
        listener.onRewardedVideoStarted(ad)
        listener.onRewardedVideoCompleted(ad)
        listener.onUserRewarded(ad)
    }
}
