package com.cyrira.androidplayer.bean.event

/**
 * 播放剧集
 */
data class PlayEpisodeEvent(
    val shortsId: Int,
    val episodeId: Int,
    val episodeNum: Int
)
