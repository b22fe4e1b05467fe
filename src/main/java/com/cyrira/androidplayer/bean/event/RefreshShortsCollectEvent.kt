package com.cyrira.androidplayer.bean.event

/**
 * [shortsId] 短剧id
 * [collect] 是否收藏
 *
 * 刷新短剧收藏事件
 * */
data class RefreshShortsCollectEvent(
    val shortsId: Int,
    val collect: Boolean
)
