/*
 * Binds the day's ad bonuses to data-bound rows. Each row's look depends on its own item and on
 * its place in the adapter's whole list, where the first uncredited bonus is the one enabled row.
 */
package com.cyrira.androidplayer.adapter.rewards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.cyrira.androidplayer.adapter.base.BaseAdapter
import com.cyrira.androidplayer.bean.rewards.WatchAdBonus
import com.cyrira.androidplayer.databinding.ItemRewardsFragmentWatchAdListBinding
import live.shorttv.apps.R

/**
 * The day's ad bonuses, one watch-ad row each: credited rows say so, and only the next one to
 * credit is enabled.
 */
class WatchAdBonusAdapter : BaseAdapter<WatchAdBonus>() {

    override fun getLogTag(): String = "WatchAdBonusAdapter"

    /**
     * The row is inflated unattached, and the RecyclerView adds it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int, extra: Int): ViewHolder =
        WatchAdViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_rewards_fragment_watch_ad_list, parent, false))

    /**
     * Inner, so that binding can read the adapter's full list through getData().
     */
    inner class WatchAdViewHolder(private val binding: ItemRewardsFragmentWatchAdListBinding) : ViewHolder(binding) {

        override fun bindItem(position: Int, item: WatchAdBonus) {
            super.bindItem(position, item)
            val context = itemView.context
            // Only the first uncredited item counts as next. For credited flags true, true, false,
            // false, position 2 is enabled; when all are credited, indexOfFirst gives -1 and no
            // row is enabled.
            val next = position == getData().indexOfFirst { !it.credited }
            // Rows are numbered from 1, so position 0 reads as item 1.
            binding.titleTv.text = context.getString(R.string.rewards_watch_ad_item, position + 1)
            binding.valueTv.text = if (item.credited) context.getString(R.string.rewards_received) else context.getString(R.string.rewards_bonus_value, item.bonus)
            binding.containerView.setBackgroundResource(if (next) R.drawable.bg_unlock_shorts_by_ad_enable else R.drawable.bg_unlock_shorts_by_ad_disable)
            itemView.isEnabled = next
            binding.stateViewGroup.showContent()
        }
    }
}
