/*
 * Pairs an unlock type code, matching a companion constant, with a mutable untyped extra.
 */
package com.cyrira.androidplayer.bean.shorts

data class UnlockEpisodeMethod(val type: Int, var extra: Any) {
    companion object {
        const val TYPE_COIN = 1
        const val TYPE_AD = 2
        const val TYPE_SUBS = 3
    }
}
