package com.cyrira.androidplayer.bean.shorts

import com.cyrira.androidplayer.bean.foryou.ForYouEpisode

/**
 * 推荐流剧集：ForYouEpisode 之上加预告片标记
 */
open class ShortsEpisode : ForYouEpisode() {
    var isTrailer: Boolean = false
}
