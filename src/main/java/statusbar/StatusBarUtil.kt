package statusbar

import android.app.Activity
import android.graphics.Color

object StatusBarUtil {

    /** Lets the screen's own background show behind the status bar. */
    fun setupStatusBar(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
    }
}
