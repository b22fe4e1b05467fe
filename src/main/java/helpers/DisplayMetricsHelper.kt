package helpers

import extensions.DensityUtils

/** The feed page's sizes on this screen. */
object DisplayMetricsHelper {

    /** The round show cover, also the width of the right-hand menu column. */
    fun getSidePadding(): Int = DensityUtils.dpToInt(44f)

    fun getTipBottomMargin(): Int = DensityUtils.dpToInt(8f)

    fun getDefaultBottomMargin(): Int = DensityUtils.dpToInt(12f)

    /** The space between a list and the screen's edge. */
    fun getEdgeSpace(): Int = DensityUtils.dpToInt(16f)

    /** The top inset that keeps a close button below the status bar. */
    fun getTopInset(): Int = com.cyrira.androidplayer.utils.DeviceUtil.getStatusBarHeight() + DensityUtils.dpToInt(8f)

    /** The space below a Discover module's title. */
    fun getBottomPadding(): Int = DensityUtils.dpToInt(8f)

    /** The rounding of a show's cover. */
    fun getCornerRadius(): Int = DensityUtils.dpToInt(6f)

    /** The tab bar's padding at each end. */
    fun getTabPadding(): Int = DensityUtils.dpToInt(8f)

    /** The corner radius of a cover image. */
    fun coverCornerRadius(): Int = DensityUtils.dpToInt(4f)

    /** The space a centred dialog keeps from each side of the screen. */
    fun getHorizontalMargin(): Int = DensityUtils.dpToInt(16f)
}
