package com.cyrira.androidplayer.bean.pay

/**
 * 批量解锁商品：一次解锁 [unlockingEpisodes] 集（-1 为全部剧集），
 * 原价 [totalCount] 金币，折后 [discountTotalCount] 金币
 */
class BatchUnlockEpisodeSku : CoinSku() {
    var shortsId: Int = 0
    var dramaId: Int = 0
    var unlockingEpisodes: Int = 0
    var totalCount: Int = 0
    var discountTotalCount: Int = 0
    var unlockInfo: String? = null
}
