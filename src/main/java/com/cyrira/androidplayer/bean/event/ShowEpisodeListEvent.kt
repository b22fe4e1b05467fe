package com.cyrira.androidplayer.bean.event

/**
 * 显示选集列表事件
 * [shortsId] 目标短剧id
 * */
data class ShowEpisodeListEvent(
    val shortsId: Int,
)
