/*
 * Lists the account's collected shows in a three-column grid, each cell a cover image and a name.
 * CollectionViewModel supplies the list as LiveData; the fragment observes it for the life of the
 * view, swaps the whole list into the adapter and shows the empty text when the list is empty.
 * refreshData asks the view model to load again, but only while a view exists, so it can be called
 * from outside at any point. Each cell opens the player on its own episode.
 */
package com.cyrira.androidplayer.ui.fragment.mylist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrira.androidplayer.bean.fresco.FrescoConfig
import com.cyrira.androidplayer.bean.shorts.PlayEpisodeParam
import com.cyrira.androidplayer.bean.shorts.ShortsEpisode
import com.cyrira.androidplayer.ui.activity.shorts.PlayEpisodeListActivity
import com.cyrira.androidplayer.ui.view.fresco.CustomFrescoView
import com.cyrira.androidplayer.utils.fresco.FrescoUtil
import com.cyrira.androidplayer.viewmodel.mylist.CollectionViewModel
import live.shorttv.apps.R

/**
 * The My List tab: the shows the account collected; a show opens at its episode.
 */
class MyListFragment : Fragment() {

    /**
     * Scoped to this fragment, so the loaded list outlives a rebuilt view and a new observer gets
     * the last value at once.
     */
    private val collectionViewModel by lazy { ViewModelProvider(this)[CollectionViewModel::class.java] }
    private val adapter = CollectionAdapter()
    private var emptyView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_my_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyView = view.findViewById(R.id.my_list_empty_tv)
        view.findViewById<RecyclerView>(R.id.my_list_rv).apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = this@MyListFragment.adapter
        }
        // Each update replaces every item and redraws the whole grid; the empty text is the only
        // empty state, the grid's own visibility is never changed.
        collectionViewModel.collectionsLiveData().observe(viewLifecycleOwner) {
            adapter.items = it
            adapter.notifyDataSetChanged()
            emptyView?.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }
        // Runs on each view creation, including when the view is built again.
        refreshData()
    }

    override fun onDestroyView() {
        emptyView = null
        super.onDestroyView()
    }

    /**
     * Ignored before onViewCreated and after onDestroyView; the result does not come back here but
     * through the observer in onViewCreated.
     */
    fun refreshData() {
        if (view != null) collectionViewModel.loadCollections()
    }

    private class CollectionAdapter : RecyclerView.Adapter<CollectionAdapter.Holder>() {
        /**
         * Replaced as a whole by the observer; the adapter never edits it.
         */
        var items: List<ShortsEpisode> = emptyList()

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val cover: CustomFrescoView = view.findViewById(R.id.my_list_cover_iv)
            val name: TextView = view.findViewById(R.id.my_list_name_tv)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_my_list, parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val episode = items[position]
            holder.name.text = episode.shortPlayName
            // The cover id is used as the image url; the placeholder shows until the image loads.
            FrescoUtil.load(holder.cover, FrescoConfig().apply {
                url = episode.coverId
                placeholderResId = R.drawable.ic_cover_placeholder
            })
            holder.itemView.setOnClickListener {
                PlayEpisodeListActivity.start(it.context, PlayEpisodeParam().apply {
                    // Unlike DiscoverFragment.openPlayer, this also passes type 2, the episode id
                    // and the episode itself, so the player gets the collected episode and not
                    // only the show.
                    type = 2
                    episodeId = episode.id
                    shortsId = episode.shortPlayId
                    shortPlayCode = episode.shortPlayCode
                    shortsName = episode.shortPlayName
                    cover = episode.coverId
                    this.episode = episode
                    from = "my_list"
                })
            }
        }
    }
}
