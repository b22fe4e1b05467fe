package callback

import com.cyrira.androidplayer.log.Logger
import com.solrinix.aar.admanager.activity.FullScreenNativeActivity
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import listener.AdClickListener
import listener.AdCompleteListener
import listener.AdFailedListener
import listener.AdShowListener
import listener.AdWillStartShowingListener
import model.AdInfo
import model.AdRequest

/*
 * What the full-screen native screen hears from the ad it shows: a failure or the ad's end closes the
 * screen, which then reports to the caller's request; show, click and will-start go on to it at once.
 */

/** Records the failure for the caller's [request] and closes [activity]. */
class AdFailedCallback(private val request: AdRequest, private val activity: FullScreenNativeActivity) : AdFailedListener {
    override fun onAdShowFailed(adInfo: AdInfo, msg: String) {
        Logger.w("AdFailedCallback", "$request $adInfo -> $msg")
        FullScreenNativeActivity.adState.markShowFailed(msg)
        activity.finish()
    }
}

class AdCompleteCallback(private val activity: FullScreenNativeActivity) : AdCompleteListener {
    override fun onAdComplete(adInfo: AdInfo, extra: Any?) = activity.finish()
}

class AdClickCallback(private val request: AdRequest) : AdClickListener {
    override fun onAdClick(adInfo: AdInfo) {
        request.adClickListener?.onAdClick(adInfo)
    }
}

class AdShowCallback(private val request: AdRequest) : AdShowListener {
    override fun onAdShow(adInfo: AdInfo) {
        request.adShowListener?.onAdShow(adInfo)
    }
}

class AdWillStartShowingCallback(private val request: AdRequest) : AdWillStartShowingListener {
    override fun onAdWillStartShowing(adInfo: AdInfo) {
        request.adWillStartShowingListener?.onAdWillStartShowing(adInfo)
    }
}

/** Logs a coroutine's uncaught failure instead of letting it end the app. */
class ScopeExceptionHandler(key: CoroutineContext.Key<CoroutineExceptionHandler>) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.e("ScopeExceptionHandler", "coroutine failed -> $exception")
    }
}
