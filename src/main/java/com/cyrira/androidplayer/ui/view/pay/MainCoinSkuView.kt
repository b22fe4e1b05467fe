package com.cyrira.androidplayer.ui.view.pay

import android.content.Context
import android.util.AttributeSet
import live.shorttv.apps.R

/**
 * The featured SKU (skuType 0): the base card in the highlighted view_coin_sku_main layout. attrs
 * defaults to null, so the view can be created in code.
 */
class MainCoinSkuView : BaseCoinSkuView {
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    override fun getLayoutResource(): Int = R.layout.view_coin_sku_main

    override fun getSTag(): String = "MainCoinSkuView"
}
