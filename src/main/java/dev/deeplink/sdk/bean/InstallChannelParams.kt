/*
 * Pairs a fixed utmSource and CommonRequestParam with installSource and campaignName, which stay
 * reassignable.
 */
package dev.deeplink.sdk.bean

data class InstallChannelParams(
    val utmSource: String,
    val conversionDataRoCommon: CommonRequestParam,
    var installSource: String,
    var campaignName: String,
)
