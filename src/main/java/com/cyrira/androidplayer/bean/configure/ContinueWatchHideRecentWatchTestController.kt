package com.cyrira.androidplayer.bean.configure

import abtest.ContinueWatchTestConfig

/**
 * Flag values are string codes; the empty default matches neither ENABLE nor DISABLED.
 */
data class ContinueWatchHideRecentWatchTestController(
    var type: String = ""
) {
    companion object {
        const val ENABLE = "1"
        const val DISABLED = "0"
    }

    fun isEnable(): Boolean {
        // Reads the type held by ContinueWatchTestConfig, not this instance's own type.
        return ContinueWatchTestConfig.value().type == ENABLE
    }
}
