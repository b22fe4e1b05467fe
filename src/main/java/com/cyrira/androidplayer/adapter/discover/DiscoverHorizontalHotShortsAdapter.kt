/*
 * Binds discover shorts into horizontal cover cards and reports each card as shown.
 * onCreateViewHolder inflates the data-binding item layout into a HotShortViewHolder. Its bindItem
 * loads the cover through FrescoUtil at a fixed decode size, sets the title and fills the episode
 * badge. bindWithPayloads lets a refresh skip all work or update only the badge instead of
 * reloading the cover. onViewAttachedToWindow logs the impression and notifies DiscoverRepo using
 * the holder's current item.
 */
package com.cyrira.androidplayer.adapter.discover

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.cyrira.androidplayer.adapter.base.BaseAdapter
import com.cyrira.androidplayer.bean.discover.DiscoverShorts
import com.cyrira.androidplayer.bean.fresco.FrescoConfig
import com.cyrira.androidplayer.databinding.ItemDiscoverHorizontalHotShortsBinding
import com.cyrira.androidplayer.repo.discover.DiscoverRepo
import com.cyrira.androidplayer.utils.fresco.FrescoUtil
import tracking.EventTracker
import helpers.DisplayMetricsHelper
import live.shorttv.apps.R
import extensions.DensityUtils
import oss.OssSizeHelper

class DiscoverHorizontalHotShortsAdapter : BaseAdapter<DiscoverShorts>() {

    /**
     * Computed once per adapter from dp and reused as the decode resize target for every cover
     * bind.
     */
    private val coverWidth = DensityUtils.dpToInt(106f)
    private val coverHeight = DensityUtils.dpToInt(141f)

    override fun getLogTag(): String = "DiscoverHorizontalHotShortsAdapter"

    fun isLoadMoreEnabled(): Boolean = false

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
        extra: Int
    ): ViewHolder {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        val binding = DataBindingUtil.inflate<ItemDiscoverHorizontalHotShortsBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_discover_horizontal_hot_shorts,
            parent,
            false
        )

        return HotShortViewHolder(binding)
    }

    /**
     * Runs every time a holder's view enters the window, so logging and onShortsShown repeat when
     * a card scrolls back into view; a holder with no item is skipped.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        val item = holder.getItem()
        item?.let { shorts ->
            EventTracker.logReelShow(shorts, holder.layoutPosition)
            DiscoverRepo.onShortsShown(shorts)
        }
    }

    private inner class HotShortViewHolder(
        private val binding: ItemDiscoverHorizontalHotShortsBinding
    ) : BaseAdapter<DiscoverShorts>.ViewHolder(binding) {

        override fun bindItem(position: Int, item: DiscoverShorts) {
            super.bindItem(position, item)
            FrescoUtil.load(
                binding.coverIv,
                FrescoConfig().apply {
                    url = item.picUrl
                    ossWidth = OssSizeHelper.ossWidth()
                    ossHeight = OssSizeHelper.ossHeight()
                    resizeWidth = coverWidth
                    resizeHeight = coverHeight
                    placeholderResId = R.drawable.ic_cover_placeholder
                    cornerRadius = DisplayMetricsHelper.coverCornerRadius()
                    cornerTransform = true
                }
            )
            binding.shortsNameTv.text = item.shortPlayName
            updateEpisodeInfo(item)
        }

        /**
         * The ignore payload wins when both keys are present; any other payload list, including an
         * empty one, falls through to a full rebind that reloads the cover.
         */
        override fun bindWithPayloads(position: Int, item: DiscoverShorts?, payloads: MutableList<Any>) {
            if (item == null) {
                return
            }

            when {
                payloads.contains(PAYLOAD_IGNORE_REFRESH) -> {
                    return
                }

                payloads.contains(PAYLOAD_EPISODE_NUM) -> {
                    updateEpisodeInfo(item)
                }

                else -> {
                    bindItem(position, item)
                }
            }
        }

        private fun updateEpisodeInfo(item: DiscoverShorts) {
            val currentEp = item.watchedMaxEpisodeNum
            // A watchedMaxEpisodeNum of 0 hides all four badge views; 5 shows them, with the
            // current text built from 5 and the total from totalEpisodes.
            val isVisible = currentEp > 0
            val visibility = if (isVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.currentEpTv.visibility = visibility
            binding.epDividerTv.visibility = visibility
            binding.totalEpTv.visibility = visibility
            binding.epBgView.visibility = visibility
            // Texts are only written when visible, so hidden views keep whatever text they had
            // before.
            if (isVisible) {
                binding.currentEpTv.text = binding.currentEpTv.context.getString(R.string.common_current_ep, currentEp.toString())
                binding.totalEpTv.text = binding.totalEpTv.context.getString(R.string.common_total_ep, item.totalEpisodes.toString())
            }
        }
    }

    /**
     * Payload strings are matched by contains in bindWithPayloads; any other payload value
     * triggers a full bindItem.
     */
    companion object {
        private const val PAYLOAD_IGNORE_REFRESH = "ignore_refresh"
        private const val PAYLOAD_EPISODE_NUM = "update_episode_num"
    }
}
