package com.cyrira.androidplayer.utils.fresco

import android.net.Uri
import com.cyrira.androidplayer.bean.fresco.FrescoConfig
import com.cyrira.androidplayer.ui.view.fresco.CustomFrescoView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.RoundingParams
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder

/**
 * Image requests on Fresco's pipeline.
 */
object FrescoUtil {

    fun buildImageRequest(config: FrescoConfig): ImageRequest? {
        var url = config.url
        if (url.isNullOrEmpty()) return null
        if (config.ossProcess && config.ossWidth > 0 && config.ossHeight > 0) {
            url += (if (url.contains('?')) "&" else "?") +
                "x-oss-process=image/resize,m_fill,w_${config.ossWidth},h_${config.ossHeight}"
        }
        val builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
        if (config.resizeWidth > 0 && config.resizeHeight > 0) {
            builder.resizeOptions = ResizeOptions(config.resizeWidth, config.resizeHeight)
        }
        return builder.build()
    }

    /** Shows the configured image in [view]; the request is returned so it can be freed later. */
    fun load(view: CustomFrescoView, config: FrescoConfig): ImageRequest? {
        val hierarchy = view.hierarchy
        if (config.placeholderResId != 0) hierarchy.setPlaceholderImage(config.placeholderResId)
        hierarchy.roundingParams = if (config.circleCrop) {
            RoundingParams.asCircle().setBorder(config.borderColor, config.borderWidth)
        } else if (config.cornerTransform) {
            RoundingParams.fromCornersRadius(config.cornerRadius.toFloat())
        } else {
            null
        }
        val request = buildImageRequest(config)
        view.controller = Fresco.newDraweeControllerBuilder()
            .setOldController(view.controller)
            .setImageRequest(request)
            .build()
        return request
    }

    /** Fetches the images ahead of use, into the bitmap cache or only onto disk. */
    fun prefetchImages(requests: List<ImageRequest>, toBitmapCache: Boolean) {
        val pipeline = Fresco.getImagePipeline()
        requests.forEach {
            if (toBitmapCache) pipeline.prefetchToBitmapCache(it, null) else pipeline.prefetchToDiskCache(it, null)
        }
    }
}
