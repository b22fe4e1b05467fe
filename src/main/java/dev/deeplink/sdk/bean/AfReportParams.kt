/*
 * Holds a conversion data string and a CommonRequestParam, with installSource left reassignable
 * after construction.
 */
package dev.deeplink.sdk.bean

data class AfReportParams(
    val conversionData: String,
    val conversionDataRoCommon: CommonRequestParam,
    var installSource: String,
)
