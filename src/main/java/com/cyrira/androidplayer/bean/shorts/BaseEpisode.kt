package com.cyrira.androidplayer.bean.shorts

/**
 * 剧集基础信息，服务端返回
 * [id] 剧集id，[shortPlayId] 所属短剧id，[episodeNum] 第几集，[price] 解锁所需金币
 */
open class BaseEpisode {
    var id: Int = 0
    var shortPlayId: Int = 0
    var shortPlayCode: String? = null
    var shortPlayName: String? = null
    var episodeNum: Int = 0
    var totalEpisodes: Int = 0
    var coverId: String? = null
    var summary: String? = null
    var price: Int = 0

    override fun toString(): String {
        return "BaseEpisode(id=$id, shortPlayId=$shortPlayId, episodeNum=$episodeNum, price=$price)"
    }
}
