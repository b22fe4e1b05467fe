package com.cyrira.androidplayer.bean.event

import com.cyrira.androidplayer.bean.shorts.BaseEpisode

/**
 * 显示解锁单集方式选择事件
 * */
data class ShowUnlockEpisodeMethodsEvent(
    val episode: BaseEpisode
)
