/*
 * Pairs a product type with its purchase token; both are non-null, reassignable strings.
 */
package com.cyrira.androidplayer.bean.pay

data class ConsumeData (
    var productType:String, //表示商品类型
    var purchaseToken:String, //表示购买过程中产生的凭证token
)
