/*
 * Wraps a CoinSku with an expiry instant and a purchase count, checking availability and writing
 * the remaining seconds onto that same sku.
 */
package com.cyrira.androidplayer.bean.pay

import com.cyrira.androidplayer.utils.DeviceUtil

/**
 * 限时扩容商品信息
 * [sku] 商品信息
 * [expirationTime] 过期时间节点
 * [currentPurchaseCount] 已购买个数
 * */
data class AvailableExpansionSku(
    val sku: CoinSku,
    val expirationTime: Long,
    var currentPurchaseCount: Int
) {

    /**
     * 判断扩容商品是否可用
     * */
    fun available(): Boolean {
        val nowTime = DeviceUtil.currentTimeMillis()
        if (nowTime >= expirationTime)
            return false

        return currentPurchaseCount < sku.buyMaxNum
    }

    /**
     * 刷新同步一次扩容商品剩余展示秒数
     * */
    fun refreshRetentionSeconds() {
        val nowTime = DeviceUtil.currentTimeMillis()
        // Integer division truncates toward zero: 2500 left gives 2, and once expired it goes
        // negative, so -1500 gives -1.
        val countDownTime = (expirationTime - nowTime) / 1000
        sku.retentionSeconds = countDownTime
    }
}
