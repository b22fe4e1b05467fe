/*
 * Resolves colours and strings and shows short toasts through the application context, so callers
 * need no view or activity.
 */
package util

import android.content.Context
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.Application

/** The app's resources outside a view: colours, strings and toasts. */
object ResourceColorUtil {

    fun getContext(): Context = Application.getContext()

    fun getColor(@ColorRes resId: Int): Int = ContextCompat.getColor(getContext(), resId)

    fun getString(@StringRes resId: Int): String = getContext().getString(resId)

    /**
     * The args fill the string's format placeholders in order, as Context.getString does.
     */
    fun formatString(@StringRes resId: Int, vararg args: Any): String = getContext().getString(resId, *args)

    /**
     * Toasts need a thread with a Looper, which in practice means the main thread.
     */
    fun showToast(text: String) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show()
    }

    fun showToast(@StringRes resId: Int) = showToast(getString(resId))
}
