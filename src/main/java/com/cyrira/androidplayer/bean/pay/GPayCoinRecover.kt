/*
 * Groups a SKU id, purchase data, signature, currency and price, all held as read-only, non-null
 * strings.
 */
package com.cyrira.androidplayer.bean.pay

data class GPayCoinRecover(
    val skuId: String,
    val purchaseData: String,
    val signature: String,
    val currency: String,
    val price: String
)
