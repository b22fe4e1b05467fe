package ad_manager.support

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.solrinix.aar.admanager.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Shows in [logo] the seconds left before the ad can be closed. */
class ActivityAdBinder(private val logo: TextView, private val activity: Activity) : (Int) -> Unit {
    override fun invoke(secondsLeft: Int) {
        logo.text = activity.getString(R.string.ad_native_countdown, secondsLeft)
    }
}

/** Once the wait is over, [logo] becomes the close control of [activity]. */
class AdBinder(private val logo: TextView, title: View, private val activity: Activity) : () -> Unit {
    override fun invoke() {
        logo.text = activity.getString(R.string.ad_native_close)
        logo.setOnClickListener { activity.finish() }
    }
}

/**
 * Counts [seconds] down, one a second, through [onTick], then runs [onLifted]; [onCancel] runs when the
 * countdown is cancelled before.
 */
fun AdCoroutineBlock(
    seconds: Int,
    onTick: (Int) -> Unit,
    onLifted: () -> Unit,
    onCancel: (() -> Unit)?,
): suspend CoroutineScope.() -> Unit = {
    try {
        for (left in seconds downTo 1) {
            onTick(left)
            delay(1000)
        }
    } catch (e: CancellationException) {
        onCancel?.invoke()
        throw e
    }
    onLifted()
}
