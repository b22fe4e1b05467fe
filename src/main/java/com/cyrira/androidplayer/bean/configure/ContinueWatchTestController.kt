/*
 * Continue-watch is on only when the configured type equals "1"; any other value disables it.
 */
package com.cyrira.androidplayer.bean.configure

import abtest.ContinueWatchTestConfig

/**
 * 0 对照组  1 实验组
 */
data class ContinueWatchTestController(
    var type: String = ""
) {

    /**
     * The result comes from ContinueWatchTestConfig, not from this object's type field.
     */
    fun isEnable(): Boolean {
        return ContinueWatchTestConfig.value().type == ENABLE
    }

    companion object {
        const val DISABLED = "0"
        const val ENABLE = "1"
    }

}
