package com.cyrira.androidplayer.bean.shorts

import com.cyrira.androidplayer.bean.pay.CoinSku

/**
 * 单集解锁方式：推荐充值商品、看广告解锁、限时扩容商品，均可能为空
 */
data class QueryUnlockEpisodeMethodsResult(
    val mainSkuV2Response: CoinSku?,
    val watchAdResultResponse: UnlockEpisodeAdMethod?,
    val retainSkuInfoResponses: CoinSku?
)
