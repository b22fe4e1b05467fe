/*
 * Groups clipboard text and install referrer values with a CommonRequestParam; only
 * conversionDataRoCommon is read-only after construction.
 */
package dev.deeplink.sdk.bean

data class ClipboardReportParams(
    var clipboard: String,
    var installReferrerSource: String,
    var installReferrer: String,
    val conversionDataRoCommon: CommonRequestParam,
    var installSource: String,
)
