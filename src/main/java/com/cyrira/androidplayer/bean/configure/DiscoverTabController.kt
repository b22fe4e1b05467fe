/*
 * The type is empty by default, so it matches neither constant until set.
 */
package com.cyrira.androidplayer.bean.configure

/**
 * type：
 * 0 老的tab
 * 1 新的tab
 */
data class DiscoverTabController(
    var type: String = ""
) {

    companion object {
        const val DISCOVER_OLD = "0"
        const val DISCOVER_NEW = "1"
    }

}
