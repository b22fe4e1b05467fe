package com.cyrira.androidplayer.bean.shorts

/**
 * 新用户推荐列表
 */
data class QueryNewUserRecommendShortsResult(
    val newUserShortPlayRecommendList: List<RecommendShorts>?
)
