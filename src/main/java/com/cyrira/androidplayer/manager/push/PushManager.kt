package com.cyrira.androidplayer.manager.push

import androidx.core.app.NotificationManagerCompat
import app.Application
import com.cyrira.androidplayer.manager.event.EventManager

/**
 * The push that opened the app, kept until the screen it leads to has used it; once a push is
 * tapped, the app's other notifications shown are taken down, and a tapped check-in is noted.
 */
object PushManager {

    @Volatile
    private var pendingPush: String? = null

    fun setPendingPush(pushId: String?) {
        pendingPush = pushId
    }

    fun release() {
        NotificationManagerCompat.from(Application.getContext()).cancelAll()
    }

    fun markCheckIn() {
        EventManager.logEvent("push_check_in_open")
    }
}
