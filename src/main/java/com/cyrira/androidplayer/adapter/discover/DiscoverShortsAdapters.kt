package com.cyrira.androidplayer.adapter.discover

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.cyrira.androidplayer.adapter.base.BaseAdapter
import com.cyrira.androidplayer.bean.discover.DiscoverShorts
import com.cyrira.androidplayer.bean.fresco.FrescoConfig
import com.cyrira.androidplayer.databinding.ItemDiscoverShortsBinding
import com.cyrira.androidplayer.utils.fresco.FrescoUtil
import extensions.DensityUtils
import helpers.DisplayMetricsHelper
import live.shorttv.apps.R
import oss.OssSizeHelper

/**
 * Base of the adapters of the Discover rows: each show as its cover, in the row's size, its name
 * and a line that the row chooses (its rank, the episodes watched, its summary). In a pager each
 * page fills it.
 */
open class DiscoverShortsAdapter(
    private val widthDp: Float,
    private val heightDp: Float,
    private val circle: Boolean = false
) : BaseAdapter<DiscoverShorts>() {

    /** The line under the name, none when null. */
    open fun getInfo(view: View, position: Int, item: DiscoverShorts): String? = null

    /** Whether the row has that line: only then an empty one keeps its room. */
    protected open val hasInfo = true

    override fun getLogTag(): String = javaClass.simpleName

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int, extra: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemDiscoverShortsBinding>(
            LayoutInflater.from(parent.context), R.layout.item_discover_shorts, parent, false
        )
        if (parent.parent is ViewPager2) {
            binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            binding.coverIv.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
        } else {
            binding.coverIv.layoutParams = LinearLayout.LayoutParams(DensityUtils.dpToInt(widthDp), DensityUtils.dpToInt(heightDp))
            binding.nameTv.layoutParams.width = DensityUtils.dpToInt(widthDp)
        }
        return ShortsViewHolder(binding)
    }

    private inner class ShortsViewHolder(private val binding: ItemDiscoverShortsBinding) : ViewHolder(binding) {

        override fun bindItem(position: Int, item: DiscoverShorts) {
            super.bindItem(position, item)
            FrescoUtil.load(binding.coverIv, FrescoConfig().apply {
                url = item.picUrl
                ossWidth = OssSizeHelper.ossWidth()
                ossHeight = OssSizeHelper.ossHeight()
                placeholderResId = R.drawable.ic_cover_placeholder
                circleCrop = circle
                cornerTransform = !circle
                cornerRadius = DisplayMetricsHelper.getCornerRadius()
            })
            binding.nameTv.text = item.shortPlayName
            val info = getInfo(binding.root, position, item)
            binding.infoTv.text = info
            binding.infoTv.visibility = if (!info.isNullOrEmpty()) View.VISIBLE else if (hasInfo) View.INVISIBLE else View.GONE
        }
    }
}

/** Wide covers: the carousel's pages and the horizontal image row. */
class DiscoverBannerAdapter2 : DiscoverShortsAdapter(160f, 90f) {
    override val hasInfo = false
}

/** Round pictures with the episode watched. */
class DiscoverCirclePictureAdapter2 : DiscoverShortsAdapter(72f, 72f, circle = true) {
    override fun getInfo(view: View, position: Int, item: DiscoverShorts): String? = watchedEpisode(view, item)
}

/** Covers with the episode watched. */
class DiscoverHorizontalImageIconAdapter : DiscoverShortsAdapter(106f, 141f) {
    override fun getInfo(view: View, position: Int, item: DiscoverShorts): String? = watchedEpisode(view, item)
}

/** The ranking: each cover with its place. */
class DiscoverRankingAdapter : DiscoverShortsAdapter(106f, 141f) {
    override fun getInfo(view: View, position: Int, item: DiscoverShorts): String =
        view.context.getString(R.string.discover_rank, position + 1)
}

/** Shows coming soon, with their summary. */
class DiscoverComingSoonAdapter : DiscoverShortsAdapter(106f, 141f) {
    override fun getInfo(view: View, position: Int, item: DiscoverShorts): String? = item.summary
}

private fun watchedEpisode(view: View, item: DiscoverShorts): String? =
    if (item.watchedMaxEpisodeNum > 0) view.context.getString(R.string.common_current_ep, item.watchedMaxEpisodeNum.toString()) else null
