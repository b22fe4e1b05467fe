/*
 * A feed episode with a trailer flag and a cover overload that chooses between display size and
 * preload size.
 */
package com.cyrira.androidplayer.bean.shorts

import com.cyrira.androidplayer.bean.foryou.ForYouEpisode

/**
 * 推荐流剧集：ForYouEpisode 之上加预告片标记
 */
open class ShortsEpisode : ForYouEpisode() {
    var isTrailer: Boolean = false

    /**
     * 推荐池的剧集封面按预加载尺寸取，与预加载的请求一致；其余按展示尺寸取
     */
    fun getVideoCover(fromRecommendPool: Boolean, width: Int, height: Int, preloadWidth: Int, preloadHeight: Int): String? {
        // Both branches pass locked as false. For a pool episode shown at 720x1280 with preload
        // 540x960, the address asks for 540x960.
        return if (fromRecommendPool) getVideoCover(false, preloadWidth, preloadHeight) else getVideoCover(false, width, height)
    }

    companion object {
        /**
         * The preload cover size in pixels: 540 wide, 960 high.
         */
        const val PRELOAD_COVER_WIDTH = 540
        const val PRELOAD_COVER_HEIGHT = 960
    }
}
