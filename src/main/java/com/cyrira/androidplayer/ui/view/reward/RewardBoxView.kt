package com.cyrira.androidplayer.ui.view.reward

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import live.shorttv.apps.R

/**
 * The floating reward box of the feed; a tap opens the rewards.
 */
class RewardBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    interface Listener {
        fun onClick()
    }

    private var mListener: Listener? = null

    init {
        setImageResource(R.drawable.ic_reward_box)
        contentDescription = context.getString(R.string.reward_box)
        setOnClickListener { mListener?.onClick() }
    }

    fun setMListener(listener: Listener?) {
        mListener = listener
    }

    /** Shows the box again, e.g. when the page comes back. */
    fun refresh() {
        visibility = VISIBLE
    }

    fun release() {
        mListener = null
    }
}
