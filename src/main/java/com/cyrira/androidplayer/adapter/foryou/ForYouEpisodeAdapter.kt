/*
 * Binds ForYouEpisode items into ItemForYouEpisodeBinding rows of a list adapter. It loads a
 * circular cover and a video cover through Fresco and shows the name, summary, episode count and
 * collect state. Taps, swipes and seek-bar gestures go out through EpisodeActionListener. Optional
 * views (seek bar, play overlay, buffering and loading animations, summary, more button, time
 * labels) sit in view stubs: each is inflated the first time it is shown and after that only its
 * visibility changes. Seek-bar gestures share isSeekBarTouching and lastProgress across callbacks.
 * Video-cover requests are kept per position so that releaseRequests and release can cancel them.
 */
package com.cyrira.androidplayer.adapter.foryou

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.airbnb.lottie.LottieAnimationView
import com.facebook.imagepipeline.request.ImageRequest
import com.cyrira.androidplayer.adapter.base.BaseAdapter
import com.cyrira.androidplayer.bean.event.UpdateMainTabEvent
import com.cyrira.androidplayer.bean.foryou.ForYouEpisode
import com.cyrira.androidplayer.bean.fresco.FrescoConfig
import com.cyrira.androidplayer.databinding.ItemForYouEpisodeBinding
import com.cyrira.androidplayer.ui.view.base.BaseTextView
import com.cyrira.androidplayer.ui.view.base.SwipingTextureView
import com.cyrira.androidplayer.ui.view.seekbar.DiscreteSeekBar
import com.cyrira.androidplayer.utils.DeviceUtil
import com.cyrira.androidplayer.utils.TimeUtil
import com.cyrira.androidplayer.utils.fresco.FrescoUtil
import com.cyrira.androidplayer.utils.shorts.ForYouUtil
import extensions.DensityUtils
import extensions.ImageRequestHelper
import helpers.DisplayMetricsHelper
import listeners.OnSingleClickListener
import live.shorttv.apps.R
import numbers.MathUtil
import org.greenrobot.eventbus.EventBus
import oss.OssSizeHelper
import util.CountFormatUtil
import util.ResourceColorUtil
import util.UrlUtil
import java.util.concurrent.ConcurrentHashMap

class ForYouEpisodeAdapter : BaseAdapter<ForYouEpisode>() {

    companion object {
        /**
         * Payload markers read by bindWithPayloads; either one stops a full rebind.
         */
        const val PAYLOAD_IGNORE_REFRESH = "ignore_refresh"
        const val PAYLOAD_UPDATE_COLLECT_INFO = "update_collect_info"
        /**
         * Track and scrubber heights in pixels: the thin one is used at rest, the taller one while
         * the bar is touched.
         */
        private val SEEK_BAR_HEIGHT = DensityUtils.dpToInt(2f)
        private val SEEK_BAR_TOUCHED_HEIGHT = DensityUtils.dpToInt(6f)
    }

    /**
     * Pending video-cover requests keyed by adapter position, kept until releaseRequests or
     * releaseAllRequests cancels them.
     */
    private val videoCoverImageRequests by lazy { ConcurrentHashMap<Int, ImageRequest>() }

    /**
     * Used as both the resize width and resize height of the circular cover.
     */
    private val coverSize = DisplayMetricsHelper.getSidePadding()

    /**
     * Progress noted when the touched style is applied, so that onStopTrackingTouch can skip
     * onSeekTo when the thumb ends where it began; -1 means no value is held, so any progress
     * counts as a change.
     */
    private var lastProgress = -1

    var listener: EpisodeActionListener? = null

    /**
     * Set to true by applySeekBarTouchedStyle; cleared by resetSeekBarColors, resetSeekBarTouching
     * and by updateSeekBarProgress when the bar is not being dragged.
     */
    var isSeekBarTouching: Boolean = false
        private set

    override fun getLogTag() = "ForYouEpisodeAdapter"

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
        extra: Int
    ): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemForYouEpisodeBinding>(
            LayoutInflater.from(parent.context), R.layout.item_for_you_episode, parent, false
        )
        return EpisodeViewHolder(binding)
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        logD("onViewAttachedToWindow -> pos(${holder.getItemPosition()})")
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        logD("onViewDetachedFromWindow -> pos(${holder.getItemPosition()})")
    }

    /**
     * Cancels every tracked cover request and drops the listener so that no callback reaches it
     * after release.
     */
    override fun release() {
        super.release()
        releaseAllRequests()
        listener = null
    }

    /**
     * Returns false, so the touch is not consumed, when the seek bar has never been inflated or is
     * not visible.
     */
    fun dispatchSeekBarTouch(action: Int,
                             binding: ItemForYouEpisodeBinding?,
                             event: MotionEvent): Boolean {
        return getVisibleSeekBar(binding)?.dispatchExternalTouch(action, event, false) ?: false
    }

    /**
     * Loads the cover as a circle with a 1dp white border and a circular placeholder.
     */
    private fun loadCoverImage(binding: ItemForYouEpisodeBinding, coverId: String) {
        FrescoUtil.load(
            binding.coverImage,
            FrescoConfig().apply {
                this.url = coverId
                this.ossWidth = OssSizeHelper.ossWidth()
                this.ossHeight = OssSizeHelper.ossHeight()
                this.resizeWidth = coverSize
                this.resizeHeight = coverSize
                this.placeholderResId = R.drawable.bg_cover_placeholder_circle
                this.circleCrop = true
                this.borderWidth = DensityUtils.dpToFloat(1f)
                this.borderColor = ResourceColorUtil.getColor(android.R.color.white)
            }
        )
    }

    /**
     * Makes the video cover visible before the load starts.
     */
    private fun loadVideoCover(
        binding: ItemForYouEpisodeBinding,
        position: Int,
        background: String
    ) {
        showVideoCover(binding)
        val request = FrescoUtil.load(
            binding.videoCoverImage,
            FrescoConfig().apply {
                this.url = background
                // OSS resizing is turned off for local paths.
                this.ossProcess = !UrlUtil.isLocalPath(background)
                this.ossWidth = ForYouUtil.coverWidth
                this.ossHeight = ForYouUtil.coverHeight
            }
        )
        // The newest request for a position replaces any earlier entry; a null request is not
        // stored.
        request?.let { videoCoverImageRequests[position] = it }
    }

    fun hideSeekBar(binding: ItemForYouEpisodeBinding) {
        // Does nothing when the stub has not been inflated, because root is null then.
        binding.seekBarViewStub.root?.visibility = View.GONE
    }

    fun hideSeekBarIfPresent(binding: ItemForYouEpisodeBinding?) {
        binding?.seekBarViewStub?.root?.visibility = View.GONE
    }

    fun resetSeekBarTouching() {
        isSeekBarTouching = false
    }

    /**
     * Counts as visible only when the stub is inflated and its root is VISIBLE, so an overlay that
     * was never shown reads as hidden.
     */
    private fun isPlayOverlayVisible(binding: ItemForYouEpisodeBinding): Boolean {
        return binding.playViewStub.isInflated &&
                binding.playViewStub.root?.visibility == View.VISIBLE
    }

    fun hideVideoCover(binding: ItemForYouEpisodeBinding?) {
        binding?.videoCoverImage?.visibility = View.GONE
    }

    fun showVideoCover(binding: ItemForYouEpisodeBinding) {
        binding.videoCoverImage.visibility = View.VISIBLE
    }

    fun hidePlayOverlay(binding: ItemForYouEpisodeBinding?) {
        binding?.playViewStub?.root?.visibility = View.GONE
    }

    /**
     * The first call inflates the stub; later calls only set the inflated root to VISIBLE.
     */
    fun showPlayOverlay(binding: ItemForYouEpisodeBinding?) {
        val viewToShow = binding?.playViewStub ?: return
        if (viewToShow.isInflated) {
            viewToShow.root?.visibility = View.VISIBLE
        } else {
            viewToShow.viewStub?.inflate()
        }
    }

    /**
     * Shows or inflates the seek bar, sets its range and position, and installs a listener that
     * captures this position, episode and max for every later gesture.
     */
    fun initSeekBar(
        binding: ItemForYouEpisodeBinding?,
        position: Int,
        episode: ForYouEpisode,
        max: Int,
        progress: Int
    ) {
        val localBinding = binding ?: return
        logD("initSeekbar -> maxProgress($max) currentProgress($progress)")
        obtainSeekBar(localBinding)?.apply {
            this.max = max
            this.progress = progress
            setOnProgressChangeListener(object : DiscreteSeekBar.OnProgressChangeListener {
                override fun onTouchAction(action: Int, seekBar: DiscreteSeekBar, event: MotionEvent?) {
                    // Action 3 is a down event: the touch x-position selects one of four main tabs
                    if (action == 3) {
                        if (event != null) {
                            val wScreen: Int = DeviceUtil.getScreenWidth()
                            // Example: a screen width of 1080 and a tab padding of 40 give
                            // tabWidth round(1000 / 4) = 250; a touch at x = 700 gives startX 660,
                            // column 2, tab 2.
                            val tabWidth: Int = MathUtil.round((wScreen - DisplayMetricsHelper.getTabPadding() * 2).div(4f))
                            val startX: Int = MathUtil.round(event.x - DisplayMetricsHelper.getTabPadding())
                            val column = startX / tabWidth
                            // The last column is clamped, so a touch at x = 1070 in the example
                            // above gives column 4, which becomes tab 3.
                            val tabIndex = if (column > 3) 3 else column
                            logD("tabIndex from ActionDownEvent -> startX($startX) tabWidth($tabWidth) tabIndex($tabIndex)")
                            EventBus.getDefault().post(UpdateMainTabEvent(tabIndex, true))
                        }
                    } else {
                        // Any other touch action treats the gesture as a request to switch episode
                        // downward.
                        this@ForYouEpisodeAdapter.listener?.onEpisodeSwitch(position, episode, "below")
                    }
                }

                // Hides the info group. The more button and summary are set INVISIBLE only if they
                // are showing now, so that onStopTrackingTouch can restore exactly those two and
                // leave GONE ones alone.
                override fun onTrackingTouch(seekBar: DiscreteSeekBar) {
                    setInfoLayoutVisibility(localBinding, View.GONE)
                    if (localBinding.expandViewStub.root?.visibility == View.VISIBLE) setMoreButtonVisibility(localBinding, View.INVISIBLE)
                    if (localBinding.summaryViewStub.root?.visibility == View.VISIBLE) setSummaryVisibility(localBinding, View.INVISIBLE)
                    applySeekBarTouchedStyle(localBinding)
                    updateTimeLabels(localBinding, max, seekBar.progress)
                }

                // Does the same work as onTrackingTouch, so the style and labels are right
                // whichever callback the bar fires first.
                override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {
                    logD("onStartTrackingTouch")
                    setInfoLayoutVisibility(localBinding, View.GONE)
                    if (localBinding.expandViewStub.root?.visibility == View.VISIBLE) setMoreButtonVisibility(localBinding, View.INVISIBLE)
                    if (localBinding.summaryViewStub.root?.visibility == View.VISIBLE) setSummaryVisibility(localBinding, View.INVISIBLE)
                    applySeekBarTouchedStyle(localBinding)
                    updateTimeLabels(localBinding, max, seekBar.progress)
                }

                // Puts the resting look back, then reports a seek only if the progress moved since
                // the touched style was applied, then clears lastProgress for the next gesture.
                override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {
                    logD("onStopTrackingTouch")
                    resetSeekBarColors(localBinding)
                    setInfoLayoutVisibility(localBinding, View.VISIBLE)
                    showInvisibleRoot(localBinding)
                    restoreSummaryVisibility(localBinding)
                    hideTimeLabels(localBinding)
                    hidePlayOverlay(localBinding)
                    if (seekBar.progress != lastProgress) this@ForYouEpisodeAdapter.listener?.onSeekTo(seekBar.progress)
                    lastProgress = -1
                }

                // Only changes made by the user refresh the time label; values set by
                // updateSeekBarProgress do not.
                override fun onProgressChanged(seekBar: DiscreteSeekBar, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        updateCurrentTime(localBinding, progress)
                    }
                }
            })
        }
    }

    fun isSeekBarVisible(binding: ItemForYouEpisodeBinding?): Boolean {
        return binding?.seekBarViewStub?.root?.visibility == View.VISIBLE
    }

    /**
     * Cancels and drops the requests for positions 0 to position - offset - 1. Example: position
     * 10 and offset 3 release positions 0 to 6; if position - offset is 0 or less, the range is
     * empty and nothing is released.
     */
    fun releaseRequests(position: Int, offset: Int) {
        for (pos in 0 .. position - offset - 1) {
            videoCoverImageRequests.remove(pos)?.let { ImageRequestHelper.cancel(it) }
        }
    }

    /**
     * Cancels every tracked request before clearing the map.
     */
    private fun releaseAllRequests() {
        videoCoverImageRequests.entries.forEach { ImageRequestHelper.cancel(it.value) }
        videoCoverImageRequests.clear()
    }

    /**
     * The buffering stub is inflated on first use or made visible after that; if the root is not a
     * LottieAnimationView, nothing plays.
     */
    fun playLoadingAnimation(binding: ItemForYouEpisodeBinding?) {
        binding ?: return
        val animationView = if (binding.bufferingViewStub.isInflated) {
            (binding.bufferingViewStub.root as? LottieAnimationView)?.also { animView ->
                animView.visibility = View.VISIBLE
            }
        } else {
            binding.bufferingViewStub.viewStub?.inflate() as? LottieAnimationView
        }
        animationView?.playAnimation()
    }

    /**
     * Does nothing when the buffering stub was never inflated.
     */
    fun stopLoadingAnimation(binding: ItemForYouEpisodeBinding?) {
        (binding?.bufferingViewStub?.root as? LottieAnimationView)?.also {
            it.cancelAnimation()
            it.visibility = View.GONE
        }
    }

    /**
     * Works the same way as playLoadingAnimation, but on the loading stub.
     */
    fun playOverlayAnimation(binding: ItemForYouEpisodeBinding?) {
        binding ?: return
        val animationView = if (binding.loadingViewStub.isInflated) {
            (binding.loadingViewStub.root as? LottieAnimationView)?.also { animView ->
                animView.visibility = View.VISIBLE
            }
        } else {
            binding.loadingViewStub.viewStub?.inflate() as? LottieAnimationView
        }
        animationView?.playAnimation()
    }

    fun stopOverlayAnimation(binding: ItemForYouEpisodeBinding?) {
        (binding?.loadingViewStub?.root as? LottieAnimationView)?.also {
            it.cancelAnimation()
            it.visibility = View.GONE
        }
    }

    /**
     * Shows the seek bar without changing its range or listener; initSeekBar does that setup.
     */
    fun showSeekBarView(binding: ItemForYouEpisodeBinding?) {
        val seekBarViewStub = binding?.seekBarViewStub ?: return
        if (seekBarViewStub.isInflated) {
            seekBarViewStub.root?.visibility = View.VISIBLE
        } else {
            seekBarViewStub.viewStub?.inflate()
        }
    }

    /**
     * Sets the seek bar to progress and reports the percentage, but only when the bar is inflated
     * and visible.
     */
    fun updateSeekBarProgress(binding: ItemForYouEpisodeBinding?, progress: Int) {
        binding ?: return
        try {
            val seekBar: DiscreteSeekBar? = getVisibleSeekBar(binding)
            seekBar?.let {
                // While the user drags, the bar keeps its own position so playback updates don't
                // move the thumb under the finger; the percentage is still reported.
                if (!it.isDragging()) {
                    isSeekBarTouching = false
                    it.progress = progress
                }
                // Example: progress 30 with max 120 gives round(0.25 * 100) = 25.
                val percent = MathUtil.round((progress * 1f / it.max) * 100)
                listener?.onProgressUpdate(percent)
            }
        } catch (e: Exception) {
            logE("updateSeekBarProgress exception -> ${e.message}")
        }
    }

    /**
     * Holds one row's binding; every bind replaces that row's listeners with new ones tied to the
     * current position and item.
     */
    inner class EpisodeViewHolder(private val binding: ItemForYouEpisodeBinding) : ViewHolder(binding) {

        @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
        override fun bindItem(position: Int, item: ForYouEpisode) {
            super.bindItem(position, item)
            // Whether the item comes from the recommend pool is passed to getVideoCover; when no
            // cover comes back, nothing is loaded.
            val shouldShowPlaying = item.fromRecommendPool()
            item.getVideoCover(
                shouldShowPlaying,
                ForYouUtil.coverWidth,
                ForYouUtil.coverHeight
            )?.let { loadVideoCover(binding, position, it) }
            item.coverId?.let { loadCoverImage(binding, it) }

            binding.shortsNameText.text = item.shortPlayName

            // The more button is hidden on every bind; setSummaryText shows it again only if the
            // new summary turns out ellipsized.
            setMoreButtonVisibility(binding, View.GONE)
            val summary = item.summary
            if (summary.isNullOrEmpty()) {
                setSummaryVisibility(binding, View.GONE)
            } else {
                setSummaryText(binding, summary)
            }

            // Joins the current-episode and total-episode strings with " / ".
            binding.episodeText.text = binding.episodeText.context.getString(R.string.common_current_ep, item.episodeNum.toString()) +
                    " / " + binding.episodeText.context.getString(R.string.common_total_ep, item.totalEpisodes.toString())

            bindCollectState(binding, item)

            binding.videoRenderView.setMListener(object : SwipingTextureView.SwipeListener {
                override fun onSwipeDown() {
                    listener?.onSwipeStart()
                }

                override fun onSingleTap() {
                    // A visible overlay means playback is paused, so a tap hides it and resumes
                    // playback; otherwise it shows the overlay and pauses.
                    val isOverlayVisible = isPlayOverlayVisible(binding)
                    if (isOverlayVisible) {
                        hidePlayOverlay(binding)
                        listener?.onVideoPlay()
                    } else {
                        showPlayOverlay(binding)
                        listener?.onVideoPause()
                    }
                }

                override fun onSwipeFinished() {
                    listener?.onSwipeEnd()
                }

                override fun onTouchUp(event: MotionEvent) {}

                override fun onTouchDown(event: MotionEvent) {}

                override fun onTouchMove(event: MotionEvent) {}

                override fun onSwipeRight() {}

                override fun onEpisodeTap() {}
            })

            binding.coverImage.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    listener?.onEpisodeSwitch(position, item, "right")
                }
            })

            binding.collectClickView.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    // The collected flag is read at click time; bindCollectState refreshes the
                    // icon when a PAYLOAD_UPDATE_COLLECT_INFO bind arrives.
                    if (item.isCollected) {
                        listener?.onCancelCollect(position, item)
                    } else {
                        listener?.onCollectClick(position, item)
                    }
                }
            })

            binding.listClickView.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    listener?.onEpisodeSwitch(position, item, "right")
                }
            })

            binding.shareClickView.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    listener?.onCommentClick(position, item)
                }
            })

            // Touches on the episode area are forwarded to the seek bar with action code 2
            binding.episodeBgView.setOnTouchListener { _, event ->
                dispatchSeekBarTouch(2, binding, event)
            }

            // The click listener on episodeBgView sits beside the touch listener set just above
            // it.
            binding.episodeBgView.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    listener?.onEpisodeSwitch(position, item, "below")
                }
            })
        }

        /**
         * Position and extra are recorded even when the episode is null or the bind is skipped.
         * PAYLOAD_IGNORE_REFRESH is checked first, so it wins when both payloads are present.
         */
        override fun bindWithPayloads(position: Int, episode: ForYouEpisode?, payloads: MutableList<Any>) {
            setItemPosition(position)
            setExtra(episode)
            episode ?: return
            if (payloads.contains(PAYLOAD_IGNORE_REFRESH)) return
            if (payloads.contains(PAYLOAD_UPDATE_COLLECT_INFO)) {
                bindCollectState(binding, episode)
                return
            }
            // With no recognised payload, the row is fully rebound.
            bindItem(position, episode)
        }
        override fun getBinding(): ItemForYouEpisodeBinding = binding
    }

    /**
     * Inflates the summary stub on first access; the root is cast to BaseTextView without a check.
     */
    private fun getSummaryView(binding: ItemForYouEpisodeBinding): BaseTextView {
        return if (binding.summaryViewStub.isInflated) {
            binding.summaryViewStub.root as BaseTextView
        } else {
            binding.summaryViewStub.viewStub?.inflate() as BaseTextView
        }
    }

    /**
     * Shows the summary at two lines. The ellipsis check is posted so that it runs after layout,
     * when isTextEllipsized can give an answer.
     */
    private fun setSummaryText(binding: ItemForYouEpisodeBinding, summary: String) {
        val summaryView = getSummaryView(binding)
        summaryView.maxLines = 2
        summaryView.text = summary
        summaryView.visibility = View.VISIBLE
        summaryView.post {
            if (summaryView.isTextEllipsized()) {
                setupMoreButton(binding)
            }
        }
    }

    /**
     * The click listener is attached only at inflation, so the more button keeps one listener for
     * the life of the row. It toggles on whether the summary is at two lines; the label is reset
     * to "more" each time.
     */
    private fun setupMoreButton(binding: ItemForYouEpisodeBinding) {
        var moreView: View? = if (binding.expandViewStub.isInflated) {
            (binding.expandViewStub.root as? BaseTextView)?.also {
                it.visibility = View.VISIBLE
            }
        } else {
            (binding.expandViewStub.viewStub?.inflate() as? BaseTextView)?.also {
                it.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        if (getSummaryView(binding).maxLines == 2) {
                            expandSummary(binding)
                        } else {
                            collapseSummary(binding)
                        }
                    }
                })
            }
        }
        moreView?.let {
            setMoreText(binding, R.string.for_you_fragment_more)
        }
    }

    private fun collapseSummary(binding: ItemForYouEpisodeBinding) {
        val summaryView = getSummaryView(binding)
        summaryView.maxLines = 2
        setMoreText(binding, R.string.for_you_fragment_more)
    }

    private fun expandSummary(binding: ItemForYouEpisodeBinding) {
        val summaryView = getSummaryView(binding)
        // 100 lines is the height limit used for the expanded state.
        summaryView.maxLines = 100
        setMoreText(binding, R.string.for_you_fragment_less)
    }

    /**
     * Does nothing if the more button stub has not been inflated.
     */
    private fun setMoreText(binding: ItemForYouEpisodeBinding, @StringRes resId: Int) {
        (binding.expandViewStub.root as? BaseTextView)?.let { moreView ->
            moreView.text = moreView.context.getString(resId)
        }
    }

    private fun setMoreButtonVisibility(binding: ItemForYouEpisodeBinding, visibility: Int) {
        binding.expandViewStub.root?.visibility = visibility
    }

    private fun setSummaryVisibility(binding: ItemForYouEpisodeBinding, visibility: Int) {
        binding.summaryViewStub.root?.visibility = visibility
    }

    private fun setInfoLayoutVisibility(binding: ItemForYouEpisodeBinding, visibility: Int) {
        binding.hideContentGroup.visibility = visibility
    }

    /**
     * Only INVISIBLE is turned back to VISIBLE, so a more button that was GONE because the summary
     * fits stays hidden.
     */
    private fun showInvisibleRoot(binding: ItemForYouEpisodeBinding) {
        binding.expandViewStub.root?.let {
            if (it.visibility == View.INVISIBLE) {
                it.visibility = View.VISIBLE
            }
        }
    }

    private fun restoreSummaryVisibility(binding: ItemForYouEpisodeBinding) {
        binding.summaryViewStub.root?.let {
            if (it.visibility == View.INVISIBLE) {
                it.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Makes sure an inflated seek bar is visible, or inflates it; synchronized on the adapter
     * together with getVisibleSeekBar.
     */
    @Synchronized
    private fun obtainSeekBar(binding: ItemForYouEpisodeBinding): DiscreteSeekBar? {
        return if (binding.seekBarViewStub.isInflated) {
            (binding.seekBarViewStub.root as? DiscreteSeekBar)?.also { seekBar ->
                if (seekBar.visibility != View.VISIBLE) {
                    seekBar.visibility = View.VISIBLE
                }
            }
        } else {
            binding.seekBarViewStub.viewStub?.inflate() as? DiscreteSeekBar
        }
    }

    /**
     * Never inflates: returns null unless the stub is inflated and the bar is visible, so callers
     * act only on a bar that is showing.
     */
    @Synchronized
    private fun getVisibleSeekBar(binding: ItemForYouEpisodeBinding?): DiscreteSeekBar? {
        binding ?: return null
        return if (binding.seekBarViewStub.isInflated) {
            (binding.seekBarViewStub.root as? DiscreteSeekBar)?.takeIf { it.visibility == View.VISIBLE }
        } else {
            null
        }
    }

    /**
     * Picks the collected or uncollected icon and shows the formatted collect count.
     */
    private fun bindCollectState(binding: ItemForYouEpisodeBinding, episode: ForYouEpisode) {
        binding.collectIcon.setImageResource(
            if (episode.isCollected) {
                R.drawable.ic_shorts_collected
            } else {
                R.drawable.ic_shorts_uncollect
            }
        )
        binding.collectText.text = CountFormatUtil.format(episode.collectNum)
    }

    fun hideTimeLabels(binding: ItemForYouEpisodeBinding) {
        binding.timeViewStub.root?.let {
            it.visibility = View.GONE
        }
    }

    /**
     * Inflates or shows the time labels and fills in both the current and the total time.
     */
    private fun updateTimeLabels(
        binding: ItemForYouEpisodeBinding,
        totalTime: Int,
        currentTime: Int
    ) {
        val timeRoot = if (binding.timeViewStub.isInflated) {
            binding.timeViewStub.root?.also { it.visibility = View.VISIBLE }
        } else {
            binding.timeViewStub.viewStub?.inflate()
        }
        timeRoot?.let {
            it.findViewById<BaseTextView?>(R.id.current_time_tv)?.apply {
                text = TimeUtil.formatTime(currentTime, false)
            }
            it.findViewById<BaseTextView?>(R.id.total_time_tv)?.apply {
                text = TimeUtil.formatTime(totalTime, false)
            }
        }
    }

    /**
     * Inflates the labels if needed but leaves visibility unchanged, and updates only the current
     * time; a root that is not a ConstraintLayout is skipped.
     */
    private fun updateCurrentTime(
        binding: ItemForYouEpisodeBinding,
        currentTime: Int
    ) {
        val timeRoot = if (binding.timeViewStub.isInflated) {
            binding.timeViewStub.root as? ConstraintLayout
        } else {
            binding.timeViewStub.viewStub?.inflate() as? ConstraintLayout
        }
        timeRoot?.let {
            it.findViewById<BaseTextView?>(R.id.current_time_tv)?.apply {
                text = TimeUtil.formatTime(currentTime, false)
            }
        }
    }

    /**
     * Clears the touching flag and restores the resting colours and the thin height.
     */
    private fun resetSeekBarColors(binding: ItemForYouEpisodeBinding) {
        isSeekBarTouching = false
        getVisibleSeekBar(binding)?.let { seekBar ->
            val context = seekBar.context
            seekBar.apply {
                setTrackColor(ContextCompat.getColor(context, R.color.color_common_seek_bar_track_not_touch))
                setScrubberColor(ContextCompat.getColor(context, R.color.color_common_seek_bar_scrubber_not_touch))
                trackHeight = SEEK_BAR_HEIGHT
                scrubberHeight = SEEK_BAR_HEIGHT
                updateTrack()
            }
        }
    }

    /**
     * Marks the bar as touched, switches it to the touched colours and taller height, and records
     * the starting progress for onStopTrackingTouch.
     */
    private fun applySeekBarTouchedStyle(binding: ItemForYouEpisodeBinding) {
        isSeekBarTouching = true
        getVisibleSeekBar(binding)?.let { seekBar ->
            val context = seekBar.context
            seekBar.apply {
                setTrackColor(ContextCompat.getColor(context, R.color.color_common_seek_bar_track_touched))
                setScrubberColor(ContextCompat.getColor(context, R.color.color_common_seek_bar_scrubber_touched))
                trackHeight = SEEK_BAR_TOUCHED_HEIGHT
                scrubberHeight = SEEK_BAR_TOUCHED_HEIGHT
                updateTrack()
                lastProgress = progress
            }
        }
    }

    /**
     * Callbacks the adapter raises for row gestures; direction is "below" or "right" as passed by
     * the adapter.
     */
    interface EpisodeActionListener {
        fun onEpisodeSwitch(position: Int, episode: ForYouEpisode, direction: String)
        fun onSwipeStart()
        fun onSwipeEnd()
        fun onVideoPlay()
        fun onVideoPause()
        fun onProgressUpdate(progress: Int)
        fun onSeekTo(progress: Int)
        fun onCommentClick(position: Int, episode: ForYouEpisode)
        fun onCollectClick(position: Int, episode: ForYouEpisode)
        fun onCancelCollect(position: Int, episode: ForYouEpisode)
    }
}
