package com.cyrira.androidplayer.ui.fragment.discover

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.cyrira.androidplayer.adapter.discover.DiscoverModuleAdapter2
import com.cyrira.androidplayer.bean.discover.DiscoverModule
import com.cyrira.androidplayer.bean.discover.DiscoverShorts
import com.cyrira.androidplayer.bean.discover.DiscoverTitleModule
import com.cyrira.androidplayer.bean.event.RefreshEpisodeNumEvent
import com.cyrira.androidplayer.bean.shorts.PlayEpisodeParam
import com.cyrira.androidplayer.databinding.FragmentDiscoverBinding
import com.cyrira.androidplayer.manager.event.EventManager
import com.cyrira.androidplayer.repo.discover.DiscoverRepo
import com.cyrira.androidplayer.ui.activity.shorts.PlayEpisodeListActivity
import com.cyrira.androidplayer.ui.fragment.base.PageStateFragment
import com.cyrira.androidplayer.ui.view.base.CatchExceptionLinearLayoutManager
import com.cyrira.androidplayer.viewmodel.discover.DiscoverViewModel2
import contract.DiscoverIntent
import contract.DiscoverState
import extensions.DensityUtils
import live.shorttv.apps.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The Discover tab; "from" says where the main screen was opened from. It lists the backend's
 * modules in their styles through [DiscoverModuleAdapter2], with its loading and error states; a
 * show opens the player on it, and an episode watched updates the shows' episode badges.
 */
class DiscoverFragment : PageStateFragment<FragmentDiscoverBinding>() {

    private val viewModel by lazy { ViewModelProvider(this)[DiscoverViewModel2::class.java] }
    private val adapter = DiscoverModuleAdapter2()

    override fun getLayoutId(): Int = R.layout.fragment_discover

    override fun isRegisterEventBus(): Boolean = true

    override fun initViews() {
        val layoutManager = CatchExceptionLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        adapter.setLayoutManager(layoutManager)
        adapter.setLifecycle(viewLifecycleOwner.lifecycle)
        adapter.setClickListener(object : DiscoverModuleAdapter2.OnItemClickListener {
            override fun onItemClick(rank: Int, shorts: DiscoverShorts?, eventShowName: String, item: DiscoverModule) {
                shorts ?: return
                EventManager.logEvent("discover_reel_click", Bundle().apply {
                    putString("module_id", item.bannerId)
                    putString("module_type", eventShowName)
                    putString("reel_code", shorts.shortPlayCode)
                    putInt("rank", rank)
                })
                openPlayer(requireContext(), shorts)
            }
        })
        viewModel.getState().observe(viewLifecycleOwner) { state ->
            when (state) {
                is DiscoverState.Success -> {
                    val rows = toRows(state.modules)
                    adapter.setData(true, rows)
                    if (rows.isEmpty()) showEmptyState() else showContentState()
                }
                is DiscoverState.Error -> showErrorState(state.message)
            }
        }
        viewModel.handleIntent(DiscoverIntent.LogAppOpenDay2)
        showLoadingState()
        loadData()
    }

    override fun loadData() {
        viewModel.handleIntent(DiscoverIntent.LoadModules)
    }

    override fun onResume() {
        super.onResume()
        // The pager lays this page out behind the feed; its rows, which log their shows when they
        // are attached, come in only once the tab is on screen.
        if (binding.recyclerView.adapter == null) binding.recyclerView.adapter = adapter
        adapter.reportModulesShown()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveRefreshEpisodeNumEvent(event: RefreshEpisodeNumEvent) {
        adapter.updateEpisodeNum(event.shortsId, event.episodeNum)
    }

    /**
     * The backend's modules as the list's rows: a title row before each titled module but the
     * carousel, then the module, a waterfall two shows a row and a picture-with-text module one
     * show a row, each row knowing the module's first and last row; the bottom padding ends it.
     */
    private fun toRows(modules: List<DiscoverModule>?): List<DiscoverModule> {
        val rows = mutableListOf<DiscoverModule>()
        modules.orEmpty().forEach { module ->
            val shows = module.shortPlayResponseList.orEmpty()
            if (module.style != -1 && !module.title.isNullOrBlank()) {
                rows += DiscoverTitleModule(module.showMore).apply {
                    bannerId = module.bannerId
                    title = module.title
                    contentModuleStyle = module.style
                    topMargin = DensityUtils.dpToInt(16f)
                    shorts = shows.firstOrNull()
                }
            }
            DiscoverRepo.updateModule(module)
            val start = rows.size
            when (module.style) {
                8 -> shows.chunked(2).forEachIndexed { index, pair -> rows += module.row(index, pair, null) }
                -12 -> shows.forEachIndexed { index, show -> rows += module.row(index, null, show) }
                else -> rows += module
            }
            rows.subList(start, rows.size).forEach {
                it.moduleStartPosition = start
                it.moduleEndPosition = rows.size - 1
            }
        }
        if (rows.isNotEmpty()) rows += DiscoverModule(style = -100)
        return rows
    }

    private fun DiscoverModule.row(index: Int, shows: List<DiscoverShorts>?, show: DiscoverShorts?) =
        DiscoverModule(style = style, bannerId = bannerId, title = title, shortPlayResponseList = shows, shorts = show, position = index)

    companion object {
        /** Opens the player on [shorts], at the episode the player picks for a show. */
        fun openPlayer(context: Context, shorts: DiscoverShorts) {
            PlayEpisodeListActivity.start(context, PlayEpisodeParam().apply {
                shortsId = shorts.id
                shortPlayCode = shorts.shortPlayCode
                shortsName = shorts.shortPlayName
                cover = shorts.picUrl
                from = "discover"
            })
        }
    }
}
