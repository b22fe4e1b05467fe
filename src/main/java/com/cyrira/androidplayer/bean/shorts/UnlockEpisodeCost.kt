/*
 * Records the bonus and coins spent on unlocking one drama id.
 */
package com.cyrira.androidplayer.bean.shorts

data class UnlockEpisodeCost(
    val dramaId: Int,
    val useBonus: Int,
    val useCoins: Int
)
