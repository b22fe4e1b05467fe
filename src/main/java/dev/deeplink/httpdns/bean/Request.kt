package dev.deeplink.httpdns.bean

/**
 * httpdns 的Request
 *
 * @property url 请求地址
 * @property signature 签名
 */
data class Request(
    val url: String,
    val signature: String,
)
