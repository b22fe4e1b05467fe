/*
 * Stand-in for the TopOn (AnyThink) SDK (not served): a loaded native ad, its material, and its
 * rendering: the prepared views take clicks, and the ad reports its impression once on a window.
 */
package com.anythink.nativead.api

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

class NativeAd internal constructor(context: Context, placementId: String) {

    val adMaterial = ATNativeMaterial(context, placementId)
    private var eventListener: ATNativeEventListener? = null

    fun setNativeEventListener(listener: ATNativeEventListener?) {
        eventListener = listener
    }

    /** Puts [container] into [adView], unless it is there already. */
    fun renderAdContainer(adView: ATNativeAdView, container: View) {
        if (container.parent === adView) return
        (container.parent as? ViewGroup)?.removeView(container)
        adView.addView(container)
    }

    fun prepare(adView: ATNativeAdView?, prepareInfo: ATNativePrepareInfo) {
        adView ?: return
        prepareInfo.clickViewList.forEach { view -> view.setOnClickListener { eventListener?.onAdClicked(adView) } }
        adView.post { eventListener?.onAdImpressed(adView) }
    }

    fun destory() {
        eventListener = null
    }
}

class ATNativeMaterial internal constructor(private val context: Context, placementId: String) {
    val title: String = "Native ad $placementId"
    val descriptionText: String = "A native ad of placement $placementId, from the TopOn stand-in."
    val callToActionText: String = "Learn more"
    val mainImageUrl: String? = null
    val iconImageUrl: String? = null
    val adIconView: View? = null

    /** The ad's image: a solid block. */
    fun getAdMediaView(vararg params: Any?): View? = ImageView(context).apply {
        setImageDrawable(ColorDrawable(Color.rgb(0x2E, 0x7D, 0x32)))
        scaleType = ImageView.ScaleType.FIT_XY
        minimumHeight = (160 * resources.displayMetrics.density).toInt()
    }
}

interface ATNativeEventListener {
    fun onAdImpressed(view: ATNativeAdView)

    fun onAdClicked(view: ATNativeAdView)
}

class ATNativePrepareInfo {
    var mainImageView: View? = null
    var iconView: View? = null
    var titleView: View? = null
    var descView: View? = null
    var ctaView: View? = null
    var clickViewList: List<View> = emptyList()
}
