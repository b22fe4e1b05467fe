package ext

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import com.cyrira.androidplayer.log.Logger
import com.ss.ttvideoengine.strategy.source.StrategySource

/** Inflates the stub, or returns null (logged) when it cannot be inflated. */
fun ViewStub.inflateSafely(): View? = try {
    inflate()
} catch (e: Exception) {
    Logger.e("ViewStub", "inflate failed -> ${e.message}")
    null
}

/** Shows [text] with each of [highlights] in [color]. */
fun TextView.setHighlightText(text: String, highlights: Array<String>, color: Int) {
    val spannable = SpannableString(text)
    highlights.forEach { word ->
        val start = text.indexOf(word)
        if (word.isNotEmpty() && start >= 0) {
            spannable.setSpan(ForegroundColorSpan(color), start, start + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    setText(spannable)
}

/** The key under which a source's playback quality is counted: its video id. */
fun StrategySource.resourceKey(): String = vid()
