/*
 * Shows a Black Friday coin sku list in four row layouts: title, unused, used and expired.
 * getItemViewType picks the layout for each item, and onCreateViewHolder inflates it. Unused rows
 * run a countdown in their coin sku view. Attaching a holder starts the countdown and records a
 * weak reference to it by position, detaching cancels it and nulls that entry, and release cancels
 * whatever is still recorded. Each unused row passes its countdown-finished event on to the
 * adapter's listener, which is read when the event fires, so it can be set after binding.
 */
package com.cyrira.androidplayer.adapter.pay

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.cyrira.androidplayer.adapter.base.BaseAdapter
import com.cyrira.androidplayer.bean.pay.ActBlackFridayCoinSku
import com.cyrira.androidplayer.databinding.ItemActBlackFridayCoinSkuExpiredBinding
import com.cyrira.androidplayer.databinding.ItemActBlackFridayCoinSkuTitleBinding
import com.cyrira.androidplayer.databinding.ItemActBlackFridayCoinSkuUnusedBinding
import com.cyrira.androidplayer.databinding.ItemActBlackFridayCoinSkuUsedBinding
import com.cyrira.androidplayer.ui.view.pay.ActBlackFridayCoinSkuView
import com.cyrira.androidplayer.utils.TimeUtil
import live.shorttv.apps.R
import java.lang.ref.WeakReference
import java.util.Date
import java.util.HashMap

class ActBlackFridayCoinSkuAdapter : BaseAdapter<ActBlackFridayCoinSku>() {
    /**
     * Receives countdown-finished events from the unused rows; each forwarder looks it up when the
     * countdown ends rather than capturing it at bind time.
     */
    var listener: ActBlackFridayCoinSkuView.CountDownListener? = null

    // Attached unused-sku holders by position, so their countdowns can be cancelled on release
    private val viewHolders by lazy { HashMap<Int, WeakReference<UnusedViewHolder>?>() }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)

        when (holder) {
            is UnusedViewHolder -> {
                // Keyed by the holder's current position, so a holder attached later at the same
                // position replaces this entry; the weak reference does not keep a scrolled-away
                // holder alive.
                viewHolders[holder.getItemPosition()] = WeakReference(holder)
                holder.getBinding().coinSkuView.startCountDownJob()
            }
            else -> {

            }
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        when (holder) {
            is UnusedViewHolder -> {
                // Sets the entry to null instead of removing the key, so release finds nothing to
                // cancel for it; the countdown is stopped directly below.
                viewHolders[holder.getItemPosition()] = null
                holder.getBinding().coinSkuView.cancelCountDownJob()
            }
            else -> {

            }
        }
    }

    /**
     * Order matters: an empty skuProductId marks a title row before expiry is checked, then a
     * non-expired item is unused (1) or consumed (2), and expired items or positions with no item
     * fall through to 3. For example, an item with a product id, isExpiration false and isConsume
     * true gives 2.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        if (item != null) {
            when {
                item.skuProductId.isEmpty() -> {
                    return 0
                }
                !item.isExpiration -> {
                    return if (!item.isConsume) 1 else 2
                }
                else -> {

                }
            }
        }
        return 3
    }

    /**
     * Each view type maps to one holder; any value other than 0, 1 or 2 inflates the expired
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int, extra: Int): ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = DataBindingUtil.inflate<ItemActBlackFridayCoinSkuTitleBinding>(LayoutInflater.from(parent.context),R.layout.item_act_black_friday_coin_sku_title,parent,false)
                TitleViewHolder(binding)
            }
            1 -> {
                val binding = DataBindingUtil.inflate<ItemActBlackFridayCoinSkuUnusedBinding>(LayoutInflater.from(parent.context),R.layout.item_act_black_friday_coin_sku_unused,parent,false)
                UnusedViewHolder(binding)
            }
            2 -> {
                val binding = DataBindingUtil.inflate<ItemActBlackFridayCoinSkuUsedBinding>(LayoutInflater.from(parent.context),R.layout.item_act_black_friday_coin_sku_used,parent,false)
                UsedViewHolder(binding)
            }
            else -> {
                val binding = DataBindingUtil.inflate<ItemActBlackFridayCoinSkuExpiredBinding>(LayoutInflater.from(parent.context),R.layout.item_act_black_friday_coin_sku_expired,parent,false)
                ExpiredViewHolder(binding)
            }
        }
    }

    override fun getLogTag(): String {
        return "ActBlackFridayCoinSkuAdapter"
    }

    fun isLoadMoreEnabled(): Boolean {
        return false
    }

    /**
     * Cancels countdowns only for unused holders still recorded; entries nulled on detach or
     * already collected are skipped by the safe calls, and clearing the values view empties the
     * map itself.
     */
    override fun release() {
        super.release()

        viewHolders.values.forEach {
            it?.get()?.getBinding()?.coinSkuView?.cancelCountDownJob()
        }
        viewHolders.values.clear()
    }

    private inner class TitleViewHolder(private val binding: ItemActBlackFridayCoinSkuTitleBinding) : ViewHolder(binding) {
        @SuppressLint("SetTextI18n")
        override fun bindItem(position: Int, item: ActBlackFridayCoinSku) {
            super.bindItem(position, item)

            binding.titleTextView.text = item.subscript
        }
    }

    inner class UnusedViewHolder(private val binding: ItemActBlackFridayCoinSkuUnusedBinding) : ViewHolder(binding) {
        /**
         * Exposed with its concrete binding type so the adapter can reach coinSkuView to start and
         * cancel the countdown.
         */
        override fun getBinding(): ItemActBlackFridayCoinSkuUnusedBinding = binding

        @SuppressLint("SetTextI18n")
        override fun bindItem(position: Int, item: ActBlackFridayCoinSku) {
            super.bindItem(position, item)

            binding.coinSkuView.run {
                bindSku(item)
                // A new forwarder is set on every bind, so a recycled view always reports to the
                // adapter's listener, if one is set, when this row's countdown ends.
                mListener = object : ActBlackFridayCoinSkuView.CountDownListener {
                    override fun onCountDownFinished() {
                        this@ActBlackFridayCoinSkuAdapter.listener?.onCountDownFinished()
                    }
                }
            }
        }
    }

    private inner class UsedViewHolder(private val binding: ItemActBlackFridayCoinSkuUsedBinding) : ViewHolder(binding) {
        @SuppressLint("SetTextI18n")
        override fun bindItem(position: Int, item: ActBlackFridayCoinSku) {
            super.bindItem(position, item)

            binding.coinSkuView.bindSku(item)
            // Used rows show the sku without its countdown and display when it was used instead,
            // with useTime taken as epoch milliseconds by Date.
            binding.coinSkuView.hideCountDownTv()

            binding.timeTv.text = TimeUtil.format(
                Date(item.useTime),
                TimeUtil.Template.MONTH_DAY_YEAR_HH_MM_SS
            )
        }
    }

    private inner class ExpiredViewHolder(private val binding: ItemActBlackFridayCoinSkuExpiredBinding) : ViewHolder(binding) {
        @SuppressLint("SetTextI18n")
        override fun bindItem(position: Int, item: ActBlackFridayCoinSku) {
            super.bindItem(position, item)

            binding.coinSkuView.bindSku(item)
            // Same as the used row, but the time shown is expirationTime.
            binding.coinSkuView.hideCountDownTv()
            binding.timeTv.text = TimeUtil.format(
                Date(item.expirationTime),
                TimeUtil.Template.MONTH_DAY_YEAR_HH_MM_SS
            )
        }
    }
}
