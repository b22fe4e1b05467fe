package util

object UrlUtil {

    /** Whether the address already asks the image service for a processed (resized) image. */
    fun isOssUrl(url: String): Boolean = url.contains("x-oss-process=")

    /** Whether the address is a file on this device rather than one the image service serves. */
    fun isLocalPath(url: String): Boolean = url.startsWith("/") || url.startsWith("file:")
}
