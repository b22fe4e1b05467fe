/*
 * Price record where isValid needs non-empty gpCurrencyCode and gpPrice, while serverPrice may
 * stay empty.
 */
package com.cyrira.androidplayer.bean.pay

data class GPayPriceInfo(
    var gpCurrencyCode: String,
    var gpPrice: String,
    var serverPrice: String = ""
) {
    fun isValid() = gpCurrencyCode.isNotEmpty() && gpPrice.isNotEmpty()
}
