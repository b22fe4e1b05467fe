package extensions

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest

/** Frees what an image request holds: its decoded image leaves the memory cache. */
object ImageRequestHelper {

    fun cancel(request: ImageRequest) {
        Fresco.getImagePipeline().evictFromMemoryCache(request.sourceUri)
    }
}
