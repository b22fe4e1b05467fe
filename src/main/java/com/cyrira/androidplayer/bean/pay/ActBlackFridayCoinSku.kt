/*
 * Adds expiry, consumed and use-time state to a CoinSku; toString prints only these three fields.
 */
package com.cyrira.androidplayer.bean.pay

class ActBlackFridayCoinSku: CoinSku() {
    var isExpiration = false
    var isConsume = false
    var useTime = 0L

    override fun toString(): String {
        return "ActBlackFridayCoinSku(isExpiration=$isExpiration, isConsume=$isConsume, useTime=$useTime)"
    }
}
