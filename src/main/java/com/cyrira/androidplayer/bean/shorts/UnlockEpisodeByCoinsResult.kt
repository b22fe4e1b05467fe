/*
 * Carries a coin-unlock response: unlocked episodes, their costs, and coin and bonus counts.
 */
package com.cyrira.androidplayer.bean.shorts

data class UnlockEpisodeByCoinsResult(
    val unlockDramas: List<BaseEpisode>?,
    val costs: List<UnlockEpisodeCost>?,
    val coins: Int,
    val bonus: Int
)
