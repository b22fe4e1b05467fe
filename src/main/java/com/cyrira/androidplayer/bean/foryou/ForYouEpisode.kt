/*
 * Adds ForYou feed data to a BaseEpisode: which pool it came from, its video type, and its page
 * and slot within the paged list.
 */
package com.cyrira.androidplayer.bean.foryou

import com.cyrira.androidplayer.bean.shorts.BaseEpisode

/**
 * ForYou剧集扩展附带信息类
 * */
open class ForYouEpisode: BaseEpisode() {
    companion object {
        const val COLD_BOOT = 1         // 开机
        const val NOT_COLD_BOOT = 2     // 非开机

        const val FROM_RECOMMEND_POOL = 1       // 视频来自【常规推荐池】
        const val NOT_FROM_RECOMMEND_POOL = 2   // 视频来自【非常规推荐池】
    }

    /**
     * Defaults to 0, which matches neither constant, so fromRecommendPool returns false until this
     * is set.
     */
    var isRecommendPool = 0     // 是否来自【常规推荐池】，参考命名 FROM_RECOMMEND_POOL | NOT_FROM_RECOMMEND_POOL
    var videoType = 0           // 当前剧集视频播放类型
    var pageNumber = -1         // 当前剧集的翻页序号
    var index = -1              // 当前剧集的在当前页的序号

    fun fromRecommendPool(): Boolean {
        return isRecommendPool == FROM_RECOMMEND_POOL
    }

    override fun toString(): String {
        // Omits pageNumber; the BaseEpisode text follows after a semicolon.
        return "ForYouEpisode(isRecommendPool=$isRecommendPool, videoType=$videoType, index=$index);${super.toString()}"
    }
}
