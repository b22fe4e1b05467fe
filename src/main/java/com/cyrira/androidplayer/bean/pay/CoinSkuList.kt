/*
 * Holds a nullable, mutable list of coin SKUs plus optional retain and reward SKUs, each group
 * paired with its own integer position type.
 */
package com.cyrira.androidplayer.bean.pay

data class CoinSkuList(
    val skuInfoResponses: MutableList<CoinSku>?,
    val retainSkuInfoResponses: CoinSku?,
    var skuPositionType: Int,
    val rewardSkuInfoResponses: CoinSku?,
    var rewardSkuPositionType: Int
)
