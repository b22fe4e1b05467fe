package com.cyrira.androidplayer.bean.eventbus

/**
 * 暂停视频播放
 *
 */
class PauseVideoPlayEvent
