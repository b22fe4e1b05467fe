/*
 * Holds one mutable type string, which defaults to REWARDS_OLD rather than empty.
 */
package com.cyrira.androidplayer.bean.configure

data class RewardsOptController(var type: String = REWARDS_OLD) {
    companion object {
        const val REWARDS_OLD = "0"
        const val REWARDS_NEW = "1"
    }
}
