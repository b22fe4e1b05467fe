package util

object UrlUtil {

    /** Whether the address already asks the image service for a processed (resized) image. */
    fun isOssUrl(url: String): Boolean = url.contains("x-oss-process=")
}
