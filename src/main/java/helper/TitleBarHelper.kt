package helper

import extensions.DensityUtils

object TitleBarHelper {

    fun getTitleBarHeight(): Int = DensityUtils.dpToInt(44f)
}
