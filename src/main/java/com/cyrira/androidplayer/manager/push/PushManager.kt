package com.cyrira.androidplayer.manager.push

/**
 * The push that opened the app, kept until the screen it leads to has used it.
 */
object PushManager {

    @Volatile
    private var pendingPush: String? = null

    fun setPendingPush(pushId: String?) {
        pendingPush = pushId
    }
}
