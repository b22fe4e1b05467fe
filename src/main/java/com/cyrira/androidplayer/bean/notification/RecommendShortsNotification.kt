package com.cyrira.androidplayer.bean.notification

import com.cyrira.androidplayer.bean.shorts.BaseEpisode

/**
 * 推荐短剧：推荐的一集
 */
class RecommendShortsNotification : BaseEpisode()
