package extensions

import android.view.View

/** Keeps the view's start, end and bottom padding and makes its top padding [topMargin]. */
fun View.addSystemPaddingWithAlignment(topMargin: Int) {
    setPaddingRelative(paddingStart, topMargin, paddingEnd, paddingBottom)
}
