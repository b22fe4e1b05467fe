/*
 * Stand-in for the Moloco SDK (not served): a banner, a view that shows its loaded ad. It reports the
 * ad shown once the view is on a window, and a tap on it as a click.
 */
package com.moloco.sdk.publisher

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView

class Banner internal constructor(context: Context, private val adUnitId: String) : FrameLayout(context), AdLoad {

    var adShowListener: BannerAdShowListener? = null
    private var ad: MolocoAd? = null
    private var shown = false

    init {
        setOnClickListener { ad?.let { adShowListener?.onAdClicked(it) } }
    }

    override fun load(bidResponseJson: String, listener: AdLoad.Listener?) =
        StandInInventory.serve(adUnitId, listener) {
            ad = it
            shown = false
            removeAllViews()
            addView(TextView(context).apply { text = "Moloco ad: $adUnitId" })
            reportShown()
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        reportShown()
    }

    private fun reportShown() {
        val ad = ad ?: return
        if (shown || !isAttachedToWindow) return
        shown = true
        MAIN.post { adShowListener?.onAdShowSuccess(ad) }
    }

    fun destroy() {
        ad = null
        removeAllViews()
    }
}
