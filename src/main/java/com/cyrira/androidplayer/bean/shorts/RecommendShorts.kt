/*
 * A recommended short drama for new users together with the episode to start from; parseVideoUrl
 * returns videoUrl unchanged.
 */
package com.cyrira.androidplayer.bean.shorts

/**
 * 新用户推荐短剧：短剧信息与其推荐的一集 [dramaId]（第 [episodeNum] 集）
 * [subscript] 排名角标，[randomChoose] 推荐语中的选择比例，由客户端填充
 */
class RecommendShorts {
    var shortPlayId: Int = 0
    var shortPlayCode: String? = null
    var shortPlayName: String? = null
    var shortPlaySummary: String? = null
    var coverUrl: String? = null
    var dramaId: Int = 0
    var episodeNum: Int = 0
    var videoUrl: String? = null
    var subscript: String? = null
    var randomChoose: String? = null

    fun parseVideoUrl(): String? = videoUrl

    companion object {
        /**
         * Eight fixed percentage strings, falling from 98% to 88%.
         */
        val RANDOM_CHOOSE_LIST = listOf("98%", "97%", "95%", "94%", "92%", "91%", "89%", "88%")
    }
}
