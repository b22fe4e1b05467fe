package com.cyrira.androidplayer.bean.pay

import json.JsonUtil

/**
 * 金币商品，服务端返回；价格文案在查询到 Google 商品详情后填充
 * [skuType] 0 主推，7 限时扩容，8 黑五活动，其余为普通
 * [gpSkuId] Google 商品id，[skuDetails] 对应的 ProductDetails 或 SkuDetails
 */
open class CoinSku {
    var skuType: Int = 0
    var skuProductId: String = ""
    var skuModelConfigId: String? = null
    var activitySkuConfigId: String? = null
    var prizeId: Int = 0
    var gpSkuId: String = ""
    var recharge: Float = 0f
    var coinsUnit: Int = 0
    var giveCoinsUnit: Int = 0
    var buyMaxNum: Int = 0
    var retentionSeconds: Long = 0
    var expirationTime: Long = 0
    var subscript: String? = null
    var activityPrice: Float = 0f
    var originalPrice: Float = 0f
    var disRate: Float = 1f
    var priceText: String = ""
    var originPriceText: String = ""
    @Transient
    var skuDetails: Any? = null

    /** This sku as the short text that a purchase carries back, read by [PayPendingCoinSku]. */
    val payPendingCoinSku: String
        get() = JsonUtil.toJson(PayPendingCoinSku().also {
            it.t = skuType
            it.pid = skuProductId
            it.cid = skuModelConfigId
            it.prid = prizeId
            it.r = recharge
        })
}
