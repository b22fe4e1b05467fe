package com.cyrira.androidplayer.bean.shorts

/**
 * 第 [episodeNum] 集的剧集id [dramId]
 */
data class QueryEpisodeIdResult(
    val episodeNum: Int,
    val dramId: Int
)
