package com.cyrira.androidplayer.bean.event

/**
 * [shortsId] 短剧id
 * [episodeNum] 集数
 *
 * 刷新短剧集数事件
 * */
data class RefreshEpisodeNumEvent(
    val shortsId: Int,
    val episodeNum: Int
)
