/*
 * Stand-in for the Moloco SDK (not served; an ad network that cannot be had): loading an ad and the
 * events of a shown one. An ad unit fills on the main looper unless a test calls
 * StandInInventory.setFill(false), and then answers no fill.
 */
package com.moloco.sdk.publisher

import android.os.Handler
import android.os.Looper

internal val MAIN = Handler(Looper.getMainLooper())

enum class AdFormatType { BANNER, INTERSTITIAL, REWARDED }

data class MolocoAd(val adUnitId: String)

data class MolocoAdError(val adUnitId: String, val errorType: ErrorType, val description: String) {

    enum class ErrorType { SDK_NOT_INITIALIZED, AD_LOAD_FAILED_NO_FILL, AD_SHOW_ERROR }

    enum class AdCreateError { SDK_INIT_NOT_COMPLETED }
}

interface AdLoad {

    /** Loads the ad that [bidResponseJson] describes, or the ad unit's next one when it is empty. */
    fun load(bidResponseJson: String, listener: Listener?)

    interface Listener {
        fun onAdLoadSuccess(molocoAd: MolocoAd)

        fun onAdLoadFailed(molocoAdError: MolocoAdError)
    }
}

interface AdShowListener {
    fun onAdShowSuccess(molocoAd: MolocoAd)

    fun onAdShowFailed(molocoAdError: MolocoAdError)

    fun onAdHidden(molocoAd: MolocoAd)

    fun onAdClicked(molocoAd: MolocoAd)
}

interface BannerAdShowListener : AdShowListener

interface InterstitialAdShowListener : AdShowListener

interface RewardedInterstitialAdShowListener : InterstitialAdShowListener {
    fun onRewardedVideoStarted(molocoAd: MolocoAd)

    fun onRewardedVideoCompleted(molocoAd: MolocoAd)

    fun onUserRewarded(molocoAd: MolocoAd)
}

object StandInInventory {

    @Volatile
    private var fill = true

    @JvmStatic
    fun setFill(fill: Boolean) {
        this.fill = fill
    }

    /** Answers [listener] on the main looper: an ad of [adUnitId], handed to [onLoaded] first, or no fill. */
    internal fun serve(adUnitId: String, listener: AdLoad.Listener?, onLoaded: (MolocoAd) -> Unit) {
        val fill = fill
        MAIN.post {
            if (fill) {
                val ad = MolocoAd(adUnitId)
                onLoaded(ad)
                listener?.onAdLoadSuccess(ad)
            } else {
                listener?.onAdLoadFailed(MolocoAdError(adUnitId, MolocoAdError.ErrorType.AD_LOAD_FAILED_NO_FILL, "No fill"))
            }
        }
    }
}
