/*
 * Holds a mutable type code; "0" selects the old rewards variant and "1" the new one.
 */
package com.cyrira.androidplayer.bean.configure

data class RewardsReSignController(
    var type: String = "",
) {
    companion object {
        const val REWARDS_OLD = "0"
        const val REWARDS_NEW = "1"
    }
}
