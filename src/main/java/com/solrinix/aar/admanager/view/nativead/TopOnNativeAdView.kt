/*
 * Renders a native ad from the com.anythink SDK into a fixed set of child views that are found by
 * id in an inflated layout. Construction inflates the layout and caches the child references.
 * setNativeAd fills the media, icon, title, description and CTA from the ad's material. Each
 * filled view is recorded both in the prepare info and as a click target, and the container is
 * then handed to the SDK. destroy() releases the NativeAd and notifies the destroy listener, and
 * it runs automatically when the view is detached from the window.
 */
package com.solrinix.aar.admanager.view.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeImageView
import com.anythink.nativead.api.ATNativePrepareInfo
import com.anythink.nativead.api.NativeAd
import com.solrinix.aar.admanager.R
import listener.DestroyListener
import listener.NativeAdStyler
import com.cyrira.androidplayer.log.Logger

class TopOnNativeAdView : FrameLayout {

    companion object {
        private const val TAG = "TopOnNativeAdView"
    }

    private var nativeAd: NativeAd? = null
    private var nativeAdView: ATNativeAdView? = null
    private var containerView: View? = null
    private var mediaContainer: FrameLayout? = null
    private var iconContainer: FrameLayout? = null
    private var titleView: TextView? = null
    private var descView: TextView? = null
    private var ctaView: TextView? = null
    private var adLabelView: TextView? = null
    /**
     * Called once through destroyProxy inside destroy() and then dropped.
     */
    var mOnDestroyListener: DestroyListener? = null

    /**
     * 使用本类的布局
     */
    private var layoutResource = -1

    constructor(context: Context) : super(context) {
        inflateLayout(context)
    }

    /**
     * The layout id must be set before inflateLayout runs, because inflation reads it.
     */
    constructor(context: Context, layoutResource: Int) : super(context) {
        this.layoutResource = layoutResource
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateLayout(context)
    }

    /**
     * Inflates the layout with this view as its parent and caches the named children; an id
     * missing from the layout leaves its field null, and setNativeAd then skips that part.
     */
    private fun inflateLayout(context: Context) {
        // A value of -1 means no layout was given, which fails with IllegalArgumentException.
        require(layoutResource != -1) { "Invalid mLayoutResource($layoutResource)" }
        // If the inflater cannot be obtained, nothing is inflated and every lookup below returns
        // null.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
        inflater?.inflate(layoutResource, this)
        nativeAdView = findViewById(R.id.top_on_native_ad_view)
        containerView = findViewById(R.id.top_on_native_container)
        mediaContainer = findViewById(R.id.top_on_native_media)
        iconContainer = findViewById(R.id.top_on_native_icon)
        titleView = findViewById(R.id.top_on_native_title)
        descView = findViewById(R.id.top_on_native_desc)
        ctaView = findViewById(R.id.top_on_native_cta)
        adLabelView = findViewById(R.id.top_on_native_ad_label)
    }

    /**
     * The SDK calls run inside try, so a thrown exception is logged and the reference and listener
     * are still cleared; a second call finds both null and only clears them again.
     */
    fun destroy() {
        try {
            nativeAd?.run {
                Logger.i(TAG, "destroy NativeAd")
                setNativeEventListener(null)
                destory()
            }
        } catch (e: Exception) {
            Logger.i(TAG, "destroy exception -> ${e.message}")
        }
        nativeAd = null
        mOnDestroyListener?.destroyProxy()
        mOnDestroyListener = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger.i(TAG, "onDetachedFromWindow")
        // Releases the ad whenever the view leaves the window, not only on an explicit destroy().
        destroy()
    }

    /**
     * Each part is shown only if the material supplies it, and every filled view becomes a click
     * target passed to the SDK.
     */
    fun setNativeAd(
        nativeAd: NativeAd,
        styler: NativeAdStyler? = null,
    ) {
        this.nativeAd = nativeAd
        val nativePrepareInfo = ATNativePrepareInfo()
        val clickViews = mutableListOf<View>()

        // The ad label is always made visible, whatever the material contains.
        adLabelView?.visibility = View.VISIBLE
        // Old children are removed first, so binding another ad does not stack media views.
        mediaContainer?.removeAllViews()
        // The SDK's own media view is preferred and a main image URL is the fallback; with
        // neither, the media area stays empty and is not clickable.
        var mediaView = nativeAd.adMaterial.getAdMediaView(mediaContainer)
        if (mediaView == null) {
            val url = nativeAd.adMaterial.mainImageUrl
            if (!url.isNullOrEmpty()) {
                mediaView = ATNativeImageView(getContext()).apply {
                    setImage(nativeAd.adMaterial.mainImageUrl)
                }
            }
        }
        mediaView?.let {
            mediaContainer?.addView(it)
            nativePrepareInfo.mainImageView = it
            clickViews.add(it)
        }

        iconContainer?.removeAllViews()
        // Same precedence as the media: the SDK icon view first, then the icon URL, otherwise no
        // icon.
        var iconView = nativeAd.adMaterial.adIconView
        if (iconView == null) {
            val icon = nativeAd.adMaterial.iconImageUrl
            if (!icon.isNullOrEmpty()) {
                iconView = ATNativeImageView(getContext()).apply {
                    setImage(nativeAd.adMaterial.iconImageUrl)
                }
            }
        }
        iconView?.let {
            iconContainer?.addView(it)
            nativePrepareInfo.iconView = it
            clickViews.add(it)
        }

        val title = nativeAd.adMaterial.title
        // An empty or null title hides the view so that no stale text from an earlier ad remains;
        // the description below follows the same rule.
        if (!title.isNullOrEmpty()) {
            titleView?.let {
                it.visibility = View.VISIBLE
                it.text = nativeAd.adMaterial.title
                nativePrepareInfo.titleView = it
                clickViews.add(it)
            }
        } else {
            titleView?.visibility = View.GONE
        }

        val description = nativeAd.adMaterial.descriptionText
        if (!description.isNullOrEmpty()) {
            descView?.let {
                it.visibility = View.VISIBLE
                it.text = nativeAd.adMaterial.descriptionText
                nativePrepareInfo.descView = it
                clickViews.add(it)
            }
        } else {
            descView?.visibility = View.GONE
        }

        val cta = nativeAd.adMaterial.callToActionText
        // Unlike the title and description, an empty CTA leaves ctaView's visibility and earlier
        // text as they were; the styler runs only when new text is set.
        if (!cta.isNullOrEmpty()) {
            ctaView?.let {
                it.text = nativeAd.adMaterial.callToActionText
                styler?.updateAdCTAStyle(it)
                nativePrepareInfo.ctaView = it
                clickViews.add(it)
            }
        }

        // Rendering and prepare happen only when both the SDK root view and the container were
        // found; the click list is attached before prepare is called.
        nativeAdView?.run {
            containerView?.let {
                nativePrepareInfo.clickViewList = clickViews
                nativeAd.renderAdContainer(this, it)
                nativeAd.prepare(nativeAdView, nativePrepareInfo)
            }
        }
    }
}
