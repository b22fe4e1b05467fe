package com.cyrira.androidplayer.bean.rewards

/** The bonus of one of the day's rewarded ads, and whether it is credited. */
data class WatchAdBonus(val bonus: Int, val credited: Boolean)

/** The day's ad bonuses, in the order they are credited: [watched] of [limit] so far. */
data class WatchAdBonusList(val list: List<WatchAdBonus>?, val watched: Int, val limit: Int)
