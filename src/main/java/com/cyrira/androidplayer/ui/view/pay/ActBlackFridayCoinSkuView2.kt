/*
 * Keeps the countdown behaviour of ActBlackFridayCoinSkuView but inflates the second Black Friday
 * layout and returns its own tag.
 */
package com.cyrira.androidplayer.ui.view.pay

import android.content.Context
import android.util.AttributeSet
import live.shorttv.apps.R

class ActBlackFridayCoinSkuView2: ActBlackFridayCoinSkuView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutResource(): Int {
        return R.layout.view_coin_sku_act_black_friday_2
    }

    override fun getSTag(): String {
        return "ActBlackFridayCoinSkuView2"
    }
}
