package com.cyrira.androidplayer.bean.fresco

/**
 * What to load into an image view or to prefetch: the image [url]; unless [ossProcess] is off, the image
 * service is asked for [ossWidth]x[ossHeight]; [resizeWidth]x[resizeHeight] is the decoded size;
 * a placeholder, and a circle crop with a border, or with [cornerTransform] corners of [cornerRadius] px.
 */
class FrescoConfig {
    var url: String? = null
    var ossProcess: Boolean = true
    var ossWidth: Int = 0
    var ossHeight: Int = 0
    var resizeWidth: Int = 0
    var resizeHeight: Int = 0
    var placeholderResId: Int = 0
    var circleCrop: Boolean = false
    var borderWidth: Float = 0f
    var borderColor: Int = 0
    var cornerRadius: Int = 0
    var cornerTransform: Boolean = false
}
