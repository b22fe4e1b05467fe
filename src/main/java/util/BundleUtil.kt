package util

import android.os.Bundle

object BundleUtil {

    /** [target] with everything of [others] put into it. */
    fun merge(target: Bundle, others: Bundle): Bundle = target.apply { putAll(others) }
}
