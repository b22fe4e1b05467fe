package com.cyrira.androidplayer.bean.configure

import abtest.NewUserRecommendTestConfig

/**
 * isEnable is true only when the stored type is exactly "1"; "" or "0" reads as disabled.
 */
data class NewUserRecommendTestController(var type: String = "") {
    companion object {
        const val DISABLED = "0"
        const val ENABLE = "1"
    }

    // Reads the currently stored remote config, not this instance's type
    fun isEnable() = NewUserRecommendTestConfig.value().type == ENABLE
}
