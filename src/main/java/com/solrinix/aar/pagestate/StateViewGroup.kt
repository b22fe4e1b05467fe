package com.solrinix.aar.pagestate

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Shows a page's state over its content: loading, empty, an error message (tap to retry), or the
 * content alone.
 */
class StateViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val progressBar = ProgressBar(context).apply { visibility = View.GONE }
    private val messageView = TextView(context).apply {
        visibility = View.GONE
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setPadding(48, 48, 48, 48)
    }
    private var onRetry: (() -> Unit)? = null

    init {
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(messageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        messageView.setOnClickListener { onRetry?.invoke() }
    }

    fun setOnRetryListener(listener: (() -> Unit)?) {
        onRetry = listener
    }

    fun showContent() = show(loading = false, message = null)

    fun showLoading() = show(loading = true, message = null)

    fun showMessage(message: String) = show(loading = false, message = message)

    fun getMessage(): CharSequence? = messageView.text.takeIf { messageView.visibility == View.VISIBLE }

    private fun show(loading: Boolean, message: String?) {
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        messageView.visibility = if (message != null) View.VISIBLE else View.GONE
        messageView.text = message
        progressBar.bringToFront()
        messageView.bringToFront()
    }
}
