package com.cyrira.androidplayer.bean.event

/**
 * 剧集播放中事件
 */
data class EpisodePlayingEvent(
    val shortsId: Int,
    val episodeId: Int,
    val episodeNum: Int
)
