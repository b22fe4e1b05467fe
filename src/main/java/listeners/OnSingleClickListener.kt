package listeners

import android.os.SystemClock
import android.view.View

/** A click listener that ignores a second click within half a second. */
abstract class OnSingleClickListener : View.OnClickListener {

    private var lastClick = 0L

    abstract fun onSingleClick(v: View)

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick < 500) return
        lastClick = now
        onSingleClick(v)
    }
}
