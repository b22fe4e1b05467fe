package dev.deeplink.sdk.bean

/**
 * One in-app event as the attribution server receives it; [order] is set for a purchase.
 */
data class EventParams(
    val deviceId: String,
    val installId: String,
    val eventId: String,
    val timestamp: Long,
    val eventType: String,
    val info: UserInfo?,
    val order: Order?,
    val ext2: RequestExt2,
    val isTestMode: Boolean,
)
