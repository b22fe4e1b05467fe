/*
 * Open base class holding coin and bonus totals, both starting at zero.
 */
package com.cyrira.androidplayer.bean.pay

open class GPayResult {
    var coins: Int = 0
    var bonus: Int = 0

    override fun toString(): String {
        return "GPayResult(coins=$coins, bonus=$bonus)"
    }
}
