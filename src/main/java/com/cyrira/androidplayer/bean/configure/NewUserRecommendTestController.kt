package com.cyrira.androidplayer.bean.configure

import l9.j_2

/**
 * isEnable is true only when the stored type is exactly "1"; "" or "0" reads as disabled.
 */
data class NewUserRecommendTestController(var type: String = "") {
    companion object {
        const val DISABLED = "0"
        const val ENABLE = "1"
    }

    // Reads the currently stored remote config, not this instance's type
    fun isEnable() = j_2.a.value().type == ENABLE
}
