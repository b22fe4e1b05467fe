/*
 * Holds the coin and bonus amounts recovered for one SKU.
 */
package com.cyrira.androidplayer.bean.pay

data class GPayCoinRecoverResult(
    val skuId: String,
    val coinsRecover: Int,
    val bonusRecover: Int
)
