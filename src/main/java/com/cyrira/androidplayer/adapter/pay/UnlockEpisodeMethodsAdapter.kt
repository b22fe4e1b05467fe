/*
 * Shows the ways to unlock an episode as list rows, one UnlockEpisodeMethod per row, in one of
 * three layouts. getItemViewType picks the layout from the item's type and extra payload.
 * onCreateViewHolder inflates the matching data-binding layout and wraps it in a holder. That
 * holder's bindItem then fills the row from the same extra. Coin rows hand a CoinSku to the bound
 * coin SKU view. The ad row shows watched-versus-total progress and switches the unlock button's
 * style by how many ads remain.
 */
package com.cyrira.androidplayer.adapter.pay

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.cyrira.androidplayer.adapter.base.BaseAdapter
import com.cyrira.androidplayer.bean.pay.CoinSku
import com.cyrira.androidplayer.bean.shorts.UnlockEpisodeAdMethod
import com.cyrira.androidplayer.bean.shorts.UnlockEpisodeMethod
import com.cyrira.androidplayer.databinding.ItemUnlockEpisodeMethodAdBinding
import com.cyrira.androidplayer.databinding.ItemUnlockEpisodeMethodCoinSkuMainBinding
import com.cyrira.androidplayer.databinding.ItemUnlockEpisodeMethodCoinSkuNormalBinding
import live.shorttv.apps.R
import util.ResourceColorUtil

class UnlockEpisodeMethodsAdapter : BaseAdapter<UnlockEpisodeMethod>() {

    companion object {
        const val TYPE_COIN_SKU_MAIN = 0x0001
        const val TYPE_COIN_SKU_NORMAL = 0x0002
        const val TYPE_AD = 0x0003
    }

    override fun getItemViewType(position: Int): Int {
        val data = getItem(position)
        // A position with no item falls back to the normal coin layout, not the ad layout.
        return if (data == null) {
            TYPE_COIN_SKU_NORMAL
        } else {
            // type 1 为金币 SKU，其中 skuType 0 使用主样式
            if (data.type == 1) {
                val extra = data.extra
                if (extra is CoinSku && extra.skuType == 0) {
                    TYPE_COIN_SKU_MAIN
                } else {
                    TYPE_COIN_SKU_NORMAL
                }
            } else {
                // Every type other than 1 gets the ad layout, whose holder requires the extra to
                // be an UnlockEpisodeAdMethod.
                TYPE_AD
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int, extra: Int): ViewHolder {
        // Any view type other than the two coin constants inflates the ad row, which matches
        // getItemViewType's fallback.
        return when(type) {
            TYPE_COIN_SKU_MAIN -> {
                // attachToRoot is false because the list attaches the returned row itself; parent
                // is passed only so the layout params resolve.
                val binding = DataBindingUtil.inflate<ItemUnlockEpisodeMethodCoinSkuMainBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_unlock_episode_method_coin_sku_main,
                    parent,
                    false
                )
                CoinSkuMainViewHolder(binding)
            }
            TYPE_COIN_SKU_NORMAL -> {
                val binding = DataBindingUtil.inflate<ItemUnlockEpisodeMethodCoinSkuNormalBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_unlock_episode_method_coin_sku_normal,
                    parent,
                    false
                )
                CoinSkuNormalViewHolder(binding)
            }
            else -> {
                val binding = DataBindingUtil.inflate<ItemUnlockEpisodeMethodAdBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_unlock_episode_method_ad,
                    parent,
                    false
                )
                AdViewHolder(binding)
            }
        }
    }

    private inner class CoinSkuMainViewHolder(
        private val binding: ItemUnlockEpisodeMethodCoinSkuMainBinding
    ): ViewHolder(binding) {

        @SuppressLint("SetTextI18n")
        override fun bindItem(position: Int, item: UnlockEpisodeMethod) {
            super.bindItem(position, item)
            val extra = item.extra
            // When extra is not a CoinSku, bindSku is skipped for this row.
            if (extra is CoinSku) {
                binding.coinSkuView.bindSku(extra)
            }
        }
    }

    private inner class CoinSkuNormalViewHolder(
        private val binding: ItemUnlockEpisodeMethodCoinSkuNormalBinding
    ): ViewHolder(binding) {

        @SuppressLint("SetTextI18n")
        override fun bindItem(position: Int, item: UnlockEpisodeMethod) {
            super.bindItem(position, item)
            val extra = item.extra
            if (extra is CoinSku) {
                binding.coinSkuView.bindSku(extra)
            }
        }
    }

    private inner class AdViewHolder(
        private val binding: ItemUnlockEpisodeMethodAdBinding
    ): ViewHolder(binding) {

        @SuppressLint("SetTextI18n")
        override fun bindItem(position: Int, item: UnlockEpisodeMethod) {
            super.bindItem(position, item)
            val bean = item.extra as UnlockEpisodeAdMethod
            // Progress counts ads already watched, so for example total 5 and canWatchAdNum 2
            // gives "3/5".
            val progress = "${bean.totalWatchAdNum-bean.canWatchAdNum}/${bean.totalWatchAdNum}"
            binding.descText.text = itemView.context.getString(R.string.unlock_episode_dialog_fragment_watch_ads_desc, progress)
            // Only exactly zero remaining selects the disabled style. Both branches set the
            // background and the text colour, so a reused row never keeps the other state.
            if (bean.canWatchAdNum == 0) {
                binding.unlockButton.apply {
                    setBackgroundResource(R.drawable.bg_unlock_shorts_by_ad_disable)
                    setTextColor(ResourceColorUtil.getColor(R.color.color_unlock_episode_dialog_fragment_unlock_disable_text))
                }
            } else {
                binding.unlockButton.apply {
                    setBackgroundResource(R.drawable.bg_unlock_shorts_by_ad_enable)
                    setTextColor(ResourceColorUtil.getColor(android.R.color.white))
                }
            }
        }
    }
}
