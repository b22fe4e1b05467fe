package com.cyrira.androidplayer.utils.fresco

import com.cyrira.androidplayer.bean.fresco.FrescoConfig
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest

/**
 * Image requests on Fresco's pipeline.
 */
object FrescoUtil {

    fun buildImageRequest(config: FrescoConfig): ImageRequest? {
        val url = config.url
        return if (url.isNullOrEmpty()) null else ImageRequest.fromUri(url)
    }

    /** Fetches the images ahead of use, into the bitmap cache or only onto disk. */
    fun prefetchImages(requests: List<ImageRequest>, toBitmapCache: Boolean) {
        val pipeline = Fresco.getImagePipeline()
        requests.forEach {
            if (toBitmapCache) pipeline.prefetchToBitmapCache(it, null) else pipeline.prefetchToDiskCache(it, null)
        }
    }
}
