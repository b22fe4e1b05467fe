/*
 * Stand-in for the TopOn (AnyThink) SDK (not served; an ad network that cannot be had): native ads of a
 * placement. A request fills on the main looper with an ad that has a title, a text and an image,
 * unless a test calls StandInInventory.setNativeFill(false); then it answers no fill.
 */
package com.anythink.nativead.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.anythink.core.api.AdError

class ATNative(
    private val context: Context,
    private val placementId: String,
    private val listener: ATNativeNetworkListener,
) {

    private var loaded: NativeAd? = null

    fun makeAdRequest() {
        val fill = StandInInventory.nativeFill
        Handler(Looper.getMainLooper()).post {
            if (fill) {
                loaded = NativeAd(context, placementId)
                listener.onNativeAdLoaded()
            } else {
                listener.onNativeAdLoadFail(AdError("4001", "No fill"))
            }
        }
    }

    /** The loaded ad, handed out once. */
    fun getNativeAd(): NativeAd? = loaded.also { loaded = null }
}

interface ATNativeNetworkListener {
    fun onNativeAdLoaded()

    fun onNativeAdLoadFail(adError: AdError)
}

object StandInInventory {

    @Volatile
    internal var nativeFill = true

    @JvmStatic
    fun setNativeFill(fill: Boolean) {
        nativeFill = fill
    }
}
