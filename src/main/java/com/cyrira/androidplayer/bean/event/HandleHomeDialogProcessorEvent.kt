package com.cyrira.androidplayer.bean.event

/**
 * DialogProcessor 处理事件
 */
class HandleHomeDialogProcessorEvent
