package com.cyrira.androidplayer.bean.event

/**
 * 显示关闭跳过解锁提示事件
 * */
class ShowDisableSkipUnlockToastEvent
