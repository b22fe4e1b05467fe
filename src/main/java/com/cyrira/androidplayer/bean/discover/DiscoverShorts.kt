/*
 * A short drama inside a discover module. Its code comes from BaseShorts, and every field is
 * mutable with a zero or null default.
 */
package com.cyrira.androidplayer.bean.discover

import com.cyrira.androidplayer.bean.shorts.BaseShorts

/**
 * 发现页模块中的短剧，服务端按用户返回
 * [episodeNum] 最近观看的集数，[watchedMaxEpisodeNum] 看到的最大集数(0 为未看)
 * [moduleId]/[moduleName] 所属模块，由客户端填充
 */
class DiscoverShorts : BaseShorts() {
    var id: Int = 0
    var shortPlayName: String? = null
    var summary: String? = null
    var picUrl: String? = null
    var totalEpisodes: Int = 0
    var episodeNum: Int = 0
    var watchedMaxEpisodeNum: Int = 0
    var moduleId: String? = null
    var moduleName: String? = null
}
