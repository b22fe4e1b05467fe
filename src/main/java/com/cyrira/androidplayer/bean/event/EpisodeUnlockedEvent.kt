package com.cyrira.androidplayer.bean.event

/**
 * 剧集解锁事件
 */
data class EpisodeUnlockedEvent(
    val autoUnlock: Boolean,
    val unlockByCoins: Boolean,
    val recharged: Boolean,
    val shortsId: Int,
    val episodeId: Int,
    val episodeNum: Int,
    val batchUnlock: Boolean
)
