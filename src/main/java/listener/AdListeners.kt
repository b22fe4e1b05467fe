package listener

import android.widget.TextView
import model.AdInfo

/** An ad could not be shown; [msg] says why. */
fun interface AdFailedListener {
    fun onAdShowFailed(adInfo: AdInfo, msg: String)
}

/** An ad is done, shown or not; [extra] is what the ad hands back, if anything. */
fun interface AdCompleteListener {
    fun onAdComplete(adInfo: AdInfo, extra: Any?)
}

fun interface AdClickListener {
    fun onAdClick(adInfo: AdInfo)
}

/** An ad made its impression. */
fun interface AdShowListener {
    fun onAdShow(adInfo: AdInfo)
}

/** An ad is loaded and about to be drawn. */
fun interface AdWillStartShowingListener {
    fun onAdWillStartShowing(adInfo: AdInfo)
}

/** A native ad view released its ad. */
fun interface DestroyListener {
    fun destroyProxy()
}

/** Styles a native ad's call-to-action button. */
fun interface NativeAdStyler {
    fun updateAdCTAStyle(ctaView: TextView)
}
