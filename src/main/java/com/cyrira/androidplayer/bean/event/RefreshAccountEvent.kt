package com.cyrira.androidplayer.bean.event

/**
 * 刷新账户信息事件
 */
class RefreshAccountEvent
