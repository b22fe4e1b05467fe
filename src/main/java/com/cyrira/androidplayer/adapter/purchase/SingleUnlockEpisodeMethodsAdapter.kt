/*
 * Shows a list of ways to unlock an episode, where each UnlockEpisodeMethod's `type` and `extra`
 * payload pick one of five row layouts. getItemViewType maps each item to a private view-type
 * constant, and onCreateViewHolder inflates the matching data-binding layout and holder. Each
 * holder's bind then casts `extra` to the payload it expects. User actions flow back through the
 * single `listener` field, and the adapter keeps the last attached expansion row so its view can
 * be resumed, paused on detach, or paused when the data set changes.
 */
package com.cyrira.androidplayer.adapter.purchase

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.cyrira.androidplayer.adapter.base.BaseAdapter
import com.cyrira.androidplayer.bean.purchase.CoinSku
import com.cyrira.androidplayer.bean.shorts.UnlockEpisodeAdMethod
import com.cyrira.androidplayer.bean.shorts.UnlockEpisodeMethod
import com.cyrira.androidplayer.bean.subs.SubsSku
import com.cyrira.androidplayer.databinding.ItemSingleUnlockEpisodeMethodAdBinding
import com.cyrira.androidplayer.databinding.ItemSingleUnlockEpisodeMethodCoinSkuExpansionBinding
import com.cyrira.androidplayer.databinding.ItemSingleUnlockEpisodeMethodCoinSkuMainBinding
import com.cyrira.androidplayer.databinding.ItemSingleUnlockEpisodeMethodCoinSkuNormalBinding
import com.cyrira.androidplayer.databinding.ItemSingleUnlockEpisodeMethodSubsBinding
import com.cyrira.androidplayer.ui.view.purchase.ExpansionCoinSkuView
import com.cyrira.androidplayer.ui.view.subs.SubsTypeView

import live.shorttv.apps.R

import util.ResUtil

class SingleUnlockEpisodeMethodsAdapter : BaseAdapter<UnlockEpisodeMethod>() {
    /**
     * View-type constants used only inside this adapter; they are separate from the `item.type`
     * values read in getItemViewType.
     */
    companion object {
        private const val TYPE_COIN_SKU_MAIN = 1
        private const val TYPE_COIN_SKU_EXPANSION = 2
        private const val TYPE_COIN_SKU_NORMAL = 3
        private const val TYPE_AD = 4
        private const val TYPE_SUBS = 5
    }

    /**
     * In the holders shown, the expansion row's unlock click calls onWatchAdRequested and the
     * subscription row calls onSubsSkuSelected.
     */
    interface UnlockEpisodeListener {
        fun onSubsSkuSelected(sku: SubsSku)
        fun onWatchAdRequested()
    }

    private inner class AdViewHolder(private val binding: ItemSingleUnlockEpisodeMethodAdBinding) :
        ViewHolder(binding) {
        override fun bind(position: Int, data: UnlockEpisodeMethod) {
            super.bind(position, data)
            // A hard cast, so a payload that is not an UnlockEpisodeAdMethod throws here, whereas
            // the coin and subscription holders return quietly.
            val adData = data.extra as UnlockEpisodeAdMethod

            // Shows watched over total, for example total 5 with 2 still watchable gives "3/5".
            val playbackDuration = "${adData.totalWatchAdNum - adData.canWatchAdNum}/${adData.totalWatchAdNum}"
            binding.tvWatchAdsDesc.text = itemView.context.getString(
                R.string.unlock_episode_dialog_fragment_watch_ads_desc,
                playbackDuration
            )

            // Only the styling changes with the remaining count; this holder sets no click
            // handling on the button.
            if (adData.canWatchAdNum == 0) {
                binding.btnWatchAds.apply {
                    setBackgroundResource(R.drawable.bg_unlock_shorts_by_ad_disable)
                    setTextColor(ResUtil.INSTANCE.getColor(R.color.color_unlock_episode_dialog_fragment_unlock_disable_text))
                }
            } else {
                binding.btnWatchAds.apply {
                    setBackgroundResource(R.drawable.bg_unlock_shorts_by_ad_enable)
                    setTextColor(ResUtil.INSTANCE.getColor(android.R.color.white))
                }
            }
        }

        override fun getBinding(): ItemSingleUnlockEpisodeMethodAdBinding {
            return binding
        }
    }

    private inner class CoinSkuMainViewHolder(private val binding: ItemSingleUnlockEpisodeMethodCoinSkuMainBinding) :
        ViewHolder(binding){

        override fun bind(
            position: Int,
            data: UnlockEpisodeMethod
        ) {
            super.bind(position, data)
            // A payload that is not a CoinSku skips binding and leaves the row as it was.
            val sku = data.extra as? CoinSku ?: return
            binding.methodView.bindSku(sku)
        }

        override fun getBinding(): ItemSingleUnlockEpisodeMethodCoinSkuMainBinding {
            return binding
        }

    }

    private inner class CoinSkuNormalViewHolder(private val binding: ItemSingleUnlockEpisodeMethodCoinSkuNormalBinding) :
        ViewHolder(binding){

        override fun bind(
            position: Int,
            data: UnlockEpisodeMethod
        ) {
            super.bind(position, data)
            val sku = data.extra as? CoinSku ?: return
            binding.methodView.bindSku(sku)
        }

        override fun getBinding(): ItemSingleUnlockEpisodeMethodCoinSkuNormalBinding {
            return binding
        }

    }

    inner class ExpansionCoinSkuViewHolder(
        private val binding: ItemSingleUnlockEpisodeMethodCoinSkuExpansionBinding
    ) : ViewHolder(binding) {
        override fun bind(
            position: Int,
            data: UnlockEpisodeMethod
        ) {
            super.bind(position, data)
            val sku = data.extra as? CoinSku ?: return

            // The listener is set again on every bind and replaces the one from the item this
            // recycled view showed before.
            with(binding.methodView) {
                bindSku(sku)
                setMListener(object : ExpansionCoinSkuView.ExpansionCoinSkuListener {
                    override fun onUnlockClick() {
                        // The qualified `this` reaches the adapter's `listener` from inside the
                        // anonymous object, and it is read at click time, so a listener assigned
                        // after binding is still used.
                        this@SingleUnlockEpisodeMethodsAdapter.listener?.onWatchAdRequested()
                    }
                })
            }
        }

        override fun getBinding(): ItemSingleUnlockEpisodeMethodCoinSkuExpansionBinding {
            return binding
        }
    }

    inner class SubscriptionViewHolder(private val binding: ItemSingleUnlockEpisodeMethodSubsBinding) :
        ViewHolder(binding){
        override fun bind(
            position: Int,
            data: UnlockEpisodeMethod
        ) {
            super.bind(position, data)
            // Because of erasure, the cast checks only that `extra` is a MutableList, not the type
            // of its elements.
            val subsSkus = data.extra as? MutableList<SubsSku> ?: return
            // The event prefix and scenario strings are fixed for this row, whatever item is
            // bound.
            binding.subsTypeView.setSubsSkus(
                eventNamePrefix = "coin_popup",
                subsScenario = "coin_subscribe",
                data = subsSkus,
                callback = { sku -> listener?.onSubsSkuSelected(sku) },
            )
        }

        override fun getBinding(): ItemSingleUnlockEpisodeMethodSubsBinding {
            return binding
        }

    }

    /**
     * While this is null, the holders' callbacks do nothing.
     */
    var listener: UnlockEpisodeListener? = null
    /**
     * Holds the most recently attached expansion holder so that resetExpansionView can pause its
     * view.
     */
    private var attachedExpansionHolder: ExpansionCoinSkuViewHolder? = null

    /**
     * The expansion view is resumed on attach and paused on detach, so it runs only while its row
     * is attached.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        when (holder) {
            is ExpansionCoinSkuViewHolder -> {
                attachedExpansionHolder = holder
                holder.getBinding().methodView.resume()
            }
            else -> {}
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        when (holder) {
            is ExpansionCoinSkuViewHolder -> {
                // Cleared when any expansion holder detaches, not only the one stored here.
                attachedExpansionHolder = null
                holder.getBinding().methodView.pause()
            }
            else -> {}
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A missing item falls back to the normal coin-sku layout.
        val item = getItem(position) ?: return TYPE_COIN_SKU_NORMAL
        // Type 1 is split further by the coin sku's skuType; for example, a type-1 item whose
        // `extra` is not a CoinSku has a null skuType and gets TYPE_COIN_SKU_NORMAL. Every value
        // other than 1 and 3 gets the ad layout.
        return when (item.type) {
            1 -> {
                // Coin sku type 0 uses the main layout, type 7 the expansion layout
                val coinSku = item.extra as? CoinSku
                when (coinSku?.skuType) {
                    0 -> TYPE_COIN_SKU_MAIN
                    7 -> TYPE_COIN_SKU_EXPANSION
                    else -> TYPE_COIN_SKU_NORMAL
                }
            }
            3 -> TYPE_SUBS
            else -> TYPE_AD
        }
    }

    /**
     * Every branch inflates with attachToParent false and leaves adding the view to the parent to
     * the RecyclerView.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
        position: Int
    ): ViewHolder {
        return when (viewType) {
            TYPE_COIN_SKU_MAIN -> {
                val binding = DataBindingUtil.inflate<ItemSingleUnlockEpisodeMethodCoinSkuMainBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_single_unlock_episode_method_coin_sku_main,
                    parent,
                    false
                )
                CoinSkuMainViewHolder(binding)
            }
            TYPE_COIN_SKU_EXPANSION -> {
                val binding = DataBindingUtil.inflate<ItemSingleUnlockEpisodeMethodCoinSkuExpansionBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_single_unlock_episode_method_coin_sku_expansion,
                    parent,
                    false
                )
                ExpansionCoinSkuViewHolder(binding)
            }
            TYPE_COIN_SKU_NORMAL -> {
                val binding = DataBindingUtil.inflate<ItemSingleUnlockEpisodeMethodCoinSkuNormalBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_single_unlock_episode_method_coin_sku_normal,
                    parent,
                    false
                )
                CoinSkuNormalViewHolder(binding)
            }
            TYPE_AD -> {
                val binding = DataBindingUtil.inflate<ItemSingleUnlockEpisodeMethodAdBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_single_unlock_episode_method_ad,
                    parent,
                    false
                )
                AdViewHolder(binding)
            }
            TYPE_SUBS -> {
                val binding = DataBindingUtil.inflate<ItemSingleUnlockEpisodeMethodSubsBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_single_unlock_episode_method_subs,
                    parent,
                    false
                )
                SubscriptionViewHolder(binding)
            }
            else -> {
                // Any view type not matched above is shown with the ad layout and holder.
                val binding = DataBindingUtil.inflate<ItemSingleUnlockEpisodeMethodAdBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_single_unlock_episode_method_ad,
                    parent,
                    false
                )
                AdViewHolder(binding)
            }
        }
    }

    /**
     * After the base class handles the change, any attached expansion view is paused; the stored
     * holder is not cleared here.
     */
    override fun onDataSetChanged() {
        super.onDataSetChanged()
        resetExpansionView()
    }

    /**
     * This does nothing when no expansion row is attached. It pauses but does not resume the view,
     * so the view only restarts when onViewAttachedToWindow runs again.
     */
    fun resetExpansionView() {
        attachedExpansionHolder?.getBinding()?.apply {
            methodView.pause()
        }
    }
}
