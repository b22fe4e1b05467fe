package bindingadapter

import android.os.Build
import android.widget.EditText
import androidx.annotation.DrawableRes

object CursorDrawableUtil {

    /** Draws the text cursor of [editText] with [drawableRes] (Android 10 and later; older ones keep theirs). */
    @JvmStatic
    fun setCursorDrawable(editText: EditText, @DrawableRes drawableRes: Int) {
        if (Build.VERSION.SDK_INT >= 29) editText.setTextCursorDrawable(drawableRes)
    }
}
