/*
 * Third plain coin SKU card with the view_coin_sku_3 layout; attrs defaults to null, so it can be
 * built from code with only a Context.
 */
package com.cyrira.androidplayer.ui.view.pay

import android.content.Context
import android.util.AttributeSet
import live.shorttv.apps.R

class CoinSkuView3: BaseCoinSkuView {
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    override fun getLayoutResource(): Int {
        return R.layout.view_coin_sku_3
    }

    override fun getSTag(): String {
        return "CoinSkuView3"
    }
}
