package extensions

import android.content.res.Resources
import kotlin.math.roundToInt

/** dp to pixels on this screen. */
object DensityUtils {

    fun dpToFloat(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    fun dpToInt(dp: Float): Int = dpToFloat(dp).roundToInt()
}
