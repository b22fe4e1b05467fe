/*
 * Shows every show of one Discover module in a three-column grid under the module's title, read
 * from the ModuleInfo in the arguments. The root view is a StateViewGroup around the inflated
 * layout, so the same object is both the page and its loading, message and content switch. load
 * fetches all modules through DiscoverRepo and keeps the one whose bannerId matches the module id.
 * start puts the page on the back stack.
 */
package com.cyrira.androidplayer.ui.fragment.discover

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrira.androidplayer.adapter.discover.DiscoverHorizontalImageIconAdapter
import com.cyrira.androidplayer.bean.discover.ModuleInfo
import com.cyrira.androidplayer.repo.discover.DiscoverRepo
import com.solrinix.aar.pagestate.StateViewGroup
import kotlinx.coroutines.launch
import live.shorttv.apps.R

/**
 * A Discover module's full list, opened by its "more": the module's title and all its shows, as
 * the backend has them now; a show opens the player on it. It covers the screen until back.
 */
class DiscoverMoreFragment : Fragment() {

    /**
     * Belongs to the fragment, not the view, so a rebuilt view is bound to the same adapter
     * object.
     */
    private val adapter = DiscoverHorizontalImageIconAdapter()

    /**
     * The layout goes in at index 0 of a StateViewGroup; onViewCreated casts the returned view
     * back to that StateViewGroup.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        StateViewGroup(inflater.context).apply { addView(inflater.inflate(R.layout.fragment_discover_more, this, false), 0) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the arguments hold no module info, so the page has to be opened
        // through start, which puts it there.
        val info = requireArguments().getSerializable(ARG_MODULE_INFO) as ModuleInfo
        view.findViewById<TextView>(R.id.discover_more_title_tv).text = info.moduleName
        view.findViewById<RecyclerView>(R.id.discover_more_rv).apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = this@DiscoverMoreFragment.adapter
        }
        // Each show opens the player through DiscoverFragment.openPlayer, with the context of the
        // tapped item view.
        adapter.setOnItemClickListener { itemView, shorts, _ -> DiscoverFragment.openPlayer(itemView.context, shorts) }
        (view as StateViewGroup).setOnRetryListener { load(view, info) }
        load(view, info)
    }

    /** Queries the module's shows; a failure shows the network-error state, tapped to load again. */
    private fun load(stateView: StateViewGroup, info: ModuleInfo) {
        // The loading state goes up before the query starts, so a retry replaces the failure
        // message at once.
        stateView.showLoading()
        // The query runs in the view's lifecycle scope and is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = DiscoverRepo.queryModules()
            // On failure the message replaces the loading state, and the adapter keeps whatever it
            // held before.
            if (result.isFailure) return@launch stateView.showMessage(getString(R.string.common_network_error))
            // If no module has the id, or the response has no list, module is null; the grid is
            // then set to nothing, yet the content state is still shown.
            val module = result.getOrNull()?.bannerResponseList?.firstOrNull { it.bannerId == info.moduleId }
            adapter.setData(true, module?.shortPlayResponseList)
            stateView.showContent()
        }
    }

    companion object {
        private const val ARG_MODULE_INFO = "module_info"

        /**
         * Does nothing when the context is not a FragmentActivity. It adds rather than replaces,
         * so the page below keeps its view.
         */
        fun start(context: Context, moduleInfo: ModuleInfo) {
            val activity = context as? FragmentActivity ?: return
            activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, DiscoverMoreFragment().apply { arguments = bundleOf(ARG_MODULE_INFO to moduleInfo) })
                .addToBackStack(null)
                .commit()
        }
    }
}
