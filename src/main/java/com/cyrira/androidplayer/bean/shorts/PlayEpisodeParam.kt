/*
 * Arguments for opening the episode player, carried as one Serializable object; toString logs only
 * type, ids and source.
 */
package com.cyrira.androidplayer.bean.shorts

import java.io.Serializable

/**
 * 打开剧集播放页的参数
 * [type] 2 从推荐流选集进入，4 从推荐弹窗进入，5 推荐流播放完成后进入
 */
class PlayEpisodeParam : Serializable {
    var type: Int = 0
    var episodeId: Int = 0
    var shortsId: Int = 0
    var shortPlayCode: String? = null
    var shortsName: String? = null
    var cover: String? = null
    var pushId: String? = null
    var from: String? = null
    var showEpisodeList: Boolean = false
    /**
     * BaseEpisode is Serializable, so holding one keeps this object serializable.
     */
    var episode: BaseEpisode? = null

    override fun toString(): String {
        return "PlayEpisodeParam(type=$type, episodeId=$episodeId, shortsId=$shortsId, from=$from)"
    }
}
