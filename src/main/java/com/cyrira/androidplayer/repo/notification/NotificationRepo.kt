package com.cyrira.androidplayer.repo.notification

import abtest.NotiPopupTestConfig
import com.cyrira.androidplayer.bean.configure.NotiPopupController

/**
 * The app's notification settings.
 */
object NotificationRepo {

    /** Whether this user is in the new notification-popup group ("1"); the default "" is not. */
    fun isNotiPopupTestEnable(): Boolean =
        NotiPopupTestConfig.value().type == NotiPopupController.NOTI_POPUP_NEW
}
