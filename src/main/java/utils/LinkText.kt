package utils

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Shows [text] in [color] with each of [links] in [linkColor]; a tap on the i-th link goes to the
 * i-th of [clickListeners].
 */
fun TextView.setLinkText(
    text: String,
    links: Array<String>,
    color: Int,
    linkColor: Int,
    clickListeners: List<View.OnClickListener>
) {
    val spannable = SpannableString(text)
    links.forEachIndexed { i, link ->
        val start = text.indexOf(link)
        val listener = clickListeners.getOrNull(i)
        if (start < 0 || listener == null) return@forEachIndexed
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = listener.onClick(widget)

            override fun updateDrawState(ds: android.text.TextPaint) {
                ds.color = linkColor
            }
        }, start, start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    setTextColor(color)
    movementMethod = LinkMovementMethod.getInstance()
    this.text = spannable
}

/** Drops the links, and with them the listeners they hold. */
fun TextView.clearLinkText() {
    movementMethod = null
    text = text.toString()
}
