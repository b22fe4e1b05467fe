/*
 * Builds the discover page's vertical list, one row per DiscoverModule, picking a view holder by
 * the module's style value: getItemViewType returns the style and onCreateViewHolder switches on
 * it. Horizontal rows each build a child adapter; those for some styles are also kept in two
 * lists, so updateEpisodeNum and the hot-short resort can reach them later, and setData empties
 * both lists. Module exposure lives in loggedBannerIds and moduleShowParams: attaching a holder
 * sends a module show once per bannerId, detaching or scrolling the module's span away clears the
 * mark, and reportModulesShown re-sends every module still marked. All holders send clicks to one
 * OnItemClickListener that the host sets, and the host also supplies the lifecycle and the outer
 * layout manager.
 */
package com.cyrira.androidplayer.adapter.discover

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cyrira.androidplayer.adapter.base.BaseAdapter
import com.cyrira.androidplayer.bean.discover.DiscoverModule
import com.cyrira.androidplayer.bean.discover.DiscoverShorts
import com.cyrira.androidplayer.bean.discover.DiscoverTitleModule
import com.cyrira.androidplayer.bean.discover.ModuleInfo
import com.cyrira.androidplayer.bean.event.EventInfo
import com.cyrira.androidplayer.bean.fresco.FrescoConfig
import com.cyrira.androidplayer.databinding.ItemDiscoverDoubleColumnWaterfallBinding
import com.cyrira.androidplayer.databinding.ItemDiscoverModuleCarouselBinding
import com.cyrira.androidplayer.databinding.ItemDiscoverModuleSingleRowBinding
import com.cyrira.androidplayer.databinding.ItemDiscoverModuleTitleMoreBinding
import com.cyrira.androidplayer.databinding.ItemDiscoverPictureText2Binding
import com.cyrira.androidplayer.manager.event.EventManager
import com.cyrira.androidplayer.repo.discover.DiscoverRepo
import com.cyrira.androidplayer.ui.fragment.discover.DiscoverMoreFragment
import com.cyrira.androidplayer.ui.view.banner.BannerViewPager
import com.cyrira.androidplayer.ui.view.base.CatchExceptionLinearLayoutManager
import com.cyrira.androidplayer.ui.view.fresco.CustomFrescoView
import com.cyrira.androidplayer.utils.CoroutineUtil
import com.cyrira.androidplayer.utils.DeviceUtil
import com.cyrira.androidplayer.utils.fresco.FrescoUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import helpers.DisplayMetricsHelper
import live.shorttv.apps.R
import config.RemoteConfig
import extensions.DensityUtils
import extensions.addSystemPaddingWithAlignment
import listeners.OnSingleClickListener
import oss.OssSizeHelper
import tracking.EventTracker
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.roundToInt

class DiscoverModuleAdapter2 : BaseAdapter<DiscoverModule>() {
    /**
     * Shows one module as a horizontal RecyclerView. adapterCreator is called on every bind, so
     * each bind gets a fresh child adapter, and for styles whose creator registers it, a fresh
     * entry in the tracking lists.
     */
    private inner class SingleRowViewHolder(
        private val adapterCreator: () -> BaseAdapter<DiscoverShorts>,
        private val binding: ItemDiscoverModuleSingleRowBinding
    ) : ViewHolder(binding), ModuleShowLogger {
        override fun getBinding(): ItemDiscoverModuleSingleRowBinding = binding
        /**
         * Set by bindItem and read by logShow; it stays null until the first bind, so logShow does
         * nothing before then.
         */
        private var shortList: List<DiscoverShorts>? = null
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

            }
        }

        /**
         * Logs a reel show for each child item the horizontal layout manager reports as visible,
         * using the item's index in shortList as its rank. The positions are -1 when nothing is
         * laid out, and the bounds checks drop that case and any range past the list, so subList
         * cannot throw. Example: first=2 and last=4 on a 10-item list log items 2, 3 and 4 with
         * ranks 2, 3 and 4.
         */
        override fun logShow() {
            val shortList = this.shortList ?: return
            if (shortList.isEmpty()) return
            CoroutineUtil.launch("logReelShow", true) {
                val lm = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return@launch
                val itemCount = shortList.size
                val firstVisibleItemPosition = lm.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = lm.findLastVisibleItemPosition()
                if (firstVisibleItemPosition > lastVisibleItemPosition) return@launch
                if (lastVisibleItemPosition >= itemCount || firstVisibleItemPosition < 0) return@launch
                val visibleList = shortList.subList(firstVisibleItemPosition, lastVisibleItemPosition + 1)
                visibleList.forEachIndexed { index, item ->
                    val rank = firstVisibleItemPosition + index
                    EventTracker.logReelShow(item, rank)
                }
            }
        }

        override fun bindItem(position: Int, item: DiscoverModule) {
            super.bindItem(position, item)

            // 热剧模块使用排序后的列表，其他模块直接使用模块数据
            DiscoverRepo.updateModule(item)
            when (item.style) {
                -13 -> {
                    shortList = DiscoverRepo.getSortedHotShorts(item)
                }
                else -> {
                    // A null list becomes empty, so the child adapter gets no items and logShow
                    // returns early.
                    shortList = item.shortPlayResponseList ?: ArrayList()
                }
            }

            val singleRowAdapter = adapterCreator()
            // Child clicks are forwarded with the child's position as rank and this module's style
            // name.
            singleRowAdapter.setOnItemClickListener { _, shorts, position ->
                clickListener?.onItemClick(
                    rank = position,
                    shorts = shorts,
                    eventShowName = styleName(item.style),
                    item = item
                )
            }
            singleRowAdapter.setData(true, shortList)

            with(binding.recyclerView) {
                adapter = singleRowAdapter
                setHasFixedSize(true)
                // A new horizontal layout manager is set on every bind, replacing the one from the
                // previous bind.
                layoutManager = CatchExceptionLinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
                // The count check stops repeated binds of a recycled holder from stacking
                // decorations. The added decoration overrides nothing, so it adds no offsets.
                if (itemDecorationCount == 0) {
                    addItemDecoration(object : RecyclerView.ItemDecoration() {})
                }
            }
        }
    }

    /**
     * Shows up to two shorts side by side from one module. Ranks start at item.position * 2, so a
     * module at position 3 gives ranks 6 and 7 to its left and right covers.
     */
    private inner class DoubleRowWaterfallViewHolder(
        private val binding: ItemDiscoverDoubleColumnWaterfallBinding
    ) : ViewHolder(binding), ModuleShowLogger {
        override fun bindItem(position: Int, item: DiscoverModule) {
            super.bindItem(position, item)

            // Drops any root click listener from an earlier bind, so only the covers and titles
            // respond.
            binding.root.setOnClickListener(null)

            val startRank = item.position * 2
            item.shortPlayResponseList?.getOrNull(0)?.let {
                bindShort(
                    item = it,
                    coverIv = binding.coverIv,
                    titleTV = binding.shortsNameTv,
                ) onItemClick@ { view ->
                    onItemClick(startRank, it, item)
                }
            }
            // With a second short, the right column is made visible again. Without one it becomes
            // INVISIBLE rather than GONE, so it keeps its space and the left column keeps its
            // width.
            item.shortPlayResponseList?.getOrNull(1)?.let {
                binding.coverIv2.visibility = View.VISIBLE
                binding.shortsNameTv2.visibility = View.VISIBLE
                bindShort(
                    item = it,
                    coverIv = binding.coverIv2,
                    titleTV = binding.shortsNameTv2,
                ) onItemClick@ { view ->
                    onItemClick(startRank + 1, it, item)
                }
            } ?: kotlin.run {
                binding.coverIv2.visibility = View.INVISIBLE
                binding.shortsNameTv2.visibility = View.INVISIBLE
            }

            // Stored rather than run now, so the reel shows are logged when onViewAttachedToWindow
            // calls logShow; it uses the same ranks as the click handlers.
            logReelShowAction = {
                item.shortPlayResponseList?.take(2)?.forEachIndexed { index, shorts ->
                    EventTracker.logReelShow(shorts, startRank + index)
                }
            }
        }

        private fun onItemClick(startRank: Int, shorts: DiscoverShorts?, item: DiscoverModule) {
            clickListener?.onItemClick(
                rank = startRank,
                shorts = shorts,
                eventShowName = styleName(item.style),
                item = item
            )
        }

        /**
         * Sizes the cover to the companion's fixed column width and height, asks the loader for an
         * image of that same size, and puts the click handler on both cover and title.
         */
        fun bindShort(
            item: DiscoverShorts,
            coverIv: CustomFrescoView,
            titleTV: TextView,
            onItemClick: (View) -> Unit
        ) {
            listOf(titleTV, coverIv).forEach {
                it.setOnClickListener(onItemClick)
            }

            val coverParams = coverIv.layoutParams
            coverParams.width = COLUMN_WIDTH
            coverParams.height = getColumnHeight()
            coverIv.layoutParams = coverParams
            FrescoUtil.load(
                coverIv,
                FrescoConfig().apply {
                    url = item.picUrl
                    ossWidth = COLUMN_WIDTH
                    ossHeight = getColumnHeight()
                    placeholderResId = R.drawable.ic_cover_placeholder
                    cornerTransform = true
                    cornerRadius = CORNER_RADIUS
                }
            )
            titleTV.text = item.shortPlayName
        }

        /**
         * Replaced on each bind; the empty default means logShow logs nothing before the first
         * bind.
         */
        private var logReelShowAction: (() -> Unit) = {}
        override fun logShow() {
            logReelShowAction.invoke()
        }
    }

    /**
     * Creates a new BannerViewPager on every bind and puts it in bannerFS after removing the old
     * view. The adapter keeps the latest pager only through the weak reference in bannerPagerRef.
     */
    private inner class CarouselViewHolder(
        private val binding: ItemDiscoverModuleCarouselBinding,
    ) : ViewHolder(binding), ModuleShowLogger {
        override fun bindItem(position: Int, item: DiscoverModule) {
            super.bindItem(position, item)
            val bannerAdapter = DiscoverBannerAdapter2()
            // Captured by the page callback, so a mask click uses the page shown at that moment;
            // it starts at 0.
            var currentPagePosition = 0
            var currentScrollState = 0

            val bannerPager = BannerViewPager<DiscoverShorts>(binding.root.context)
                .also {
                    it.setAdapter(bannerAdapter)
                    it.setPageStyle(0)
                    it.setAutoPlay(true)
                    it.setInterval(4000)
                    it.setScrollDuration(600)
                    // Passes the lifecycle from setLifecycle, which is null if the host has not
                    // set it before this bind.
                    it.registerLifecycle(lifecycle)
                    it.showIndicator(false)
                    it.setOnPageClickListener { view, position ->
                        onBannerClick(item, view, position)
                    }
                    it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            currentPagePosition = position
                        }

                        override fun onPageScrollStateChanged(state: Int) {
                            currentScrollState = state
                        }
                    })
                }

            // Writes this module's bannerId and title into each short, changing the module's own
            // list items.
            item.shortPlayResponseList?.forEach {
                it.moduleId = item.bannerId
                it.moduleName = item.title
            }

            // Only the first banner is logged at bind, with rank 0.
            item.shortPlayResponseList?.firstOrNull()?.let {
                EventTracker.logReelShow(it, 0)
            }

            bannerPager.create(item.shortPlayResponseList)
            bannerPagerRef = WeakReference(bannerPager)

            with(binding.bannerFS) {
                removeAllViews()
                // The module's topMargin becomes top padding of the banner container.
                setPadding(0, item.topMargin, 0, 0)
                addView(
                    bannerPager,
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ).apply {
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                )
            }

            with(binding.bannerIndicatorView) {
                val count = item.shortPlayResponseList?.size ?: 0
                // With zero or one banner the indicator is hidden; with two or more it is shown
                // with that many steps.
                if (count <= 1) {
                    this.visibility = View.GONE
                } else {
                    this.visibility = View.VISIBLE
                    this.setMax(count)
                }
            }

            // Mask clicks report currentPagePosition, the page last passed to onPageSelected.
            binding.mask.setOnClickListener {
                onBannerClick(item, it, currentPagePosition)
            }
        }

        override fun logShow() {
            // carousel模块不在此打点
        }

        /**
         * getOrNull gives null shorts when the position is outside the list.
         */
        private fun onBannerClick(item: DiscoverModule, view: View, position: Int) {
            clickListener?.onItemClick(
                rank = position,
                shorts = item.shortPlayResponseList?.getOrNull(position),
                eventShowName = styleName(item.style),
                item = item
            )
        }
    }

    /**
     * Binds only DiscoverTitleModule items. Any other module returns at once, and the views keep
     * what they were last bound with.
     */
    private inner class TitleMoreViewHolder(
        private val binding: ItemDiscoverModuleTitleMoreBinding
    ) : ViewHolder(binding) {
        override fun bindItem(position: Int, item: DiscoverModule) {
            if (item !is DiscoverTitleModule) return
            binding.id3Title.text = item.title
            with(binding.titleHolder) {
                // End padding is 0 when the arrow is shown, and the edge space when it is hidden.
                setPaddingRelative(
                    /* start = */ DisplayMetricsHelper.getEdgeSpace(),
                    /* top = */ item.topMargin,
                    /* end = */ if (item.isShowMore) 0 else DisplayMetricsHelper.getEdgeSpace(),
                    /* bottom = */ DisplayMetricsHelper.getBottomPadding(),
                )
            }
            with(binding.arrow) {
                setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        // Opens the "more" page using the header's bannerId, title, content module
                        // style and the short code of its shorts, if any.
                        DiscoverMoreFragment.start(
                            binding.root.context,
                            ModuleInfo(
                                item.bannerId,
                                styleName(item.contentModuleStyle),
                                item.title,
                                0,
                                item.contentModuleStyle,
                                item.shorts?.shortPlayCode
                            )
                        )

                        // Clears the resort flag, so the next reportModulesShown takes its else
                        // branch and sets the flag back instead of resorting hot shorts.
                        DiscoverRepo.setResortOnResume(false)
                    }
                })
                this.visibility = if (item.isShowMore) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * onViewAttachedToWindow calls logShow only on holders that implement this.
     * TitleMoreViewHolder and the bottom padding holder don't, so they are left out of show
     * tracking.
     */
    private interface ModuleShowLogger {
        fun logShow()
    }

    // 需要刷新集数的adapter
    private val refreshEpisodeNumAdapters = lazy { mutableListOf<BaseAdapter<DiscoverShorts>>() }
    // 热剧模块的adapter
    private var hotShortAdapters = lazy { mutableListOf<BaseAdapter<DiscoverShorts>>() }

    /**
     * Shows one short with cover, title, summary and total episodes. A module with null shorts
     * returns before anything is set, so the views and logReelShowAction keep what the last bind
     * set.
     */
    private inner class PictureTextViewHolder(
        private val binding: ItemDiscoverPictureText2Binding
    ) : ViewHolder(binding), ModuleShowLogger {
        override fun bindItem(position: Int, item: DiscoverModule) {
            val shorts = item.shorts ?: return
            // The module's position is the rank for both the click and the reel-show log.
            val rank = item.position

            FrescoUtil.load(
                binding.coverIv,
                FrescoConfig().apply {
                    url = shorts.picUrl
                    ossWidth = OssSizeHelper.ossWidth()
                    ossHeight = OssSizeHelper.ossHeight()
                    resizeWidth = RESIZE_WIDTH
                    resizeHeight = RESIZE_HEIGHT
                    placeholderResId = R.drawable.ic_cover_placeholder
                    cornerTransform = true
                    cornerRadius = CORNER_RADIUS
                }
            )

            binding.title.text = shorts.shortPlayName

            binding.description.text = shorts.summary

            // The total episode count goes into the format string as text.
            binding.episodeNumTV.text = binding.episodeNumTV.context.getString(
                R.string.common_total_ep, shorts.totalEpisodes.toString()
            )

            binding.root.setOnClickListener {
                onPictureClick(rank, shorts, item, it)
            }

            binding.root.addSystemPaddingWithAlignment(
                topMargin = item.topMargin
            )

            // Deferred like the waterfall row, so the reel show is logged on attach, not on bind.
            logReelShowAction = { EventTracker.logReelShow(shorts, rank) }
        }

        private fun onPictureClick(rank: Int, shorts: DiscoverShorts, item: DiscoverModule, view: View) {
            clickListener?.onItemClick(
                rank = rank,
                shorts = shorts,
                eventShowName = styleName(item.style),
                item = item
            )
        }

        private var logReelShowAction: (() -> Unit) = {}
        override fun logShow() {
            logReelShowAction.invoke()
        }
    }

    /**
     * Given to every carousel pager created after it is set.
     */
    private var lifecycle: Lifecycle? = null
    private var clickListener: OnItemClickListener? = null
    /**
     * The outer list's manager as set by the host; checkModuleHide reads visible positions from it
     * and does nothing while it is null.
     */
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Weak, so holding it does not keep a pager that has been removed from its holder.
     */
    private var bannerPagerRef: WeakReference<BannerViewPager<DiscoverShorts>>? = null
    /**
     * True while a posted hide check runs; checks that arrive then are skipped, both before
     * posting and inside the task.
     */
    private var hideChecking: Boolean = false

    /**
     * Maps bannerId to whether the module now counts as shown. It is true after the first attach
     * and false once the module is judged hidden, so a later attach sends the show event again.
     */
    private val loggedBannerIds = ConcurrentHashMap<String, Boolean>()
    /**
     * Maps bannerId to its style name and module for modules that count as shown;
     * reportModulesShown sends one event per entry.
     */
    private val moduleShowParams = ConcurrentHashMap<String, Pair<String, DiscoverModule>>()

    /**
     * Only SingleRowViewHolder carries a scroll listener; every other holder returns at once.
     */
    private fun updateScrollListener(add: Boolean, holder: ViewHolder) {
        val singleRowViewHolder = holder as? SingleRowViewHolder
        val scrollListener = singleRowViewHolder?.scrollListener ?: return
        if (add) {
            singleRowViewHolder.getBinding().recyclerView.addOnScrollListener(scrollListener)
        } else {
            singleRowViewHolder.getBinding().recyclerView.removeOnScrollListener(scrollListener)
        }
    }

    /**
     * Empties the tracked child adapters and the show state before the new list is bound. Episode
     * updates and resorts then skip adapters built for the old list, and every module can send its
     * show event again.
     */
    override fun setData(refresh: Boolean, list: List<DiscoverModule>?) {
        if (refreshEpisodeNumAdapters.isInitialized()) {
            refreshEpisodeNumAdapters.value.clear()
        }

        if (hotShortAdapters.isInitialized()) {
            hotShortAdapters.value.clear()
        }

        loggedBannerIds.clear()
        moduleShowParams.clear()
        super.setData(refresh, list)
    }

    /**
     * For each hot-short child adapter, finds the module whose bannerId equals the moduleId of the
     * adapter's first item, skipping title headers. It asks the repo for that module's sorted list
     * inside the coroutine, then replaces the adapter's data on Main. Adapters with no items or no
     * matching module are skipped.
     */
    private fun updateHotShortViewByResort() {
        // The lists are copied here, on the main thread that changes them, for the background
        // coroutine to read.
        val adapters = hotShortAdapters.value.toList()
        val modules = getData().toList()
        CoroutineUtil.launch("getSortedResultForHotShort") {
            adapters.forEach { adapter ->
                val firstMovieModuleId = adapter.getData().firstOrNull()?.moduleId
                val module = modules.firstOrNull {
                    firstMovieModuleId == it.bannerId && it !is DiscoverTitleModule
                } ?: return@forEach
                logD("refreshHotShort -> moduleId=${module.bannerId},moduleId=${module.shortPlayResponseList?.size},moduleType=${styleName(module.style)}")
                val sortedList = DiscoverRepo.getSortedHotShorts(module)
                withContext(Dispatchers.Main) {
                    adapter.setData(true, sortedList)
                }
            }
        }
    }

    /**
     * Sends one discover_module_show event per module still in moduleShowParams, as a single
     * batch. It then resorts hot shorts if the repo's flag is set, or else sets the flag. Example:
     * the header arrow clears the flag, the next call only sets it, and a later call resorts
     * unless the flag is cleared again. Any exception is logged and swallowed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun reportModulesShown() {
        try {
            val eventList = mutableListOf<EventInfo>()
            moduleShowParams.values.forEach {
                val params = Bundle().apply {
                    putString("module_name", it.second.title)
                    putString("module_id", it.second.bannerId)
                    putString("module_type", it.first)
                }
                eventList.add(EventInfo("discover_module_show", params))
            }
            EventManager.logEvents(eventList)

            val isCurrentPageDirty = DiscoverRepo.isResortOnResume()
            if (isCurrentPageDirty) {
                updateHotShortViewByResort()
            } else {
                DiscoverRepo.setResortOnResume(true)
            }
        } catch (e: Exception) {
            logE("onResume failed -> ${e.message}")
        }
    }

    /**
     * Does nothing unless the remote switch is on, the holder has an item, the holder implements
     * ModuleShowLogger and the bannerId is not blank. The module event goes out only when the id
     * is not already marked as shown, so several attached holders of one module send it once.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        if (!RemoteConfig.value().logDiscoverModuleShowEnable) return
        val item = holder.getItem() ?: return
        if (holder !is ModuleShowLogger) return
        val moduleId = item.bannerId ?: ""
        if (moduleId.isBlank()) {
            logE("onViewAttachedToWindow -> holder=${holder::class.java.simpleName},title=${item.title},bannerId is blank")
            return
        }
        updateScrollListener(true, holder)
        if (loggedBannerIds[moduleId] != true) {
            loggedBannerIds[moduleId] = true
            val moduleTypeDesc = styleName(item.style)
            moduleShowParams[moduleId] = Pair(first = moduleTypeDesc, second = item)
            EventManager.logEvent(
                "discover_module_show",
                Bundle().apply {
                    putString("module_name", item.title)
                    putString("module_id", item.bannerId)
                    putString("module_type", moduleTypeDesc)
                }
            )
        }

        if (holder is SingleRowViewHolder) {
            // 首次attach只打tag标记，之后再attach才打点
            val tag = holder.itemView.tag
            // The first attach of each item view only sets the tag; every later attach of that
            // same view calls logShow.
            if (tag == null) {
                holder.itemView.tag = "logged"
            } else {
                holder.logShow()
            }
        } else {
            holder.logShow()
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        if (!RemoteConfig.value().logDiscoverModuleShowEnable) return
        // The scroll listener is removed before the item check, so a holder with no item still
        // loses it.
        updateScrollListener(false, holder)
        val item = holder.getItem() ?: return

        // Styles 8 and -12 go on to checkModuleHide, which compares the visible range with
        // moduleStartPosition..moduleEndPosition; every other style is settled inside this when.
        when (item.style) {
            8, -12 -> {
                // 需要根据可视区域检测是否隐藏
            }
            -11, -10 -> {
                // 这两种模块不需要检测是否隐藏
                return
            }
            else -> {
                // 普通模块onViewDetachedFromWindow时就认为模块已隐藏
                item.bannerId?.let {
                    loggedBannerIds[it] = false
                    moduleShowParams.remove(it)
                }
                return
            }
        }

        checkModuleHide(holder, item)
    }

    private fun checkModuleHide(holder: ViewHolder, item: DiscoverModule) {
        if (hideChecking) return
        if (layoutManager == null) return
        // 不需要每个view去判定具体position，只需要计算出有利的参照position
        if (holder.layoutPosition != item.moduleStartPosition && holder.layoutPosition != item.moduleEndPosition) {
            return
        }
        val key = item.bannerId ?: return
        // 未标记为已显示，不处理
        if (loggedBannerIds[key] != true) return
        // Run on the main thread, after the layout under way, as the layout manager's state is read.
        CoroutineUtil.execute("checkModuleHide") {
            if (hideChecking) return@execute
            val lm = layoutManager ?: return@execute
            hideChecking = true
            val firstVisiblePosition = lm.findFirstCompletelyVisibleItemPosition()
            val lastVisiblePosition = lm.findLastCompletelyVisibleItemPosition()
            val visibleArea = arrayOf(firstVisiblePosition, lastVisiblePosition)
            val moduleArea = arrayOf(item.moduleStartPosition, item.moduleEndPosition)
            logD("areaVisible([${visibleArea[0]},${visibleArea[1]}]) areaModule([${moduleArea[0]},${moduleArea[1]}])")
            // 可视区域与模块区域没有交集时认为模块已隐藏
            if (visibleArea[0].coerceAtLeast(moduleArea[0]) > visibleArea[1].coerceAtMost(moduleArea[1])) {
                loggedBannerIds[key] = false
                moduleShowParams.remove(key)
            }
            hideChecking = false
        }
    }

    fun getBannerPagerRef(): WeakReference<BannerViewPager<DiscoverShorts>>? {
        return this.bannerPagerRef
    }

    fun getLayoutManager(): LinearLayoutManager? {
        return this.layoutManager
    }

    fun getLifecycle(): Lifecycle? {
        return this.lifecycle
    }

    fun getClickListener(): OnItemClickListener? {
        return this.clickListener
    }

    /**
     * checkModuleHide reads visible positions from this manager and returns at once while it is
     * null.
     */
    fun setLayoutManager(layoutManager: LinearLayoutManager?) {
        this.layoutManager = layoutManager
    }

    fun setLifecycle(lifecycle: Lifecycle?) {
        this.lifecycle = lifecycle
    }

    fun setClickListener(clickListener: OnItemClickListener?) {
        this.clickListener = clickListener
    }

    /**
     * The module's style is the view type. A missing item gives -1, which onCreateViewHolder maps
     * to the carousel holder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position) ?: return -1
        return item.style
    }

    /**
     * In every tracked child adapter, only the first item with this id is updated: episodeNum is
     * set, watchedMaxEpisodeNum is raised to it if lower, and the item is notified with the
     * update_episode_num payload. The hot-short modules' lists are then updated too. Example:
     * watchedMax 5 with episodeNum 3 stays 5, while episodeNum 7 raises it to 7.
     */
    fun updateEpisodeNum(shortId: Int, episodeNum: Int) {
        // When no adapter has been tracked yet, this also returns before the hot-short sync.
        if (!refreshEpisodeNumAdapters.isInitialized()) return
        synchronized(refreshEpisodeNumAdapters.value) {
            refreshEpisodeNumAdapters.value.forEach { adapter ->
                synchronized(adapter.getData()) {
                    val listIndex = adapter.getData().indexOfFirst { it.id == shortId }
                    if (listIndex != -1) {
                        adapter.getData()[listIndex].episodeNum = episodeNum
                        if (adapter.getData()[listIndex].watchedMaxEpisodeNum < episodeNum) {
                            adapter.getData()[listIndex].watchedMaxEpisodeNum = episodeNum
                        }
                        adapter.notifyItemChanged(listIndex, "update_episode_num")
                    }
                }
            }
        }
        syncHotShortEpisodeNum(shortId, episodeNum)

    }

    /**
     * Finds each hot-short adapter's module in the same way as the resort. Only the module's data
     * changes here; no adapter is notified. Reading hotShortAdapters.value creates the lazy list
     * if it does not exist yet.
     */
    private fun syncHotShortEpisodeNum(shortId: Int, episodeNum: Int) {
        hotShortAdapters.value.forEach { adapter ->
            val firstMovieModuleId = adapter.getData().firstOrNull()?.moduleId
            val module = getData().firstOrNull {
                firstMovieModuleId == it.bannerId && it !is DiscoverTitleModule
            } ?: return@forEach
            // 同一个剧可能存在于多个列表中，都需要更新
            updateShortPlayEpisodeNum(
                shortId,
                episodeNum,
                module.effectiveClickList,
                module.newlyUpShortPlayResponseList,
                module.shortPlayResponseList
            )
        }
    }

    /**
     * Null lists are skipped. Unlike updateEpisodeNum, every matching short in each list is
     * updated, not only the first.
     */
    private fun updateShortPlayEpisodeNum(shortId: Int, episodeNum: Int, vararg lists: List<DiscoverShorts>?) {
        lists.filterNotNull().forEach { list ->
            val shorts = list.filter { it.id == shortId }
            shorts.forEach {
                it.episodeNum = episodeNum
                if (it.watchedMaxEpisodeNum < episodeNum) {
                    it.watchedMaxEpisodeNum = episodeNum
                }
            }
        }
    }

    /**
     * Styles 1, 3, 5, 6, 7 and -13 all reuse the single-row layout with different child adapters.
     * Only the creators for 3, 5 and -13 register their adapters for episode updates, and -13 also
     * registers for resorting. An unknown style is logged and falls back to a single-row banner
     * row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int, extra: Int): ViewHolder {
        return when (viewType) {
            -1 -> {
                CarouselViewHolder(
                    binding = inflateBinding(parent, R.layout.item_discover_module_carousel)
                )
            }
            1 -> {
                SingleRowViewHolder(
                    adapterCreator = {
                        DiscoverBannerAdapter2()
                    },
                    binding = inflateBinding(parent, R.layout.item_discover_module_single_row)
                )
            }
            3 -> {
                SingleRowViewHolder(
                    adapterCreator = {
                        DiscoverCirclePictureAdapter2().also {
                            refreshEpisodeNumAdapters.value.add(it)
                        }
                    },
                    binding = inflateBinding(parent, R.layout.item_discover_module_single_row)
                )
            }
            -100 -> {
                object : ViewHolder(
                    binding = inflateBinding(parent, R.layout.item_discover_module_bottom_padding)
                ) {
                }
            }
            5 -> {
                SingleRowViewHolder(
                    adapterCreator = {
                        DiscoverHorizontalImageIconAdapter().also {
                            refreshEpisodeNumAdapters.value.add(it)
                        }
                    },
                    binding = inflateBinding(parent, R.layout.item_discover_module_single_row)
                )
            }
            6 -> {
                SingleRowViewHolder(
                    adapterCreator = {
                        DiscoverRankingAdapter()
                    },
                    binding = inflateBinding(parent, R.layout.item_discover_module_single_row)
                )
            }
            7 -> {
                SingleRowViewHolder(
                    adapterCreator = {
                        DiscoverComingSoonAdapter()
                    },
                    binding = inflateBinding(parent, R.layout.item_discover_module_single_row)
                )
            }
            -13 -> {
                SingleRowViewHolder(
                    adapterCreator = {
                        DiscoverHorizontalHotShortsAdapter().also {
                            refreshEpisodeNumAdapters.value.add(it)
                            hotShortAdapters.value.add(it)
                        }
                    },
                    binding = inflateBinding(parent, R.layout.item_discover_module_single_row)
                )
            }
            8 -> {
                DoubleRowWaterfallViewHolder(
                    binding = inflateBinding(parent, R.layout.item_discover_double_column_waterfall)
                )
            }
            -12 -> {
                PictureTextViewHolder(
                    binding = inflateBinding(parent, R.layout.item_discover_picture_text_2)
                )
            }
            -11 -> {
                TitleMoreViewHolder(
                    binding = inflateBinding(parent, R.layout.item_discover_module_title_more)
                )
            }
            else -> {
                logE("onCreateItemViewHolder -> other=$viewType")
                SingleRowViewHolder(
                    adapterCreator = {
                        DiscoverBannerAdapter2()
                    },
                    binding = inflateBinding(parent, R.layout.item_discover_module_single_row)
                )
            }
        }
    }

    /**
     * attachToRoot is false because the RecyclerView adds the item view itself; the binding type
     * comes from the type the caller expects.
     */
    private inline fun <reified T : ViewDataBinding> inflateBinding(parent: ViewGroup, res: Int): T {
        return DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            res,
            parent,
            false,
        )
    }

    fun isLoadMoreEnabled(): Boolean = false

    override fun getLogTag(): String = "DiscoverModuleAdapter2"

    /**
     * Gives the module_type string used in events and clicks. Styles 1 and -13 share
     * horizontal_image, and any unlisted style gets the style=<n> form, so 42 gives style=42.
     */
    private fun styleName(moduleType: Int): String {
        return when (moduleType) {
            -1 -> "carousel"
            1 -> "horizontal_image"
            3 -> "single_row_circle"
            5 -> "horizontal_image_icon"
            6 -> "ranking_list_horizontal_image"
            7 -> "coming_soon"
            -13 -> "horizontal_image"
            8 -> "double_row_waterfall"
            -12 -> "left_picture"
            else -> "style=$moduleType"
        }
    }

    /**
     * Gets clicks from every holder. rank is the carousel page, child index, waterfall rank or
     * module position; shorts can be null for a carousel position outside the list; and
     * eventShowName is the module's styleName.
     */
    interface OnItemClickListener {
        fun onItemClick(rank: Int, shorts: DiscoverShorts?, eventShowName: String, item: DiscoverModule)
    }

    companion object {
        private val RESIZE_WIDTH = DensityUtils.dpToInt(120f)
        private val RESIZE_HEIGHT = DensityUtils.dpToInt(160f)
        /**
         * Example: a 1080 px screen where 42dp is 126 px gives (1080 - 126) / 2 = 477 px per
         * column.
         */
        private val COLUMN_WIDTH = (DeviceUtil.getScreenWidth() - DensityUtils.dpToInt(42f)) / 2
        /**
         * With a 477 px width: 477 * 1.331 = 634.887, which rounds to 635 px.
         */
        private val COLUMN_HEIGHT = (COLUMN_WIDTH * 1.331f).roundToInt()
        private val CORNER_RADIUS = DisplayMetricsHelper.getCornerRadius()

        fun getColumnHeight(): Int = COLUMN_HEIGHT
    }
}
