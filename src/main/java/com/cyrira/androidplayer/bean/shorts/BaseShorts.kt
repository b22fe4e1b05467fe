/*
 * An open base that gives subclasses such as DiscoverShorts a mutable, nullable shortPlayCode.
 */
package com.cyrira.androidplayer.bean.shorts

/**
 * 短剧基础信息：[shortPlayCode] 短剧标识
 */
open class BaseShorts {
    var shortPlayCode: String? = null
}
