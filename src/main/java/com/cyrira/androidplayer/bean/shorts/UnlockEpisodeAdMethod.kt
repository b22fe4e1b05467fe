package com.cyrira.androidplayer.bean.shorts

class UnlockEpisodeAdMethod {
    var canWatchAdNum: Int = 0
    var totalWatchAdNum: Int = 0

    /** Milliseconds left until the watchable ads refill; 0 when the server sends none. */
    var nextRefreshTime: Long = 0

    /**
     * True only when both counts are positive, so the zero defaults start disabled; e.g. 0 of 3
     * gives false.
     */
    fun enable(): Boolean {
        return totalWatchAdNum > 0 && canWatchAdNum > 0
    }

    override fun toString(): String {
        return "UnlockEpisodeAdMethod(canWatchAdNum=$canWatchAdNum, totalWatchAdNum=$totalWatchAdNum)"
    }
}
