package com.cyrira.androidplayer.bean.event

import com.cyrira.androidplayer.bean.shorts.BaseEpisode

/**
 * 剧集自动解锁事件
 */
data class EpisodeAutoUnlockedEvent(
    val list: List<BaseEpisode>
)
