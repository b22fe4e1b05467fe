package com.cyrira.androidplayer.bean.event

/**
 * 销毁通知类型的 Activity，exceptActivityId 是不会被销毁的 Activity 的 id
 */
data class DestroyNotificationActivityEvent(
    val exceptActivityId: String? = null,
)
