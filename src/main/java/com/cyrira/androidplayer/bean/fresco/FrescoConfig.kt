package com.cyrira.androidplayer.bean.fresco

/**
 * What to load into an image view or to prefetch: the image [url].
 */
class FrescoConfig {
    var url: String? = null
}
