package com.cyrira.androidplayer.bean.shorts

// 广告解锁短剧分集结果
data class UnlockEpisodeByAdResult(val canWatchAdNum: Int, val totalWatchAdNum: Int)
