package com.cyrira.androidplayer.ui.fragment.shorts

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrira.androidplayer.bean.shorts.EpisodeDetail
import com.cyrira.androidplayer.viewmodel.shorts.EpisodeViewModel
import extensions.DensityUtils
import live.shorttv.apps.R

/**
 * One page of a show's episode list: the numbers of [PAGE_SIZE] episodes, the playing one marked
 * and locked ones with a lock. A tap asks the screen's player for that episode.
 */
class EpisodeListFragment : Fragment() {

    private val pageViewModel by lazy { ViewModelProvider(this)[EpisodeViewModel::class.java] }
    private val playerViewModel by lazy { ViewModelProvider(requireActivity())[EpisodeViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = GridLayoutManager(inflater.context, 5) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val playingId = args.getInt(ARG_EPISODE_ID)
        pageViewModel.episodeListLiveData.observe(viewLifecycleOwner) { list ->
            (view as RecyclerView).adapter = PageAdapter(list.orEmpty(), playingId) {
                playerViewModel.queryEpisodeDetail(context, it.id)
            }
        }
        pageViewModel.queryEpisodeList(args.getInt(ARG_SHORTS_ID), args.getInt(ARG_PAGE), PAGE_SIZE)
    }

    private class PageAdapter(
        private val episodes: List<EpisodeDetail>,
        private val playingId: Int,
        private val onClick: (EpisodeDetail) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val size = DensityUtils.dpToInt(48f)
            val item = TextView(parent.context).apply {
                gravity = Gravity.CENTER
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
            }
            return object : RecyclerView.ViewHolder(item) {}
        }

        override fun getItemCount() = episodes.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val episode = episodes[position]
            (holder.itemView as TextView).apply {
                text = episode.episodeNum.toString()
                isSelected = episode.id == playingId
                setBackgroundResource(if (isSelected) R.color.color_episode_playing else R.color.color_episode_item)
                setCompoundDrawablesWithIntrinsicBounds(0, 0, if (episode.isLocked()) R.drawable.ic_episode_lock else 0, 0)
                setOnClickListener { onClick(episode) }
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 30
        private const val ARG_SHORTS_ID = "shorts_id"
        private const val ARG_PAGE = "page"
        private const val ARG_EPISODE_ID = "episode_id"

        fun getInstance(fragment: EpisodeListFragment, shortsId: Int, page: Int, episodeId: Int): EpisodeListFragment {
            fragment.arguments = bundleOf(ARG_SHORTS_ID to shortsId, ARG_PAGE to page, ARG_EPISODE_ID to episodeId)
            return fragment
        }
    }
}
