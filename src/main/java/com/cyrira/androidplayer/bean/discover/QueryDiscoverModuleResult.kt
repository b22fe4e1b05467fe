/*
 * Wraps the discover page's module list and hands the emptiness check to DiscoverUtil, even when
 * the list is null.
 */
package com.cyrira.androidplayer.bean.discover

import com.cyrira.androidplayer.utils.discover.DiscoverUtil

/**
 * 发现页模块列表
 */
class QueryDiscoverModuleResult(val bannerResponseList: List<DiscoverModule>? = null) {

    fun isAllModulesEmpty(): Boolean = DiscoverUtil.allModulesEmpty(bannerResponseList)
}
