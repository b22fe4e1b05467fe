/*
 * Lists the ways to unlock episodes, where each UnlockEpisodeMethod carries its payload in extra.
 * One of five row layouts is picked from the item's type, its position and headerVisible. With
 * headerVisible true, the batch layouts are used, and a type-1 item at position 0 gets the main
 * coin sku style. With it false, the single-episode coin sku and ad layouts are used. Coin sku
 * rows hand the sku to their coin sku view, while ad rows show ads watched out of the total from
 * an UnlockEpisodeAdMethod.
 */
package com.cyrira.androidplayer.adapter.pay

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.cyrira.androidplayer.adapter.base.BaseAdapter
import com.cyrira.androidplayer.bean.pay.BatchUnlockEpisodeSku
import com.cyrira.androidplayer.bean.pay.CoinSku
import com.cyrira.androidplayer.bean.shorts.UnlockEpisodeAdMethod
import com.cyrira.androidplayer.bean.shorts.UnlockEpisodeMethod
import com.cyrira.androidplayer.databinding.ItemBatchUnlockEpisodeMethodAdBinding
import com.cyrira.androidplayer.databinding.ItemBatchUnlockEpisodeMethodCoinSkuMainBinding
import com.cyrira.androidplayer.databinding.ItemBatchUnlockEpisodeMethodCoinSkuNormalBinding
import com.cyrira.androidplayer.databinding.ItemUnlockEpisodeMethodAdBinding
import com.cyrira.androidplayer.databinding.ItemUnlockEpisodeMethodCoinSkuMainBinding
import live.shorttv.apps.R
import util.ResourceColorUtil

class BatchUnlockEpisodeMethodsAdapter : BaseAdapter<UnlockEpisodeMethod>() {
    /**
     * Selects the batch layouts when true and the single-episode layouts when false; it is read
     * whenever a view type is computed, so rows already on screen change only once the list is
     * refreshed.
     */
    var headerVisible = true

    /**
     * Type 1 means a coin sku row and any other type an ad row. With headerVisible true, types [1,
     * 1, 2] give view types 1, 2, 3; with it false, the same list gives 4, 4, 5. A missing item
     * yields 2 in both modes.
     */
    override fun getItemViewType(position: Int): Int {
        return if (headerVisible) {
            getItem(position)?.run {
                if (type == 1) {
                    if (position == 0) {
                        1
                    } else {
                        2
                    }
                } else {
                    3
                }
            } ?: 2
        } else {
            getItem(position)?.run {
                if (type == 1) {
                    4
                } else {
                    5
                }
            } ?: 2
        }
    }

    /**
     * Types 1 to 3 are the batch layouts and 4 is the single-episode coin sku main layout; any
     * other value, in practice 5, inflates the single-episode ad layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int, extra: Int): ViewHolder {
        return when (viewType) {
            1 -> {
                val binding = DataBindingUtil.inflate<ItemBatchUnlockEpisodeMethodCoinSkuMainBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_batch_unlock_episode_method_coin_sku_main,
                    parent,false
                )
                BatchCoinSkuMainViewHolder(binding)
            }
            2 -> {
                val binding = DataBindingUtil.inflate<ItemBatchUnlockEpisodeMethodCoinSkuNormalBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_batch_unlock_episode_method_coin_sku_normal,
                    parent,false
                )
                BatchCoinSkuNormalViewHolder(binding)
            }
            3 -> {
                val binding = DataBindingUtil.inflate<ItemBatchUnlockEpisodeMethodAdBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_batch_unlock_episode_method_ad,
                    parent,false
                )
                BatchAdViewHolder(binding)
            }
            4 -> {
                val binding = DataBindingUtil.inflate<ItemUnlockEpisodeMethodCoinSkuMainBinding>(LayoutInflater.from(parent.context),R.layout.item_unlock_episode_method_coin_sku_main,parent,false)
                CoinSkuMainViewHolder(binding)
            }
            else -> {
                val binding = DataBindingUtil.inflate<ItemUnlockEpisodeMethodAdBinding>(LayoutInflater.from(parent.context),R.layout.item_unlock_episode_method_ad,parent,false)
                UnlockAdViewHolder(binding)
            }
        }
    }

    private inner class BatchCoinSkuMainViewHolder(private val binding: ItemBatchUnlockEpisodeMethodCoinSkuMainBinding) : ViewHolder(binding) {
        @SuppressLint("SetTextI18n")
        override fun bindItem(position: Int, item: UnlockEpisodeMethod) {
            super.bindItem(position, item)

            // The safe cast skips binding when extra is not a BatchUnlockEpisodeSku, so the view
            // keeps whatever it showed before.
            val sku = item.extra as? BatchUnlockEpisodeSku
            sku?.run {
                binding.coinSkuView.bindSku(sku)
            }
        }
    }

    private inner class BatchCoinSkuNormalViewHolder(private val binding: ItemBatchUnlockEpisodeMethodCoinSkuNormalBinding) : ViewHolder(binding) {
        @SuppressLint("SetTextI18n")
        override fun bindItem(position: Int, item: UnlockEpisodeMethod) {
            super.bindItem(position, item)

            // Same rule as the main row: only a BatchUnlockEpisodeSku extra is bound.
            val sku = item.extra as? BatchUnlockEpisodeSku
            sku?.run {
                binding.coinSkuView.bindSku(sku)
            }
        }
    }

    private inner class BatchAdViewHolder(private val binding: ItemBatchUnlockEpisodeMethodAdBinding) : ViewHolder(binding) {
        @SuppressLint("SetTextI18n")
        override fun bindItem(position: Int, item: UnlockEpisodeMethod) {
            super.bindItem(position, item)

            // The cast throws ClassCastException unless extra is an UnlockEpisodeAdMethod. The
            // first argument is ads already watched: totalWatchAdNum 5 and canWatchAdNum 2 give
            // "3" and "5".
            val data = item.extra as UnlockEpisodeAdMethod
            binding.descTv.text = binding.descTv.context.getString(
                R.string.batch_unlock_episode_dialog_fragment_unlock_ad_desc,
                "${data.totalWatchAdNum - data.canWatchAdNum}",
                "${data.totalWatchAdNum}",
            )
        }
    }

    private inner class CoinSkuMainViewHolder(private val binding: ItemUnlockEpisodeMethodCoinSkuMainBinding) : ViewHolder(binding) {
        @SuppressLint("SetTextI18n")
        override fun bindItem(position: Int, item: UnlockEpisodeMethod) {
            super.bindItem(position, item)

            // Single-episode rows carry a CoinSku rather than a BatchUnlockEpisodeSku; any other
            // extra leaves the view unbound.
            val extra = item.extra as? CoinSku
            extra?.run {
                binding.coinSkuView.bindSku(extra)
            }
        }
    }

    private inner class UnlockAdViewHolder(private val binding: ItemUnlockEpisodeMethodAdBinding) : ViewHolder(binding) {
        @SuppressLint("SetTextI18n")
        override fun bindItem(position: Int, item: UnlockEpisodeMethod) {
            super.bindItem(position, item)

            val data = item.extra as UnlockEpisodeAdMethod
            // Watched and total are joined into one argument, e.g. a total of 5 with 2 left gives
            // "3/5".
            val descTxt = "${data.totalWatchAdNum.minus(data.canWatchAdNum)}/${data.totalWatchAdNum}"
            binding.descText.text = binding.descText.context.getString(
                R.string.unlock_episode_dialog_fragment_watch_ads_desc,
                descTxt,
            )
            if (data.canWatchAdNum == 0) { // 没有可看广告次数
                binding.unlockButton.run {
                    setBackgroundResource(R.drawable.bg_unlock_shorts_by_ad_disable)
                    setTextColor(ResourceColorUtil.getColor(R.color.color_unlock_episode_dialog_fragment_unlock_disable_text))
                }
            } else {
                binding.unlockButton.run {
                    setBackgroundResource(R.drawable.bg_unlock_shorts_by_ad_enable)
                    setTextColor(ResourceColorUtil.getColor(android.R.color.white))
                }
            }
        }
    }
}
