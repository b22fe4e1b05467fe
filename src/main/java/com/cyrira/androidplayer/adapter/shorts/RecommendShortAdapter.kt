/*
 * Adapter for a list of recommended shorts. It inflates each row from a data-binding layout. It
 * fills the row with a cover image, an optional tag, the name, a formatted choose count and a
 * summary. It reports an exposure event whenever a bound row's view attaches to the window. Cover
 * sizes are worked out once per adapter instance from the screen width. The hide and show helpers
 * toggle views on a binding the caller passes in, and do nothing when that binding is null.
 */
package com.cyrira.androidplayer.adapter.shorts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil

import com.cyrira.androidplayer.adapter.base.BaseAdapter
import com.cyrira.androidplayer.bean.fresco.FrescoConfig
import com.cyrira.androidplayer.bean.shorts.RecommendShorts
import com.cyrira.androidplayer.databinding.ItemRecommendShortsBinding
import com.cyrira.androidplayer.utils.DeviceUtil
import com.cyrira.androidplayer.utils.fresco.FrescoUtil

import extensions.DensityUtils
import numbers.toPx
import tracking.EventTracker

import live.shorttv.apps.R

class RecommendShortAdapter : BaseAdapter<RecommendShorts>() {

    /**
     * Two columns share the screen width left after 95dp is taken off. For example, if the screen
     * is 1080 px and 95dp comes to 285 px, each item is (1080 - 285) / 2 = 397 px wide.
     */
    private val itemWidth: Int = (DeviceUtil.getScreenWidth() - DensityUtils.dpToInt(95F)) / 2
    /**
     * The height follows the width at a factor of 1.3214 and is passed through toPx. Both sizes go
     * to FrescoConfig as the oss width and height for every cover load.
     */
    private val itemHeight: Int = (itemWidth * 1.3214F).toPx()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
        extra: Int
    ): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemRecommendShortsBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_recommend_shorts,
            parent,
            false
        )
        return ShortsViewHolder(binding)
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        // Exposure is tracked only when the holder has an item. A holder with a null extra sends
        // no event.
        val item = holder.getExtra()
        if (item != null) {
            // Every exposure from this adapter carries this same fixed tag.
            val tag = "new_user_drama"
            val seriesCode = item.shortPlayCode
            val seriesName = item.shortPlayName
            EventTracker.trackShortsExposure(tag, seriesCode, seriesName)
        }
    }

    /**
     * These helpers change only visibility, and the null-safe calls make a null binding a no-op.
     */
    fun hideCover(binding: ItemRecommendShortsBinding?) {
        binding?.coverIv?.visibility = View.GONE
    }

    fun hideTextureView(binding: ItemRecommendShortsBinding?) {
        binding?.videoRenderView?.visibility = View.GONE
    }

    fun showCover(binding: ItemRecommendShortsBinding?) {
        binding?.coverIv?.visibility = View.VISIBLE
    }

    override fun getLogTag(): String = "RecommendShortAdapter"

    open inner class ShortsViewHolder(
        private val binding: ItemRecommendShortsBinding
    ) : ViewHolder(binding) {

        /**
         * Both tag branches set visibility because rows are reused. Without the hide branch, a
         * recycled row could keep an earlier item's tag.
         */
        override fun bindItem(position: Int, item: RecommendShorts) {
            super.bindItem(position, item)
            FrescoUtil.load(
                binding.coverIv,
                FrescoConfig().apply {
                    this.url = item.coverUrl
                    this.ossWidth = itemWidth
                    this.ossHeight = itemHeight
                    this.placeholderResId = R.drawable.ic_cover_placeholder
                }
            )
            if (item.subscript.isNullOrEmpty()) {
                binding.tagTv.isVisible = false
            } else {
                binding.tagTv.isVisible = true
                binding.tagTv.text = item.subscript
            }
            binding.nameTv.text = item.shortPlayName
            // The item's randomChoose value is formatted into the string resource, so the resource
            // must take one argument.
            binding.chooseTv.text = binding.chooseTv.context.getString(
                R.string.recommend_shorts_dialog_fragment_content,
                item.randomChoose
            )
            binding.descTv.text = item.shortPlaySummary
        }

        override fun getBinding(): ItemRecommendShortsBinding = binding

    }

}
