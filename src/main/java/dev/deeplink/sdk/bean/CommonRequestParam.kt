package dev.deeplink.sdk.bean

/**
 * Fields that every attribution report carries beside its own.
 */
data class CommonRequestParam(
    val appOpenType: String,
    val installId: String,
    val uid: String,
    val gaid: String,
    val customDeviceId: String,
    val clientIp: String,
    val packageSource: String,
)
