package com.cyrira.androidplayer.repo.notification

import abtest.NotiPopupTestConfig
import com.cyrira.androidplayer.bean.configure.NotiPopupController
import com.cyrira.androidplayer.manager.event.EventManager
import prefs.NotificationPrefs

/**
 * The app's notification settings.
 */
object NotificationRepo {

    /** Whether this user is in the new notification-popup group ("1"); the default "" is not. */
    fun isNotiPopupTestEnable(): Boolean =
        NotiPopupTestConfig.value().type == NotiPopupController.NOTI_POPUP_NEW

    /** Notifications were turned on from the prompt: the denials counted so far no longer stand. */
    fun onPermissionGranted() {
        NotificationPrefs.setNotificationDenialCount(0)
        EventManager.logEvent("noti_permission_granted")
    }
}
