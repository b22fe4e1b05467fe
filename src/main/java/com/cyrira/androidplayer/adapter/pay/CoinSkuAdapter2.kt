/*
 * Works like CoinSkuAdapter but uses the second set of row layouts and has no main row type, so
 * every skuType other than expansion and Black Friday uses the normal layout. Attach and detach
 * start and stop the expansion animation and the Black Friday countdown, and they track one holder
 * of each kind for releasePlayers. A delete or a finished countdown removes the bound item through
 * removeItem. Here, any exception thrown by that call is caught and logged rather than propagating
 * out of the row view's callback.
 */
package com.cyrira.androidplayer.adapter.pay

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.cyrira.androidplayer.adapter.base.BaseAdapter
import com.cyrira.androidplayer.bean.pay.CoinSku
import com.cyrira.androidplayer.databinding.ItemCoinSkuActBlackFriday2Binding
import com.cyrira.androidplayer.databinding.ItemCoinSkuExpansion2Binding
import com.cyrira.androidplayer.databinding.ItemCoinSkuNormal2Binding
import com.cyrira.androidplayer.ui.view.pay.ActBlackFridayCoinSkuView
import com.cyrira.androidplayer.ui.view.pay.ExpansionCoinSkuView
import com.cyrira.androidplayer.utils.CoroutineUtil
import live.shorttv.apps.R

class CoinSkuAdapter2 : BaseAdapter<CoinSku>() {

    /**
     * Last attached holder of each kind; set on attach, cleared on detach, read by releasePlayers.
     */
    private var expansionHolder: ExpansionViewHolder2? = null
    private var blackFridayHolder: BlackFridayViewHolder2? = null

    override fun getLogTag(): String = "CoinSkuAdapter2"

    /**
     * Starts a row's animation or countdown when the row reaches the window; normal rows fall
     * through the when with no work.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        when (holder) {
            is ExpansionViewHolder2 -> {
                expansionHolder = holder
                holder.getBinding().view.startAnimation()
            }
            is BlackFridayViewHolder2 -> {
                blackFridayHolder = holder
                holder.getBinding().view.startCountDownJob()
            }
        }
    }

    /**
     * Stops that work when the row leaves the window, so off-screen or recycled rows stop running
     * it.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        when (holder) {
            is ExpansionViewHolder2 -> {
                expansionHolder = null
                holder.getBinding().view.stopAnimation()
            }
            is BlackFridayViewHolder2 -> {
                blackFridayHolder = null
                holder.getBinding().view.cancelCountDownJob()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int, extraType: Int): ViewHolder {
        return when (viewType) {
            COIN_SKU_TYPE_EXPANSION -> {
                val binding = DataBindingUtil.inflate<ItemCoinSkuExpansion2Binding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_coin_sku_expansion_2,
                    parent,
                    false
                )
                ExpansionViewHolder2(binding)
            }
            COIN_SKU_TYPE_ACT_BLACK_FRIDAY -> {
                val binding = DataBindingUtil.inflate<ItemCoinSkuActBlackFriday2Binding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_coin_sku_act_black_friday_2,
                    parent,
                    false
                )
                BlackFridayViewHolder2(binding)
            }
            else -> {
                val binding = DataBindingUtil.inflate<ItemCoinSkuNormal2Binding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_coin_sku_normal_2,
                    parent,
                    false
                )
                NormalViewHolder2(binding)
            }
        }
    }

    /**
     * Stops the tracked holders' work without detaching them; reattaching restarts it through
     * onViewAttachedToWindow.
     */
    fun releasePlayers() {
        expansionHolder?.let {
            it.getBinding().view.stopAnimation()
        }

        blackFridayHolder?.let {
            it.getBinding().view.cancelCountDownJob()
        }
    }

    private inner class NormalViewHolder2(private val binding: ItemCoinSkuNormal2Binding) : ViewHolder(binding) {
        @SuppressLint("SetTextI18n")
        override fun bindItem(position: Int, item: CoinSku) {
            super.bindItem(position, item)
            binding.view.bindSku(item)
        }
    }

    inner class ExpansionViewHolder2(private val binding: ItemCoinSkuExpansion2Binding) : ViewHolder(binding) {
        override fun getBinding(): ItemCoinSkuExpansion2Binding = binding

        @SuppressLint("SetTextI18n")
        override fun bindItem(position: Int, item: CoinSku) {
            super.bindItem(position, item)
            binding.view.apply {
                bindSku(item)
                // Replaced on each bind and captures the item bound now, so a recycled row deletes
                // its current item.
                mListener = object : ExpansionCoinSkuView.OnDeleteListener {
                    override fun onDelete() {
                        // Only exceptions raised by the removeItem call itself are caught here,
                        // and their message is logged with logD.
                        try {
                            this@CoinSkuAdapter2.removeItem(item)
                        } catch (e: Exception) {
                            logD("delete item exception -> ${e.message}")
                        }
                    }
                }
            }
        }
    }

    inner class BlackFridayViewHolder2(private val binding: ItemCoinSkuActBlackFriday2Binding) : ViewHolder(binding) {
        override fun getBinding(): ItemCoinSkuActBlackFriday2Binding = binding

        @SuppressLint("SetTextI18n")
        override fun bindItem(position: Int, item: CoinSku) {
            super.bindItem(position, item)
            binding.view.apply {
                bindSku(item)
                mListener = object : ActBlackFridayCoinSkuView.CountDownListener {
                    override fun onCountDownFinished() {
                        try {
                            this@CoinSkuAdapter2.removeItem(item)
                        } catch (e: Exception) {
                            logD("delete item exception -> ${e.message}")
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes [item] if it is still listed. A row's countdown can end while the list lays out (a row
     * attached with no time left), when the list must not change, so the removal runs after that.
     */
    private fun removeItem(item: CoinSku) {
        CoroutineUtil.execute("removeItem") {
            // Finds the item by equality because positions may have shifted before this runs; -1
            // means it is already removed, and among equal duplicates the first is removed.
            val index = getData().indexOf(item)
            if (index >= 0) {
                getData().removeAt(index)
                notifyItemRemoved(index)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Returns -1 for a missing item; the else branch of onCreateViewHolder handles it.
        return getItem(position)?.skuType ?: -1
    }

    fun enableLog(): Boolean = false

    companion object {
        /**
         * Must match CoinSku's skuType values for these rows; 0 has no constant here and renders
         * as a normal row.
         */
        const val COIN_SKU_TYPE_EXPANSION = 7
        const val COIN_SKU_TYPE_ACT_BLACK_FRIDAY = 8
    }
}
