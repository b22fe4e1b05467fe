package helpers

import android.text.TextUtils
import android.view.View
import java.util.Locale

object RtlHelper {

    fun isRtl(): Boolean = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
}
