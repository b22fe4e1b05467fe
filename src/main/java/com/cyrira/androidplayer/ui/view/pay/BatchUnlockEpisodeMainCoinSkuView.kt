/*
 * Concrete batch-unlock SKU card that inflates the main layout; it is left open so the normal
 * variant can inherit its binding and swap the layout.
 */
package com.cyrira.androidplayer.ui.view.pay

import android.content.Context
import android.util.AttributeSet
import live.shorttv.apps.R

open class BatchUnlockEpisodeMainCoinSkuView: BaseBatchUnlockEpisodeCoinSkuView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutResource(): Int {
        return R.layout.view_coin_sku_batch_unlock_episode_main
    }

    override fun getSTag(): String {
        return "BatchUnlockEpisodeMainCoinSkuView"
    }
}
