package oss

/** The size that cover images are asked for from the image service. */
object OssSizeHelper {

    fun ossWidth(): Int = 360

    fun ossHeight(): Int = 480
}
