/* Stand-in for the TopOn (AnyThink) SDK (not served): the views a native ad is drawn in. */
package com.anythink.nativead.api

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

class ATNativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

/** An image of the ad; the stand-in fetches none and shows a grey block for [url]. */
class ATNativeImageView(context: Context) : ImageView(context) {

    fun setImage(url: String?) {
        contentDescription = url
        setImageDrawable(ColorDrawable(Color.GRAY))
    }
}
