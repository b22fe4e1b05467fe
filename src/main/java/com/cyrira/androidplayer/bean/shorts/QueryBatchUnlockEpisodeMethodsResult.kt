/*
 * Groups the ways to unlock episodes in batches: bundle SKUs, a coin offer, ad watching and
 * subscriptions.
 */
package com.cyrira.androidplayer.bean.shorts

import com.cyrira.androidplayer.bean.pay.BatchUnlockEpisodeSku
import com.cyrira.androidplayer.bean.pay.CoinSku
import com.cyrira.androidplayer.bean.subs.SubsSku

/**
 * Every field may be null, and only the subscription list can be reassigned.
 */
data class QueryBatchUnlockEpisodeMethodsResult(
    val skuListResponse: List<BatchUnlockEpisodeSku>?,
    val retainSkuInfoResponses: CoinSku?,
    val watchAdResultResponse: UnlockEpisodeAdMethod?,
    var subscribeSkuResponses: List<SubsSku>?,
)
