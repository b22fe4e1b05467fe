package com.cyrira.androidplayer.bean.event

/**
 * 处理 Navigator 缓存事件
 */
class HandleNotificationNavigatorCacheEvent
