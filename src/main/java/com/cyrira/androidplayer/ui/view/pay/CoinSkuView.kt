/*
 * Plain coin SKU card: all binding comes from BaseCoinSkuView, and this class only supplies the
 * view_coin_sku layout and its tag.
 */
package com.cyrira.androidplayer.ui.view.pay

import android.content.Context
import android.util.AttributeSet
import live.shorttv.apps.R

class CoinSkuView: BaseCoinSkuView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutResource(): Int {
        return R.layout.view_coin_sku
    }

    override fun getSTag(): String {
        return "CoinSkuView"
    }
}
