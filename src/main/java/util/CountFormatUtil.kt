package util

import java.util.Locale

/** Counts and amounts as shown to the user. */
object CountFormatUtil {

    /** 999 stays, 1200 is "1.2K", 3400000 is "3.4M". */
    fun format(count: Int): String = when {
        count >= 1_000_000 -> String.format(Locale.US, "%.1fM", count / 1_000_000f).replace(".0M", "M")
        count >= 1_000 -> String.format(Locale.US, "%.1fK", count / 1_000f).replace(".0K", "K")
        else -> count.toString()
    }

    /** [value] with [scale] decimals, rounded half up: 19.98f and 2 give "19.98", 4.5f gives "4.50". */
    fun formatByDivide2(value: Float, scale: Int): String =
        java.math.BigDecimal(value.toString()).setScale(scale, java.math.RoundingMode.HALF_UP).toPlainString()
}
