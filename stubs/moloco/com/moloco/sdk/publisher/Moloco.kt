/*
 * Stand-in for the Moloco SDK (not served; an ad network that cannot be had): the SDK's entry. It
 * initializes with an app key and then creates banners, interstitials and rewarded interstitials for
 * an ad unit; before that, it creates none.
 */
package com.moloco.sdk.publisher

import android.content.Context
import com.moloco.sdk.publisher.init.MolocoInitParams
import java.util.UUID

object Moloco {

    private var appContext: Context? = null

    val isInitialized: Boolean
        get() = appContext != null

    /** Tells [listener] on the main thread whether the SDK is ready; it is unless the app key is blank. */
    fun initialize(initParams: MolocoInitParams, listener: MolocoInitializationListener?) {
        val status = if (initParams.appKey.isBlank()) {
            MolocoInitStatus(Initialization.FAILURE, "The app key is empty")
        } else {
            appContext = initParams.appContext.applicationContext
            MolocoInitStatus(Initialization.SUCCESS, "Initialized with ${initParams.appKey} for ${initParams.mediationInfo.name}")
        }
        MAIN.post { listener?.onMolocoInitializationStatus(status) }
    }

    fun createBanner(adUnitId: String, watermarkString: String?, callback: (Banner?, MolocoAdError.AdCreateError?) -> Unit) =
        create(callback) { Banner(it, adUnitId) }

    fun createInterstitial(adUnitId: String, watermarkString: String?, callback: (InterstitialAd?, MolocoAdError.AdCreateError?) -> Unit) =
        create(callback) { InterstitialAd(adUnitId) }

    fun createRewardedInterstitial(
        adUnitId: String, watermarkString: String?, callback: (RewardedInterstitialAd?, MolocoAdError.AdCreateError?) -> Unit
    ) = create(callback) { RewardedInterstitialAd(adUnitId) }

    /** A token for a bid request, made once the SDK is initialized. */
    fun getBidToken(context: Context, listener: (String, MolocoAdError.ErrorType?) -> Unit) {
        if (isInitialized) listener(UUID.randomUUID().toString(), null)
        else listener("", MolocoAdError.ErrorType.SDK_NOT_INITIALIZED)
    }

    private fun <T> create(callback: (T?, MolocoAdError.AdCreateError?) -> Unit, make: (Context) -> T) {
        val context = appContext
        if (context == null) callback(null, MolocoAdError.AdCreateError.SDK_INIT_NOT_COMPLETED)
        else callback(make(context), null)
    }
}

class MediationInfo(val name: String)

enum class Initialization { SUCCESS, FAILURE }

class MolocoInitStatus(val initialization: Initialization, val description: String)

fun interface MolocoInitializationListener {
    fun onMolocoInitializationStatus(initStatus: MolocoInitStatus)
}
