package com.cyrira.androidplayer.bean.subs

/**
 * 订阅商品，服务端返回
 */
data class SubsSku(
    val skuId: String?,
    val productId: String?,
    val type: Int
)
