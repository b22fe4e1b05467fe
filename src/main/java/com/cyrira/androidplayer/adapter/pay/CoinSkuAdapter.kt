/*
 * Feeds a list of CoinSku purchase options and picks one of four row layouts from each item's
 * skuType, using getItemViewType and onCreateViewHolder. Expansion rows run an animation and Black
 * Friday rows run a countdown, but only while they are attached to the window. The attach and
 * detach callbacks start and stop that work and track the current holder of each kind, so
 * releasePlayers can stop it. When a row reports a delete or its countdown ends, removeItem
 * removes the bound item.
 */
package com.cyrira.androidplayer.adapter.pay

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.cyrira.androidplayer.adapter.base.BaseAdapter
import com.cyrira.androidplayer.bean.pay.CoinSku
import com.cyrira.androidplayer.databinding.ItemCoinSkuActBlackFridayBinding
import com.cyrira.androidplayer.databinding.ItemCoinSkuExpansionBinding
import com.cyrira.androidplayer.databinding.ItemCoinSkuMainBinding
import com.cyrira.androidplayer.databinding.ItemCoinSkuNormalBinding
import com.cyrira.androidplayer.ui.view.pay.ActBlackFridayCoinSkuView
import com.cyrira.androidplayer.ui.view.pay.ExpansionCoinSkuView
import com.cyrira.androidplayer.utils.CoroutineUtil
import live.shorttv.apps.R

class CoinSkuAdapter : BaseAdapter<CoinSku>() {

    /**
     * Last expansion holder attached to the window; set on attach, cleared on detach, read by
     * releasePlayers.
     */
    private var expansionHolder: ExpansionViewHolder? = null
    /**
     * Same tracking for the Black Friday row, whose countdown releasePlayers cancels.
     */
    private var blackFridayHolder: BlackFridayViewHolder? = null

    override fun getLogTag(): String = "CoinSkuAdapter"

    /**
     * Starts a row's animation or countdown only once the row is on screen and records its holder
     * for releasePlayers; main and normal rows need nothing here.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        when (holder) {
            is ExpansionViewHolder -> {
                expansionHolder = holder
                holder.getBinding().view.startAnimation()
            }
            is BlackFridayViewHolder -> {
                blackFridayHolder = holder
                holder.getBinding().view.startCountDownJob()
            }
            else -> {}
        }
    }

    /**
     * Mirrors the attach step: it stops the work started there, so an off-screen or recycled row
     * does not keep running it, and it forgets the holder.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        when (holder) {
            is ExpansionViewHolder -> {
                expansionHolder = null
                holder.getBinding().view.stopAnimation()
            }
            is BlackFridayViewHolder -> {
                blackFridayHolder = null
                holder.getBinding().view.cancelCountDownJob()
            }
            else -> {}
        }
    }

    /**
     * viewType is the item's skuType. Each branch asks for the binding class generated for the
     * layout it inflates, so the layout and the binding class must change together.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int, extraType: Int): ViewHolder {
        return when (viewType) {
            COIN_SKU_TYPE_MAIN -> {
                val binding = DataBindingUtil.inflate<ItemCoinSkuMainBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_coin_sku_main,
                    parent,
                    false
                )
                MainViewHolder(binding)
            }
            COIN_SKU_TYPE_EXPANSION -> {
                val binding = DataBindingUtil.inflate<ItemCoinSkuExpansionBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_coin_sku_expansion,
                    parent,
                    false
                )
                ExpansionViewHolder(binding)
            }
            COIN_SKU_TYPE_ACT_BLACK_FRIDAY -> {
                val binding = DataBindingUtil.inflate<ItemCoinSkuActBlackFridayBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_coin_sku_act_black_friday,
                    parent,
                    false
                )
                BlackFridayViewHolder(binding)
            }
            else -> {
                val binding = DataBindingUtil.inflate<ItemCoinSkuNormalBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_coin_sku_normal,
                    parent,
                    false
                )
                NormalViewHolder(binding)
            }
        }
    }

    /**
     * Stops the tracked holders' work without detaching them; a row that attaches again restarts
     * its work in onViewAttachedToWindow.
     */
    fun releasePlayers() {
        expansionHolder?.let {
            it.getBinding().view.stopAnimation()
        }

        blackFridayHolder?.let {
            it.getBinding().view.cancelCountDownJob()
        }
    }

    private inner class MainViewHolder(private val binding: ItemCoinSkuMainBinding) : ViewHolder(binding) {
        @SuppressLint("SetTextI18n")
        override fun bindItem(position: Int, item: CoinSku) {
            super.bindItem(position, item)
            binding.view.bindSku(item)
        }
    }

    private inner class NormalViewHolder(private val binding: ItemCoinSkuNormalBinding) : ViewHolder(binding) {
        @SuppressLint("SetTextI18n")
        override fun bindItem(position: Int, item: CoinSku) {
            super.bindItem(position, item)
            binding.view.bindSku(item)
        }
    }

    inner class ExpansionViewHolder(private val binding: ItemCoinSkuExpansionBinding) : ViewHolder(binding) {
        /**
         * Typed override, so the attach, detach and release code can reach view without a cast.
         */
        override fun getBinding(): ItemCoinSkuExpansionBinding = binding

        @SuppressLint("SetTextI18n")
        override fun bindItem(position: Int, item: CoinSku) {
            super.bindItem(position, item)
            binding.view.apply {
                bindSku(item)
                // The listener is replaced on every bind and captures this bind's item, so a
                // recycled row removes the item it now shows, not an earlier one.
                mListener = object : ExpansionCoinSkuView.OnDeleteListener {
                    override fun onDelete() {
                        this@CoinSkuAdapter.removeItem(item)
                    }
                }
            }
        }
    }

    inner class BlackFridayViewHolder(private val binding: ItemCoinSkuActBlackFridayBinding) : ViewHolder(binding) {
        override fun getBinding(): ItemCoinSkuActBlackFridayBinding = binding

        @SuppressLint("SetTextI18n")
        override fun bindItem(position: Int, item: CoinSku) {
            super.bindItem(position, item)
            binding.view.apply {
                bindSku(item)
                mListener = object : ActBlackFridayCoinSkuView.CountDownListener {
                    override fun onCountDownFinished() {
                        this@CoinSkuAdapter.removeItem(item)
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
            // Looks the item up by equality rather than by holder position, which may be stale by
            // the time this runs; an item already gone gives -1 and nothing happens, and among
            // equal duplicates the first is removed.
            val index = getData().indexOf(item)
            if (index >= 0) {
                getData().removeAt(index)
                notifyItemRemoved(index)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null item maps to -1, which onCreateViewHolder sends to the normal layout.
        return getItem(position)?.skuType ?: -1
    }

    fun enableLog(): Boolean = false

    companion object {
        /**
         * These values must match the skuType values carried by CoinSku; any other value renders
         * as a normal row.
         */
        const val COIN_SKU_TYPE_MAIN = 0
        const val COIN_SKU_TYPE_EXPANSION = 7
        const val COIN_SKU_TYPE_ACT_BLACK_FRIDAY = 8
    }
}
