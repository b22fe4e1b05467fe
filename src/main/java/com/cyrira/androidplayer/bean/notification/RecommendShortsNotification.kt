/*
 * An episode push payload: BaseEpisode's fields plus a pool number and a cover, all mutable with
 * empty defaults.
 */
package com.cyrira.androidplayer.bean.notification

import com.cyrira.androidplayer.bean.shorts.BaseEpisode

/**
 * 推荐短剧：推荐的一集；推送时另带标题 [title] 与推荐语 [recommendation]
 */
class RecommendShortsNotification : BaseEpisode() {
    var recommendPool: Int = 0
    var cover: String? = null
    var title: String? = null
    var recommendation: String? = null
}
