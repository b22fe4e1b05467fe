package com.cyrira.androidplayer.bean.event

/**
 * 恢复视频播放事件
 * */
class ResumeVideoPlayEvent
