/*
 * Fills a batch-unlock SKU card with a title, the discounted coin price, the struck-through full
 * price and an off label. Subclasses only choose the layout. bindSku requires the bound SKU to be
 * a BatchUnlockEpisodeSku.
 */
package com.cyrira.androidplayer.ui.view.pay

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.cyrira.androidplayer.bean.pay.BatchUnlockEpisodeSku
import com.cyrira.androidplayer.bean.pay.CoinSku
import com.cyrira.androidplayer.ui.view.base.BaseTextView
import ext.setStrikeThrough
import live.shorttv.apps.R

abstract class BaseBatchUnlockEpisodeCoinSkuView: BaseCoinSkuView {
    private var titleTv: BaseTextView? = null
    private var originCoinsTv: BaseTextView? = null
    private var currentCoinsTv: BaseTextView? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun bindViews(context: Context, attrs: AttributeSet?, defStyle: Int) {
        super.bindViews(context, attrs, defStyle)
        titleTv = findViewById(R.id.title_tv)
        originCoinsTv = findViewById(R.id.origin_coins_tv)
        currentCoinsTv = findViewById(R.id.current_coins_tv)
    }

    override fun bindSku(sku: CoinSku) {
        super.bindSku(sku)
        // A SKU of any other type makes this cast throw ClassCastException; after it, sku is
        // smart-cast for the lines below.
        sku as BatchUnlockEpisodeSku
        // An unlockingEpisodes of -1 selects the all-episodes title; any other value, such as 10,
        // is formatted into the count title.
        titleTv?.text = if (sku.unlockingEpisodes == -1) {
            context.getString(R.string.batch_unlock_episode_dialog_fragment_unlock_all_episodes)
        } else {
            context.getString(R.string.batch_unlock_episode_dialog_fragment_coin_sku_title, sku.unlockingEpisodes.toString())
        }
        currentCoinsTv?.text = context.getString(R.string.common_coins, sku.discountTotalCount.toString())

        originCoinsTv?.let {
            it.setStrikeThrough(true)
            it.text = it.context.getString(R.string.common_coins, sku.totalCount.toString())
            // Hidden when there is no discount, e.g. 100 and 100 coins, so the same number is not
            // shown twice.
            it.visibility = if (sku.discountTotalCount == sku.totalCount) View.GONE else View.VISIBLE
        }

        // The label shows the subscript followed by Off, e.g. a subscript of 20 becomes "20 Off".
        mLabelTV?.let { it.text = "${sku.subscript} Off" }
    }

    override fun getSTag(): String {
        return "BaseBatchUnlockEpisodeCoinSkuView"
    }
}
