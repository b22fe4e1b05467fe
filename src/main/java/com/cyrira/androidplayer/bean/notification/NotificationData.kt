package com.cyrira.androidplayer.bean.notification

/**
 * 推送点击携带的数据：[targetUI] 跳转目标，[extras] 该目标的推送内容(JSON)
 */
data class NotificationData(
    val targetUI: Int,
    val extras: String?
)
