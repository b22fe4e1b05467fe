package com.cyrira.androidplayer.bean.discover

/**
 * 发现页模块，服务端返回 [style] [bannerId] [title] [showMore] 与短剧列表：
 * 热剧模块(-13)的 [shortPlayResponseList] 为播放历史，[newlyUpShortPlayResponseList] 最近更新，
 * [effectiveClickList] 最近点击。
 * 列表的一行由客户端拆分：[position] 行在模块中的序号，[shorts] 图文行的短剧，
 * [moduleStartPosition]/[moduleEndPosition] 模块在列表中的首尾位置，[topMargin] 顶部间距(px)。
 */
open class DiscoverModule(
    var style: Int = 0,
    var bannerId: String? = null,
    var title: String? = null,
    val shortPlayResponseList: List<DiscoverShorts>? = null,
    var newlyUpShortPlayResponseList: List<DiscoverShorts>? = null,
    var effectiveClickList: List<DiscoverShorts>? = null,
    var showMore: Boolean = false,
    var shorts: DiscoverShorts? = null,
    var position: Int = 0,
    var topMargin: Int = 0,
    var moduleStartPosition: Int = 0,
    var moduleEndPosition: Int = 0,
    var contentModuleStyle: Int = 0
)

/**
 * 模块标题行(-11)：[contentModuleStyle] 其下模块的样式，[isShowMore] 显示"更多"
 */
class DiscoverTitleModule(val isShowMore: Boolean) : DiscoverModule(style = -11)
