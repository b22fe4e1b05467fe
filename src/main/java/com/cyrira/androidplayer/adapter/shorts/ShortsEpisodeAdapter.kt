/*
 * Binds episodes of a vertical short-video feed. Each row shows a full-screen video cover, a round
 * cover avatar, the title, a collapsible summary, an episode count and collect, list and share
 * controls, with a seek bar, time labels, a play view, Lottie overlays and next-episode tips
 * inflated from ViewStubs only when needed. EpisodeViewHolder.bindItem fills a row and wires its
 * click and touch handlers, all of which forward to one optional ShortsEpisodeListener; payload
 * binds can refresh only the collect state or skip work. initSeekbar, called with an already bound
 * row, attaches the seek bar. During a drag the adapter-wide `tracking` flag and `lastProgress`
 * follow the gesture, hiding the text overlays and enlarging the track; on release they request a
 * seek and set skipPlayback. Video cover image requests are kept per position so that
 * recycleImageRequests and release can cancel them.
 */
package com.cyrira.androidplayer.adapter.shorts

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewStubProxy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.facebook.imagepipeline.request.ImageRequest
import com.cyrira.androidplayer.adapter.base.BaseAdapter
import com.cyrira.androidplayer.bean.event.UpdateMainTabEvent
import com.cyrira.androidplayer.bean.fresco.FrescoConfig
import com.cyrira.androidplayer.bean.shorts.ShortsEpisode
import com.cyrira.androidplayer.databinding.ItemShortsEpisodeBinding
import com.cyrira.androidplayer.ui.view.base.BaseTextView
import com.cyrira.androidplayer.ui.view.base.SwipingTextureView
import com.cyrira.androidplayer.ui.view.seekbar.DiscreteSeekBar
import com.cyrira.androidplayer.utils.DeviceUtil
import com.cyrira.androidplayer.utils.TimeUtil
import com.cyrira.androidplayer.utils.fresco.FrescoUtil
import extensions.DensityUtils
import extensions.ImageRequestHelper
import extensions.ensureInflated
import extensions.hide
import extensions.inflateRoot
import extensions.isVisible
import extensions.setVisibilityIfPresent
import helpers.DisplayMetricsHelper
import helpers.RtlHelper
import java.util.concurrent.ConcurrentHashMap
import listeners.OnSingleClickListener
import live.shorttv.apps.R
import numbers.toPx
import oss.OssSizeHelper
import org.greenrobot.eventbus.EventBus
import util.CountFormatUtil
import util.ResourceColorUtil

class ShortsEpisodeAdapter: BaseAdapter<ShortsEpisode>() {
    /**
     * This class only ever sets the flag to true, when a drag ends at a new progress; callers read
     * it with getSkipPlayback and clear it through setSkipPlayback.
     */
    private var skipPlayback: Boolean = false
    /**
     * True while the seek bar is in its enlarged drag style. applySmallSeekBar, resetTracking and
     * any progress update outside a drag clear it. showNextEpisodeTip reads it to keep a tip that
     * arrives mid-drag invisible.
     */
    private var tracking: Boolean = false
    private var listener: ShortsEpisodeListener? = null

    /**
     * Maps adapter position to that row's latest video-cover request. Binding the same position
     * again overwrites the entry. Entries leave the map through recycleImageRequests or release.
     */
    private val videoCoverImageRequests: MutableMap<Int, ImageRequest> by lazy {
        ConcurrentHashMap()
    }
    /**
     * Used as both resize width and resize height of the round cover avatar in bindCover.
     */
    private val sidePadding = DisplayMetricsHelper.getSidePadding()

    inner class EpisodeViewHolder(private val binding: ItemShortsEpisodeBinding) : ViewHolder(binding) {
        @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
        override fun bindItem(position: Int, item: ShortsEpisode) {
            // The base bind runs first, so the base holder state is set before any views are
            // filled.
            super.bindItem(position, item)
            // Runs on every full bind and makes the cover visible again, so a recycled row never
            // shows the previous episode's frame without a cover.
            binding.bindVideoCover(position, item)
            item.coverId?.let {
                binding.bindCover(it)
            }

            // GONE also empties the tip list, so tips from the episode this recycled row showed
            // before do not carry over.
            binding.setTipVisibility(View.GONE)
            binding.bindShortPlayName(item)
            // Hidden on every bind; setSummaryText sets the toggle up again only when the new
            // summary overflows two lines.
            binding.setMoreButtonVisibility(View.GONE)

            val summary = item.summary
            // An empty or null summary hides the summary view, and that only takes effect if its
            // stub was inflated earlier; otherwise nothing is inflated.
            if (!summary.isNullOrEmpty()) {
                binding.setSummaryText(summary)
            } else {
                binding.setSummaryVisibility(View.GONE)
            }

            // Joins two string resources around " / ". With episodeNum 3 and totalEpisodes 40, the
            // current-episode string gets "3" and the total string gets "40".
            binding.episodeTv.text = binding.episodeTv.context.getString(R.string.common_current_ep, item.episodeNum.toString()) +
                    " / " + binding.episodeTv.context.getString(R.string.common_total_ep, item.totalEpisodes.toString())

            binding.bindCollectState(item)
            // Set again on each bind because the handlers close over this binding's stubs.
            binding.setupSwipeListener()

            // Every handler here closes over the position and item of this bind, so a row must be
            // fully rebound to act on new values.
            binding.coverIv.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    listener?.onTabSelected(position, item, "right")
                }
            })

            // Trailer rows drop the episode info and right menu and show the trailer entry layout
            // instead.
            if (item.isTrailer) {
                binding.episodeNumInfoGroup.visibility = View.GONE
                binding.rightMenuGroup.visibility = View.GONE

                binding.bindTrailerEnterLayout(position, item)
            } else {
                // A recycled row may have shown a trailer, so the trailer entry is removed and
                // both groups are made visible again.
                binding.hideTrailerEnterView()
                binding.episodeNumInfoGroup.visibility = View.VISIBLE
                binding.rightMenuGroup.visibility = View.VISIBLE

                binding.collectClickView.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        // isCollected is read when the click happens, so the same listener toggles
                        // correctly after a payload-only collect refresh.
                        if (item.isCollected) {
                            listener?.onUncollect(position, item)
                        } else {
                            listener?.onCollect(position, item)
                        }
                    }
                })

                binding.listClickView.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        listener?.onTabSelected(position, item, "right")
                    }
                })

                binding.shareClickView.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        listener?.onOptionClick(position, item)
                    }
                })

                // The touch goes to the visible seek bar first. When the seek bar consumes it, the
                // listener returns true and Android skips the view's own click handling, so the
                // "below" tab click below fires only when no visible seek bar took the touch.
                binding.episodeBgView.setOnTouchListener { _, event ->
                    binding.dispatchSeekTouch(2, event)
                }

                binding.episodeBgView.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        listener?.onTabSelected(position, item, "below")
                    }
                })
            }
        }

        override fun getBinding(): ItemShortsEpisodeBinding {
            return this.binding
        }

        // Position and extra are updated before any early return, so the holder stays current even
        // when the refresh is skipped. "ignore_refresh" wins over the other payloads;
        // "update_collect_info" redraws only the icon and count; any other payload list leads to a
        // full bindItem.
        override fun bindWithPayloads(position: Int, item: ShortsEpisode?, payloads: MutableList<Any>) {
            setItemPosition(position)
            setExtra(item)
            if (item == null || payloads.contains("ignore_refresh")) {
                return
            }
            if (payloads.contains("update_collect_info")) {
                binding.bindCollectState(item)
            } else {
                bindItem(position, item)
            }
        }
    }

    companion object {
        /**
         * Track, scrubber and thumb height in pixels while dragging (6dp); SMALL_HEIGHT (2dp) is
         * the resting size.
         */
        private val LARGE_HEIGHT = DensityUtils.dpToInt(6f)

        private val SMALL_HEIGHT = DensityUtils.dpToInt(2f)
    }

    /**
     * Receives every user action from a row. The tab argument is "right" for the cover and list
     * taps and "below" for the episode bar and seek-bar touch actions.
     */
    interface ShortsEpisodeListener {
        fun onEpisodeTap()

        fun onOptionClick(position: Int, episode: ShortsEpisode)

        fun onTabSelected(position: Int, episode: ShortsEpisode, tab: String)

        fun onSeekStart(seekBar: DiscreteSeekBar)

        fun onSeekStop(seekBar: DiscreteSeekBar)

        fun onSeekTo(progress: Int)

        fun onSwipeRight()

        fun onSwipeDown()

        fun onSwipeFinished()

        fun onCollect(position: Int, episode: ShortsEpisode)

        fun onUncollect(position: Int, episode: ShortsEpisode)

        fun onTipDismissed()

        fun onTouchTap()

        fun onSeekProgress(percent: Int)

        fun onVideoPause()

        fun onTrailerEnter(position: Int, episode: ShortsEpisode)
    }

    override fun isSwipeEnabled(): Boolean {
        return false
    }

    /**
     * Inflates the trailer entry, routes its click to onTrailerEnter and anchors the expand toggle
     * above it. When the toggle is not inflated yet, the ViewStub's own layout params are edited;
     * ViewStub hands its params to the view it inflates, so the anchor still applies later. If the
     * trailer root is missing, the constraint falls back to View.NO_ID.
     */
    private fun ItemShortsEpisodeBinding.bindTrailerEnterLayout(position: Int, episode: ShortsEpisode) {
        trailerEnterImmersionViewstub.ensureInflated()
        trailerEnterImmersionViewstub.root?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                listener?.onTrailerEnter(position, episode)
            }
        })

        val expandView = if (expandViewStub.isInflated) {
            expandViewStub.root
        } else {
            expandViewStub.viewStub
        }
        expandView?.let {
            it.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomToTop = trailerEnterImmersionViewstub.root?.id ?: View.NO_ID
                bottomMargin = DisplayMetricsHelper.getTipBottomMargin()
            }
        }
    }

    /**
     * Does nothing if the trailer entry was never inflated. Otherwise it anchors the expand toggle
     * back above episodeBgView with the default margin, then hides the entry.
     */
    private fun ItemShortsEpisodeBinding.hideTrailerEnterView() {
        if (!trailerEnterImmersionViewstub.isInflated) {
            return
        }
        val expandView = if (expandViewStub.isInflated) {
            expandViewStub.root
        } else {
            expandViewStub.viewStub
        }
        expandView?.let {
            it.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomToTop = episodeBgView.id
                bottomMargin = DisplayMetricsHelper.getDefaultBottomMargin()
            }
        }
        trailerEnterImmersionViewstub.hide()
    }

    private fun ItemShortsEpisodeBinding.collapseSummary() {
        // A maxLines of exactly 2 is the collapsed marker that bindShowMoreToggle checks; 100
        // serves as the expanded limit.
        summaryViewstub.getSummaryView().maxLines = 2
        setButtonText(R.string.for_you_fragment_more)
    }

    private fun ItemShortsEpisodeBinding.expandSummary() {
        summaryViewstub.getSummaryView().maxLines = 100
        setButtonText(R.string.for_you_fragment_less)
    }

    private fun ItemShortsEpisodeBinding.setButtonText(@StringRes textRes: Int) {
        // Does nothing if the expand toggle was never inflated or is not a BaseTextView.
        val button = expandViewStub.root as? BaseTextView
        button?.text = button?.context?.getString(textRes)
    }

    private fun ItemShortsEpisodeBinding.setSummaryVisibility(visibility: Int) {
        summaryViewstub.root?.visibility = visibility
    }

    private fun ItemShortsEpisodeBinding.showSummaryIfInvisible() {
        // Restores only a summary that a drag made INVISIBLE; a GONE summary, such as one with
        // empty text, stays hidden.
        val root = summaryViewstub.root
        if (root != null && root.visibility == View.INVISIBLE) {
            root.visibility = View.VISIBLE
        }
    }

    /**
     * Resets maxLines to 2 on every call, so a recycled row always starts collapsed. The check is
     * posted so it runs after layout, when lineCount and the ellipsis state are known. The toggle
     * is added only when the text spans more than one line and is cut off.
     */
    private fun ItemShortsEpisodeBinding.setSummaryText(text: String) {
        val summaryTv = summaryViewstub.getSummaryView()
        summaryTv.maxLines = 2
        summaryTv.text = text
        summaryTv.visibility = View.VISIBLE
        summaryTv.post {
            if (summaryTv.lineCount > 1 && summaryTv.isTextEllipsized()) {
                bindShowMoreToggle()
            }
        }
    }

    private fun ItemShortsEpisodeBinding.bindShowMoreToggle() {
        // Each call sets the label back to "more" and replaces the click listener. The listener
        // reads the current maxLines on each click, so it needs no state of its own.
        expandViewStub.ensureInflated()
        val moreTextView = expandViewStub.root as? BaseTextView
        moreTextView?.text = moreTextView?.context?.getString(R.string.for_you_fragment_more)
        moreTextView?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                val isCollapsed = summaryViewstub.getSummaryView().maxLines == 2
                if (isCollapsed) {
                    expandSummary()
                } else {
                    collapseSummary()
                }
            }
        })
    }

    /**
     * Inflates the summary stub on first use. The cast assumes the stub's root is a BaseTextView.
     */
    private fun ViewStubProxy.getSummaryView(): BaseTextView {
        return if (isInflated) {
            root as BaseTextView
        } else {
            inflateRoot() as BaseTextView
        }
    }

    /**
     * Sets the filled or empty collect icon from isCollected and shows collectNum through
     * CountFormatUtil.
     */
    private fun ItemShortsEpisodeBinding.bindCollectState(item: ShortsEpisode) {
        collectIv.setImageResource(
            if (item.isCollected) R.drawable.ic_shorts_collected else R.drawable.ic_shorts_uncollect)
        collectTv.text = CountFormatUtil.format(item.collectNum)
    }

    /**
     * Trailers get the trailer label appended after the name, separated by a space. A null name
     * gives null text in both cases.
     */
    private fun ItemShortsEpisodeBinding.bindShortPlayName(item: ShortsEpisode) {
        shortsNameTv.text = if (item.isTrailer) {
            item.shortPlayName?.let {
                "$it ${shortsNameTv.context.getString(R.string.shorts_fragment_trailer)}"
            }
        } else {
            item.shortPlayName
        }
    }

    /**
     * Loads the avatar as a circle with a 1dp white border and a placeholder, resized to
     * sidePadding in both dimensions.
     */
    private fun ItemShortsEpisodeBinding.bindCover(coverId: String) {
        FrescoUtil.load(coverIv, FrescoConfig().apply {
            url = coverId
            ossWidth = OssSizeHelper.ossWidth()
            ossHeight = OssSizeHelper.ossHeight()
            resizeWidth = sidePadding
            resizeHeight = sidePadding
            placeholderResId = R.drawable.ic_cover_placeholder
            circleCrop = true
            borderWidth = DensityUtils.dpToFloat(1f)
            borderColor = ResourceColorUtil.getColor(android.R.color.white)
        })
    }

    /**
     * The cover URL is requested at the preload width and height, which are passed for both size
     * pairs. A non-null request is stored under this position so it can be cancelled later.
     */
    private fun ItemShortsEpisodeBinding.bindVideoCover(position: Int, item: ShortsEpisode) {
        val fromRecommendPool = item.fromRecommendPool()
        val coverUrl = item.getVideoCover(
            fromRecommendPool,
            ShortsEpisode.PRELOAD_COVER_WIDTH,
            ShortsEpisode.PRELOAD_COVER_HEIGHT,
            ShortsEpisode.PRELOAD_COVER_WIDTH,
            ShortsEpisode.PRELOAD_COVER_HEIGHT,
        )
        showVideoCover()
        val imageRequest = FrescoUtil.load(videoCoverIv, FrescoConfig().apply {
            url = coverUrl
            ossProcess = false
        })
        if (imageRequest != null) {
            videoCoverImageRequests[position] = imageRequest
        }
    }

    fun ItemShortsEpisodeBinding.showVideoCover() {
        videoCoverIv.visibility = View.VISIBLE
    }

    /**
     * The nullable-receiver helpers below do nothing for a null binding. The hide variants act
     * only on stubs that are already inflated, while the show variants inflate on demand.
     */
    fun ItemShortsEpisodeBinding?.hidePlayView() {
        this?.playViewstub?.hide()
    }

    fun ItemShortsEpisodeBinding?.showPlayView() {
        this?.playViewstub?.ensureInflated()
    }

    fun ItemShortsEpisodeBinding?.hideCoverView() {
        this?.videoCoverIv?.visibility = View.GONE
    }

    fun ItemShortsEpisodeBinding?.hideOverlayAnimation() {
        // Stops the buffering animation and hides it; it does nothing if the stub never inflated
        // or its root is not a LottieAnimationView.
        val lottie = this?.bufferingViewStub?.root as? LottieAnimationView
        lottie?.let {
            it.cancelAnimation()
            it.visibility = View.GONE
        }
    }

    fun ItemShortsEpisodeBinding?.showOverlayAnimation() {
        // Inflates the buffering overlay if needed and starts its animation.
        this?.bufferingViewStub?.let { stub ->
            stub.ensureInflated()
            val lottie = stub.root as? LottieAnimationView
            lottie?.playAnimation()
        }
    }

    fun ItemShortsEpisodeBinding?.hideSecondaryAnimation() {
        val lottie = this?.loadingViewStub?.root as? LottieAnimationView
        lottie?.let {
            it.cancelAnimation()
            it.visibility = View.GONE
        }
    }

    fun ItemShortsEpisodeBinding?.showSecondaryAnimation() {
        this?.loadingViewStub?.let { stub ->
            stub.ensureInflated()
            val lottie = stub.root as? LottieAnimationView
            lottie?.playAnimation()
        }
    }

    private fun ItemShortsEpisodeBinding.setMoreButtonVisibility(visibility: Int) {
        expandViewStub.root?.visibility = visibility
    }

    private fun ItemShortsEpisodeBinding.showMoreButtonIfInvisible() {
        val root = expandViewStub.root
        if (root != null && root.visibility == View.INVISIBLE) {
            root.visibility = View.VISIBLE
        }
    }

    /**
     * 加载下集tip
     */
    fun ItemShortsEpisodeBinding.showNextEpisodeTip(msgTip: String, showTip: Boolean) {
        // Inflates the tip list. During a drag it is made INVISIBLE so that applyEpisodeVisibility
        // can restore it after release. The adapter, null animator and layout manager are set once
        // per RecyclerView. showTip true replaces the list with this message; false appends it to
        // the existing tips.
        val rvViewStub = nextEpisodeTipRvViewStub
        rvViewStub.ensureInflated()
        if (tracking) {
            rvViewStub.root?.visibility = View.INVISIBLE
        }
        val rv = rvViewStub.root as? RecyclerView
        if (rv != null) {
            if (rv.adapter == null) {
                rv.adapter = BaseAdapter<String>(R.layout.item_next_episode_tip)
                rv.itemAnimator = null
                rv.layoutManager = LinearLayoutManager(rv.context)
            }

            (rv.adapter as? BaseAdapter<String>)?.let {
                if (showTip) it.clear()
                it.add(msgTip)
            }
        }
    }

    private fun ItemShortsEpisodeBinding.showNextEpisodeTipIfInvisible() {
        val rvViewStub = nextEpisodeTipRvViewStub
        val root = rvViewStub.root
        // Acts only on a tip that a drag made INVISIBLE; a GONE or never-inflated tip is left
        // alone.
        if (root != null && root.visibility == View.INVISIBLE) {
            rvViewStub.ensureInflated()
        }
    }

    fun ItemShortsEpisodeBinding.setTipVisibility(visibility: Int = View.GONE) {
        val rvViewStub = nextEpisodeTipRvViewStub
        // GONE on an inflated list also clears its items, so the next tip starts fresh; INVISIBLE
        // keeps them for the restore after a drag.
        if (rvViewStub.isInflated && visibility == View.GONE) {
            ((rvViewStub.root as? RecyclerView)?.adapter as? BaseAdapter<*>)?.clear()
        }
        rvViewStub.setVisibilityIfPresent(visibility)
    }

    fun ItemShortsEpisodeBinding.hideSeekBar() {
        seekBarViewstub.hide()
    }

    fun ItemShortsEpisodeBinding?.hideSeekBarIfPresent() {
        this?.seekBarViewstub?.hide()
    }

    fun ItemShortsEpisodeBinding?.showSeekBar() {
        this?.seekBarViewstub?.ensureInflated()
    }

    fun ItemShortsEpisodeBinding?.applySeekBarState() {
        val seekBar = this?.seekBarViewstub?.root as? DiscreteSeekBar
        seekBar?.applyState(5)
    }

    /**
     * Nothing happens unless the seek bar is inflated and visible. While the user drags, progress
     * is not overwritten, so the thumb stays under the finger. Any update outside a drag clears
     * tracking. For example, progress 300 of max 1200 gives 25.0 before toPx and onSeekProgress.
     * Exceptions are logged rather than thrown.
     */
    fun ItemShortsEpisodeBinding?.updateSeekBarProgress(progress: Int) {
        if (this == null) return
        try {
            val seekBar = getVisibleSeekBar()
            if (seekBar != null) {
                if (!seekBar.isDragging()) {
                    tracking = false
                    seekBar.progress = progress
                }
                val percent = ((progress * 1.0f) / seekBar.max * 100).toPx()
                listener?.onSeekProgress(percent)
            }
        } catch (e: Exception) {
            logE("updateSeekBarProgress exception -> ${e.message}")
        }
    }

    /**
     * Makes an already inflated seek bar visible again; otherwise it inflates one. Unlike
     * getVisibleSeekBar, it never returns null because the bar is hidden.
     */
    @Synchronized
    private fun ItemShortsEpisodeBinding.getSeekBar(): DiscreteSeekBar? {
        if (seekBarViewstub.isInflated) {
            return (seekBarViewstub.root as? DiscreteSeekBar)?.apply {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            }
        }
        return seekBarViewstub.inflateRoot() as? DiscreteSeekBar
    }

    /**
     * Leaves drag mode: clears tracking and shrinks the bar, but only if it is visible.
     */
    private fun applySmallSeekBar(binding: ItemShortsEpisodeBinding) {
        tracking = false
        binding.getVisibleSeekBar()?.let { seek ->
            applyTrackStyle(seek, SMALL_HEIGHT)
        }
    }

    /**
     * Enters drag mode. It runs on both the start-tracking and tracking callbacks, so the -1 check
     * keeps only the first recorded progress.
     */
    private fun applyLargeSeekBar(binding: ItemShortsEpisodeBinding) {
        tracking = true
        binding.getVisibleSeekBar()?.let { seek ->
            applyTrackStyle(seek, LARGE_HEIGHT)
            // Records where the drag began, once a drag, so onStopTrackingTouch can tell whether
            // the position changed.
            if (lastProgress == -1) lastProgress = seek.progress
        }
    }

    /**
     * Lets callers leave drag mode without touching the seek bar's style.
     */
    fun resetTracking() {
        tracking = false
    }

    fun isTracking(): Boolean {
        return tracking
    }

    /**
     * Track, scrubber and thumb are set to the same height, then updateTrack applies them.
     */
    private fun applyTrackStyle(seekBar: DiscreteSeekBar, height: Int) {
        seekBar.trackHeight = height
        seekBar.scrubberHeight = height
        seekBar.setThumbSize(height)
        seekBar.updateTrack()
    }

    /**
     * Hides or restores the text overlays around a drag. Only views that are currently VISIBLE are
     * set INVISIBLE, and the restore helpers touch only INVISIBLE views, so views that were GONE
     * stay GONE. The episode info group is left alone for trailers because trailers keep it GONE.
     * The trailer entry is removed during the drag and rebuilt afterwards.
     */
    private fun ItemShortsEpisodeBinding.applyEpisodeVisibility(visibility: Int, position: Int, episode: ShortsEpisode) {
        val isTrailer = episode.isTrailer
        if (!isTrailer) {
            episodeNumInfoGroup.visibility = visibility
        }
        shortsNameTv.visibility = visibility
        if (visibility == View.INVISIBLE) {
            if (expandViewStub.root?.visibility == View.VISIBLE) setMoreButtonVisibility(View.INVISIBLE)
            if (summaryViewstub.root?.visibility == View.VISIBLE) setSummaryVisibility(View.INVISIBLE)
            setTipVisibility(View.INVISIBLE)
            if (isTrailer) {
                hideTrailerEnterView()
            }
        } else {
            showMoreButtonIfInvisible()
            showSummaryIfInvisible()
            showNextEpisodeTipIfInvisible()
            if (isTrailer) {
                bindTrailerEnterLayout(position, episode)
            }
        }
    }

    /**
     * Adapter-wide progress at the start of the current drag; -1 means no drag has recorded one.
     * It is reset after every release.
     */
    private var lastProgress = -1

    /**
     * Does nothing for a null binding. Otherwise it sets max and progress, then replaces the seek
     * listener. The listener closes over this position, item and maxProgress, so the method has to
     * be called again when they change.
     */
    fun initSeekbar(binding: ItemShortsEpisodeBinding?, position: Int, item: ShortsEpisode, maxProgress: Int, currentProgress: Int) {
        if (binding == null) return
        logD("initSeekbar -> maxProgress($maxProgress) currentProgress($currentProgress)")
        binding.getSeekBar()?.let { discreteSeekBar ->
            discreteSeekBar.max = maxProgress
            discreteSeekBar.progress = currentProgress
            discreteSeekBar.setOnProgressChangeListener(object : DiscreteSeekBar.OnProgressChangeListener {
                // Tells the listener first, then hides the overlays, enlarges the bar and shows
                // both time labels.
                override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {
                    logD("onStartTrackingTouch")
                    listener?.onSeekStart(seekBar)
                    binding.applyEpisodeVisibility(View.INVISIBLE, position, item)
                    applyLargeSeekBar(binding)
                    binding.updateTimeLabels(maxProgress, seekBar.progress)
                }

                override fun onTouchAction(action: Int, seekBar: DiscreteSeekBar, event: MotionEvent?) {
                    // For action 3 the touch x picks a main tab out of four equal slots inside the
                    // tab padding, posted through EventBus; any other action selects the "below"
                    // tab. Both values go through toPx and are then divided as integers. For
                    // example, converted values of 560 and 250 give index 2; left-to-right layouts
                    // cap the index at 3, and right-to-left layouts mirror it to 1 with a floor of
                    // 0.
                    if (action == 3) {
                        event?.let {
                            var tabIndex: Int
                            val singleTabWidth: Float = (DeviceUtil.getScreenWidth() - DisplayMetricsHelper.getTabPadding() * 2) / 4f
                            val startX = (it.x - DisplayMetricsHelper.getTabPadding()).toPx()
                            val tabWidth = singleTabWidth.toPx()
                            tabIndex = startX / tabWidth
                            if (RtlHelper.isRtl()) {
                                tabIndex = (3 - tabIndex).let { if (it < 0) 0 else it }
                            } else {
                                tabIndex = if (tabIndex > 3) 3 else tabIndex
                            }
                            logD("tabIndex from ActionDownEvent -> startX($startX) tabWidth($tabWidth) tabIndex($tabIndex)")
                            EventBus.getDefault().post(UpdateMainTabEvent(tabIndex, true))
                        }
                    } else {
                        listener?.onTabSelected(position = position, episode = item, tab = "below")
                    }
                }

                // Restores the small bar, the overlays and the hidden time and play views. A seek
                // is requested only when progress differs from the drag's starting value, and
                // skipPlayback is set before onSeekTo. For example, a drag that starts and ends at
                // 40000 sends no seek. lastProgress is then reset to -1 for the next drag.
                override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {
                    logD("onStopTrackingTouch")
                    listener?.onSeekStop(seekBar)
                    applySmallSeekBar(binding)
                    binding.applyEpisodeVisibility(View.VISIBLE, position, item)
                    binding.hideTimeView()
                    binding.hidePlayView()
                    if (seekBar.progress != lastProgress) {
                        setSkipPlayback(true)
                        listener?.onSeekTo(seekBar.progress)
                    }
                    lastProgress = -1
                }

                override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
                    // Only changes made by the user update the current-time label; playback
                    // updates coming from updateSeekBarProgress leave it unchanged.
                    if (fromUser) {
                        binding.updateCurrentTime(value)
                    }
                }

                // Repeats the drag styling without calling onSeekStart again; applyLargeSeekBar
                // keeps the first recorded start progress.
                override fun onTrackingTouch(seekBar: DiscreteSeekBar) {
                    binding.applyEpisodeVisibility(View.INVISIBLE, position, item)
                    applyLargeSeekBar(binding)
                    binding.updateTimeLabels(maxProgress, seekBar.progress)
                }
            })
        }
    }

    /**
     * Inflates the time view on demand and fills both labels, with " / " before the total, using
     * TimeUtil.formatTime.
     */
    private fun ItemShortsEpisodeBinding.updateTimeLabels(maxProgress: Int, currentProgress: Int) {
        timeViewstub.ensureInflated()
        timeViewstub.root?.run {
            findViewById<BaseTextView>(R.id.current_time_tv)?.let {
                it.text = TimeUtil.formatTime(currentProgress, false)
            }
            findViewById<BaseTextView>(R.id.total_time_tv)?.let {
                it.text = " / " + TimeUtil.formatTime(maxProgress, false)
            }
        }
    }

    private fun ItemShortsEpisodeBinding.updateCurrentTime(value: Int) {
        timeViewstub.ensureInflated()
        timeViewstub.root?.run {
            findViewById<BaseTextView>(R.id.current_time_tv)?.let {
                it.text = TimeUtil.formatTime(value, false)
            }
        }
    }

    private fun ItemShortsEpisodeBinding.hideTimeView() {
        timeViewstub.hide()
    }

    private fun ItemShortsEpisodeBinding.setupSwipeListener() {
        // Down, move and up touches on the video surface go to the visible seek bar with action 4,
        // so dragging over the video can scrub. A touch up also reports a tap.
        videoRenderView.setMListener(object : SwipingTextureView.SwipeListener {
            private fun isPlayViewVisible(): Boolean {
                return playViewstub.isVisible()
            }

            override fun onTouchUp(event: MotionEvent) {
                this@setupSwipeListener.dispatchSeekTouch(4, event)
                listener?.onTouchTap()
            }

            override fun onTouchDown(event: MotionEvent) {
                this@setupSwipeListener.dispatchSeekTouch(4, event)
            }

            override fun onTouchMove(event: MotionEvent) {
                this@setupSwipeListener.dispatchSeekTouch(4, event)
            }

            override fun onSwipeRight() {
                listener?.onSwipeRight()
            }

            override fun onSingleTap() {
                // A single tap toggles the play view: if it is visible, the tap hides it and
                // reports onTipDismissed; otherwise it shows the play view and reports
                // onVideoPause.
                if (isPlayViewVisible()) {
                    hidePlayView()
                    listener?.onTipDismissed()
                } else {
                    showPlayView()
                    listener?.onVideoPause()
                }
            }

            override fun onSwipeDown() {
                listener?.onSwipeDown()
            }

            override fun onEpisodeTap() {
                listener?.onEpisodeTap()
            }

            override fun onSwipeFinished() {
                listener?.onSwipeFinished()
            }
        })
    }

    fun setSkipPlayback(skip: Boolean) {
        skipPlayback = skip
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        logD("onViewAttachedToWindow -> pos(${holder.getItemPosition()})")
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        logD("onViewDetachedFromWindow -> pos(${holder.getItemPosition()})")
    }

    fun getSkipPlayback(): Boolean {
        return this.skipPlayback
    }

    fun getListener(): ShortsEpisodeListener? {
        return listener
    }

    override fun getLogTag(): String {
        return "ShortsEpisodeAdapter"
    }

    fun ItemShortsEpisodeBinding?.isSeekBarVisible(): Boolean {
        // Returns false for a null binding.
        return this?.seekBarViewstub?.isVisible() ?: false
    }

    /**
     * Returns the seek bar only if it is inflated and visible.
     */
    private fun ItemShortsEpisodeBinding?.getVisibleSeekBar(): DiscreteSeekBar? {
        // Returns null for a null binding or an uninflated stub, and also when the bar is inflated
        // but not VISIBLE.
        return if (this == null) {
            null
        } else if (seekBarViewstub.isInflated) {
            (seekBarViewstub.root as? DiscreteSeekBar)?.takeIf {
                it.visibility == View.VISIBLE
            }
        } else {
            null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int, extra: Int): ViewHolder {
        // Every view type uses the same layout. It is inflated against the parent with
        // attachToRoot false, so the RecyclerView attaches it itself.
        return EpisodeViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_shorts_episode, parent, false))
    }

    override fun release() {
        // Cancels every pending cover request and drops the listener. Afterwards, row handlers
        // still run, but their listener calls do nothing.
        super.release()
        releaseImageRequests()
        this.listener = null
    }

    fun ItemShortsEpisodeBinding?.dispatchSeekTouch(action: Int, event: MotionEvent): Boolean {
        // Returns true only when a visible seek bar exists and reports that it consumed the event.
        // The third argument is true only for action 4.
        return getVisibleSeekBar()?.dispatchExternalTouch(action, event, action == 4) == true
    }

    fun setListener(listener: ShortsEpisodeListener?) {
        this.listener = listener
    }

    private fun releaseImageRequests() {
        // Cancels every stored request and then empties the map.
        videoCoverImageRequests.forEach {
            ImageRequestHelper.cancel(it.value)
        }
        videoCoverImageRequests.clear()
    }

    fun recycleImageRequests(position: Int, anchor: Int) {
        // Cancels and removes cover requests for positions 0 through position − anchor − 1. For
        // example, position 10 with anchor 3 clears positions 0–6 and keeps 7–10; position 3 with
        // anchor 3 clears nothing.
        val targetPosition = position - anchor - 1
        if (targetPosition >= 0) {
            for (i in 0..targetPosition) {
                videoCoverImageRequests.remove(i)?.run {
                    ImageRequestHelper.cancel(this)
                }
            }
        }
    }
}
