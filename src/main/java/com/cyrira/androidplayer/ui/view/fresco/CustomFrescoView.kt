package com.cyrira.androidplayer.ui.view.fresco

import android.content.Context
import android.util.AttributeSet
import com.facebook.drawee.view.SimpleDraweeView

/**
 * The app's image view, loaded through Fresco (see FrescoUtil.load).
 */
class CustomFrescoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : SimpleDraweeView(context, attrs, defStyle)
