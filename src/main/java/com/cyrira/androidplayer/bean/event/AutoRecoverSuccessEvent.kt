package com.cyrira.androidplayer.bean.event

/**
 * 自动恢复成功事件
 */
class AutoRecoverSuccessEvent
