package numbers

import kotlin.math.roundToInt

/** A pixel amount held as a float, as whole pixels. */
fun Float.toPx(): Int = roundToInt()

object MathUtil {

    fun round(value: Float): Int = value.roundToInt()
}
