/*
 * Holds a configured type string and reports whether interstitial ads are enabled.
 */
package com.cyrira.androidplayer.bean.configure

/**
 * Ad Strategy Test1
 */
data class AdTest1Controller(
    var type: String = ""
) {
    companion object {
        // 开启插屏
        const val ENABLE_INTERSTITIAL = "0"

        // 关闭插屏
        const val DISABLE_INTERSTITIAL = "1"
    }

    fun enableInterstitial(): Boolean {
        // An empty type counts as enabled, and any value other than "0" disables it.
        return type == "" || type == ENABLE_INTERSTITIAL
    }
}
