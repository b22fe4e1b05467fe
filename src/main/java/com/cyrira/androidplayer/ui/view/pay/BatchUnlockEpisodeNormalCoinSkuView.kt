/*
 * Batch-unlock SKU card that inherits all binding from the main variant and differs only by
 * inflating the normal layout and returning its own tag.
 */
package com.cyrira.androidplayer.ui.view.pay

import android.content.Context
import android.util.AttributeSet
import live.shorttv.apps.R

class BatchUnlockEpisodeNormalCoinSkuView: BatchUnlockEpisodeMainCoinSkuView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutResource(): Int {
        return R.layout.view_coin_sku_batch_unlock_episode_normal
    }

    override fun getSTag(): String {
        return "BatchUnlockEpisodeNormalCoinSkuView"
    }
}
