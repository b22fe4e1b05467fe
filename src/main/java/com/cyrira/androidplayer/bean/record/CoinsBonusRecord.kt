package com.cyrira.androidplayer.bean.record

/**
 * 金币或赠币流水：[type] 1 金币，2 赠币；[amount] 为正是入账，为负是消耗
 */
data class CoinsBonusRecord(
    val id: Long,
    val type: Int,
    val title: String,
    val amount: Int,
    val createTime: Long
)
