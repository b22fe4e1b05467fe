/*
 * Shows one native ad full screen in its own activity and reports the outcome to the caller's
 * listeners. show() stores the ad info and request in companion fields and starts the activity.
 * onCreate reads those fields and builds a new AdRequest that targets this activity's container
 * and wraps the caller's listeners. It then shows the ad and launches an AdCoroutineBlock. The
 * companion AdState is shared: onResume and onPause toggle isActivityDisplaying, and a failure
 * recorded during onCreate is delivered on dismissal. Dismissal runs from onPause when finishing,
 * or else from onDestroy, and clears the pending fields.
 */
package com.solrinix.aar.admanager.activity

import ad_manager.support.ActivityAdBinder
import ad_manager.support.AdBinder
import ad_manager.support.AdCoroutineBlock
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import callback.AdClickCallback
import callback.AdCompleteCallback
import callback.AdFailedCallback
import callback.AdShowCallback
import callback.AdWillStartShowingCallback
import com.solrinix.aar.admanager.R
import com.solrinix.aar.admanager.core.AdUtil
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.cyrira.androidplayer.log.Logger
import model.AdInfo
import model.AdRequest

class FullScreenNativeActivity : Activity() {

    companion object {
        private const val TAG = "FullScreenNativeActivity"

        /**
         * Handed from show() to onCreate(); these are set back to null after dismissal.
         */
        var pendingAdInfo: AdInfo? = null
        var pendingAdRequest: AdRequest? = null

        /**
         * Shared by every activity instance and by show(); isActivityDisplaying is true only
         * between onResume and onPause.
         */
        var adState: AdState = AdState()

        /**
         * Synchronized on the companion, so another show() call cannot interleave between the
         * displaying check and the writes to the shared fields.
         */
        @Synchronized
        fun show(act: Activity, adInfo: AdInfo, adRequestParam: AdRequest) {

            // A request that arrives while an ad is on screen is rejected: a throwaway AdState
            // reports show-failed and then complete to the new request's listeners, leaving the
            // shared state alone.
            if (adState.isActivityDisplaying) {
                AdState().apply { markShowFailed("show -> failed,isActivityDisplaying=true") }
                    .onAdComplete(adInfo, adRequestParam)
                return
            }

            Logger.i(TAG, "show -> start,$adInfo $adRequestParam")

            // Clears leftovers from an earlier run; isActivityDisplaying stays false until the new
            // activity's onResume.
            adState.errMsg = ""
            adState.isShowFailed = false
            adState.isActivityDisplaying = false
            pendingAdInfo = adInfo
            pendingAdRequest = adRequestParam

            // The start is posted to the UI thread, so the activity may be created after show()
            // has returned.
            act.runOnUiThread {
                act.startActivity(Intent(act, FullScreenNativeActivity::class.java))
            }
        }
    }

    class AdState {
        var isShowFailed: Boolean = false
        var isActivityDisplaying: Boolean = false
        var errMsg: String = ""

        /**
         * Only records the failure; listeners learn of it when onAdComplete runs.
         */
        fun markShowFailed(msg: String) {
            errMsg = msg
            isShowFailed = true
        }

        /**
         * Calls the failed listener first if a failure was recorded, then always calls the
         * complete listener with null, and resets all three fields for the next show. If either
         * argument is null, it returns without notifying or resetting.
         */
        fun onAdComplete(adInfo: AdInfo?, adRequest: AdRequest?) {
            if (adInfo == null || adRequest == null) {
                Logger.w(TAG, "onAdComplete info == $adInfo || request == $adRequest")
                return
            }
            Logger.i(TAG, "onAdComplete $adInfo $adRequest $this")

            if (isShowFailed) {
                adRequest.adFailedListener?.onAdShowFailed(adInfo, errMsg)
            }
            adRequest.adCompleteListener?.onAdComplete(adInfo, null)

            errMsg = ""
            isShowFailed = false
            isActivityDisplaying = false
        }

        override fun toString(): String =
            "AdState(isShowFailed=$isShowFailed, displaying=$isActivityDisplaying, errMsg='$errMsg')"
    }

    private var mAdJob: Job? = null
    /**
     * mDismissing keeps onPause and onDestroy from both starting dismissal; mAdDismissed also
     * turns a second dismissAd call into a no-op.
     */
    private var mDismissing = false
    private var mAdDismissed = false
    /**
     * Set in finish() so that onDestroy can log how long the teardown took.
     */
    private var mFinishTime = 0L

    private val scope: CoroutineScope by lazy(ActivityScopeFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDismissing = false
        mAdDismissed = false
        setContentView(R.layout.ad_full_screen_native)

        val info = pendingAdInfo
        val request = pendingAdRequest
        // If the pending data is missing, the activity ends without calling any listener; the
        // later dismissAd only logs a warning.
        if (info == null || request == null) {
            finish()
            return
        }
        val adContainer = findViewById<FrameLayout>(R.id.ad_container)
        // The new request targets this activity's container and layout; the caller's request is
        // passed into the callbacks rather than reused.
        val adRequest = AdRequest()
        adRequest.adContainerWr = WeakReference(adContainer)
        adRequest.fullscreenLayout = R.layout.ad_full_screen_top_on_native
        adRequest.adRequestTag = request.adRequestTag
        adRequest.rewardListener = request.rewardListener
        adRequest.adFailedListener = AdFailedCallback(request, this)
        adRequest.adCompleteListener = AdCompleteCallback(this)
        adRequest.adClickListener = AdClickCallback(request)
        adRequest.adShowListener = AdShowCallback(request)
        adRequest.adWillStartShowingListener = AdWillStartShowingCallback(request)
        adRequest.adLoadListener = request.adLoadListener
        adRequest.adActionListener = request.adActionListener
        try {
            AdUtil.showAd(info, adRequest)
            val logo = findViewById<TextView>(R.id.top_on_native_logo)
            val title = findViewById<View>(R.id.top_on_native_title)
            val onTick = ActivityAdBinder(logo, this)
            val onLifted = AdBinder(logo, title, this)
            // The job is kept so that dismissAd can cancel it.
            mAdJob = scope.launch(
                block = AdCoroutineBlock(5, onTick, onLifted, null)
            )
        } catch (e: Exception) {
            // The failure is only recorded here; finishing leads to onPause or onDestroy, where
            // dismissAd reports it to the caller's listeners.
            adState.markShowFailed("show exception -> ${e.message}")
            finish()
            return
        }
    }

    override fun onPause() {
        Logger.i(TAG, "onPause ")
        adState.isActivityDisplaying = false
        // Dismisses early while finishing, so the listeners fire before destruction; an ordinary
        // pause leaves the ad showing.
        if (isFinishing && !mDismissing) {
            mDismissing = true
            dismissAd()
        }
        super.onPause()
    }

    private fun dismissAd() {
        if (mAdDismissed) {
            Logger.i(TAG, "dismissAd ignore -> mAdDismissed = true")
            return
        }
        Logger.i(TAG, "dismissAd start -> mAdDismissed = false")
        mAdDismissed = true

        // The pending fields still hold the caller's original request, so it is the caller's own
        // listeners that are notified.
        adState.onAdComplete(pendingAdInfo, pendingAdRequest)
        mAdJob?.cancel()
        mAdJob = null
        // Cleared after notifying, so a later onCreate without a new show() finishes at once.
        pendingAdInfo = null
        pendingAdRequest = null
    }

    override fun finish() {
        mFinishTime = System.currentTimeMillis()
        super.finish()
    }

    /**
     * Back presses are swallowed because super is not called, so Back does not close the ad.
     */
    override fun onBackPressed() {
        Logger.i(TAG, "onBackPressed")
    }

    override fun onDestroy() {
        // Covers a destruction that was not preceded by a finishing onPause.
        if (!mDismissing) {
            mDismissing = true
            dismissAd()
        }
        super.onDestroy()
        Logger.i(TAG, "onDestroy costTime=${System.currentTimeMillis() - mFinishTime}")
    }

    override fun onResume() {
        Logger.i(TAG, "onResume ")
        super.onResume()
        adState.isActivityDisplaying = true
    }
}
