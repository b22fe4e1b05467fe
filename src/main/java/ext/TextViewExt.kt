package ext

import android.graphics.Paint
import android.widget.TextView

/** Draws a line through the text when [strike], e.g. an original price beside the discounted one. */
fun TextView.setStrikeThrough(strike: Boolean) {
    paintFlags = if (strike) {
        paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    } else {
        paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }
}
