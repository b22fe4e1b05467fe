package dev.deeplink.sdk.bean

/**
 * The app's user that an event belongs to.
 */
data class UserInfo(
    val uid: String,
)
