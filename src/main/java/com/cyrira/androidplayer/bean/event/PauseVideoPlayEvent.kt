package com.cyrira.androidplayer.bean.event

/**
 * 暂停视频播放的事件
 */
class PauseVideoPlayEvent
