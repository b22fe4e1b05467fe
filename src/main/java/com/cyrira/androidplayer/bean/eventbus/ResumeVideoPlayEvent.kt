package com.cyrira.androidplayer.bean.eventbus

/**
 * 继续播放视频
 *
 */
class ResumeVideoPlayEvent
