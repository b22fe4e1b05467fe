package model

import android.widget.FrameLayout
import listener.AdClickListener
import listener.AdCompleteListener
import listener.AdFailedListener
import listener.AdShowListener
import listener.AdWillStartShowingListener
import java.lang.ref.WeakReference

/**
 * How an ad is shown and who hears of it: the container and layout it is drawn with, and the
 * listeners of its events. The reward, load and action listeners are handed on as they are.
 */
class AdRequest {
    var adContainerWr: WeakReference<FrameLayout>? = null
    var fullscreenLayout: Int = 0
    var adRequestTag: String? = null
    var rewardListener: Any? = null
    var adFailedListener: AdFailedListener? = null
    var adCompleteListener: AdCompleteListener? = null
    var adClickListener: AdClickListener? = null
    var adShowListener: AdShowListener? = null
    var adWillStartShowingListener: AdWillStartShowingListener? = null
    var adLoadListener: Any? = null
    var adActionListener: Any? = null

    override fun toString(): String = "AdRequest(tag=$adRequestTag)"
}
