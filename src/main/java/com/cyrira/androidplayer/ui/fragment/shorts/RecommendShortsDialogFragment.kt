/*
 * Shows a list of recommended shorts in a two-column grid and plays short previews of the tiles
 * one after another. When the view is created, a sticky pause event goes out for the feed below
 * and the items are bound. Then playVideo(0) starts a chain: each player callback moves on to
 * position + 1 after an error, after completion, or once progress reaches 3000. playVideo shows
 * the cover of the previous tile again, and it stops the chain past the last item. Tapping a tile
 * or the bottom button opens the episode list and dismisses the dialog, and onRelease releases the
 * player and resumes the feed.
 */
package com.cyrira.androidplayer.ui.fragment.shorts

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ss.ttvideoengine.strategy.source.StrategySource
import com.cyrira.androidplayer.adapter.base.BaseAdapter
import com.cyrira.androidplayer.adapter.shorts.RecommendShortAdapter
import com.cyrira.androidplayer.bean.event.PauseVideoPlayEvent
import com.cyrira.androidplayer.bean.event.ResumeVideoPlayEvent
import com.cyrira.androidplayer.bean.shorts.PlayEpisodeParam
import com.cyrira.androidplayer.bean.shorts.RecommendShorts
import com.cyrira.androidplayer.databinding.DialogFragmentRecommendShortsBinding
import com.cyrira.androidplayer.databinding.ItemRecommendShortsBinding
import com.cyrira.androidplayer.manager.event.EventManager
import com.cyrira.androidplayer.manager.video.VideoPlayersManager
import com.cyrira.androidplayer.ui.activity.shorts.PlayEpisodeListActivity
import com.cyrira.androidplayer.ui.fragment.base.ListDialogFragment
import com.cyrira.androidplayer.utils.CoroutineUtil
import com.cyrira.androidplayer.utils.DeviceUtil
import com.cyrira.androidplayer.utils.ResourceHandler
import com.cyrira.androidplayer.viewmodel.video.VideoViewModel

import java.util.UUID

import com.cyrira.androidplayer.viewmodel.video.VideoEvent
import ext.PlayUrlHelper
import extensions.DensityUtils
import extensions.ensureInflated
import helpers.DisplayMetricsHelper
import player.PlayerCallback
import util.ElapsedTimer

import live.shorttv.apps.R

import listeners.OnSingleClickListener
import org.greenrobot.eventbus.EventBus

class RecommendShortsDialogFragment : ListDialogFragment<RecommendShorts, DialogFragmentRecommendShortsBinding>() {
    companion object {
        private const val TAG = "RecommendShortsDialogFragment"
    }

    /**
     * Read only in onViewCreated, so setItems must be called before the view is created; null or
     * empty makes the dialog dismiss itself at once.
     */
    private var items: List<RecommendShorts>? = null
    private var from: String? = null
    private var adapter: RecommendShortAdapter? = null
    /**
     * Random per instance; the same tag goes to VideoEvent.Init, VideoPlayersManager.play and
     * VideoPlayersManager.release, so they all refer to this dialog's player.
     */
    private val playerTag = "episode_${UUID.randomUUID()}"
    /**
     * Lazy, so Init is sent on the first pause, resume or stop event, not at creation; playback
     * itself starts through VideoPlayersManager directly.
     */
    private val videoViewModel by lazy {
        ViewModelProvider(this)[VideoViewModel::class.java].apply {
            sendEvent(VideoEvent.Init(playerTag))
        }
    }
    /**
     * The first onResume comes right after creation, when playback is started by the posted
     * playVideo(0) rather than by a Resume event.
     */
    private var shouldSkipFirstResume = true
    /**
     * Set once the chain has run past the last item; after that onPause and onResume send nothing.
     */
    private var stoppedAllVideo = false

    override fun getTagName(): String = TAG

    override fun getLayoutRes(): Int = R.layout.dialog_fragment_recommend_shorts

    override fun getContentHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getBottomPadding(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun setupList() {
        val adapter = RecommendShortAdapter().apply {
            setOnItemClickListener(object : BaseAdapter.OnItemClickListener<RecommendShorts> {
                override fun onItemClick(v: View, item: RecommendShorts, position: Int) {
                    openEpisodeDetail(item, "reel")
                }
            })
        }
        this.adapter = adapter
        setListAdapter(adapter)
        val spanCount = 2
        setListLayoutManager(GridLayoutManager(requireContext(), spanCount))
        val itemSpaceH = DensityUtils.dpToInt(15f)
        val itemSpaceV = DensityUtils.dpToInt(18f)
        val itemSpaceTopV = DensityUtils.dpToInt(25f)
        addListItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Even positions are the left column and odd ones the right: the outer side gets
                // the edge space and the inner side 15dp. The first row gets an 18dp top, other
                // rows 25dp, and the bottom is always 0. For example, position 3 gives left 15dp,
                // top 25dp, right edge space.
                val position = parent.getChildLayoutPosition(view)
                if (position == 0 || position == 1) {
                    // 第一个元素或者第二个元素
                    outRect.set(
                        if (position % 2 == 0) {
                            // 第一个Item
                            DisplayMetricsHelper.getEdgeSpace()
                        } else {
                            itemSpaceH
                        },
                        itemSpaceV,
                        if (position % 2 == 0) {
                            itemSpaceH
                        } else {
                            // 第二个Item
                            DisplayMetricsHelper.getEdgeSpace()
                        },
                        0
                    )
                } else {
                    outRect.set(
                        if (position % 2 == 0) {
                            DisplayMetricsHelper.getEdgeSpace()
                        } else {
                            itemSpaceH
                        },
                        itemSpaceTopV,
                        if (position % 2 == 0) {
                            itemSpaceH
                        } else {
                            DisplayMetricsHelper.getEdgeSpace()
                        },
                        0
                    )
                }
            }
        })
        // Called last, after the adapter, layout manager and decoration are attached.
        super.setupList()
    }

    override fun onRelease() {
        super.onRelease()
        VideoPlayersManager.release(playerTag)
        // The sticky pause is removed before the resume is posted, so a subscriber that registers
        // later is not handed the stale pause.
        EventBus.getDefault().removeStickyEvent(PauseVideoPlayEvent::class.java)
        EventBus.getDefault().post(ResumeVideoPlayEvent())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The feed under the dialog pauses while the dialog plays its previews.
        EventBus.getDefault().postSticky(PauseVideoPlayEvent())
        if (items.isNullOrEmpty()) {
            dismiss()
            return
        }
        bindCloseButton()
        setListData(true, items)
        bindBottomButton()
        // Posted so that it runs after the list has laid out, when
        // findViewHolderForLayoutPosition(0) can return the first tile's holder.
        getListView()?.post {
            playVideo(0)
        }
        val bundle = Bundle()
        bundle.putString("scene", from)
        bundle.putString("style", "old")
        EventManager.logEvent("new_user_drama_show", bundle)
    }

    override fun onPause() {
        super.onPause()
        // Acts only once setupList has created the adapter; pauseVideo always returns true, so the
        // log line always runs.
        adapter?.let {
            if (stoppedAllVideo) {
                return
            }
            if (pauseVideo()) {
                logD("auto pause video")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (shouldSkipFirstResume) {
            shouldSkipFirstResume = false
            return
        }
        // Same guards as onPause: nothing is sent before the adapter exists or after the chain has
        // finished.
        adapter?.let {
            if (stoppedAllVideo) {
                return
            }
            if (resumeVideo()) {
                logD("auto resume video")
            }
        }
    }

    private fun bindCloseButton() {
        getBinding().closeIv.run {
            // Pushes the close icon below the top inset.
            val lp = layoutParams as ConstraintLayout.LayoutParams
            lp.topMargin = DisplayMetricsHelper.getTopInset()
            this.layoutParams = lp
            setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    val bundle = Bundle().apply {
                        putString("from", from)
                        putString("action", "close")
                        putString("style", "old")
                    }
                    EventManager.logEvent("new_user_drama_click", bundle)
                    dismiss()
                }
            })
        }
    }

    private fun bindBottomButton() {
        getBinding().chooseButtonViewStub.run {
            ensureInflated()
            this.root?.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    // Always opens the first item in the adapter's data, whichever tile is
                    // playing; an empty list does nothing.
                    adapter?.getData()?.let {
                        if (it.isNotEmpty()) {
                            openEpisodeDetail(it[0], "bottom_button")
                        }
                    }
                }
            })
        }
    }

    /**
     * Recursive step of the preview chain. Any position above 0 first puts the previous tile back
     * to its cover and hides its video. A missing URL or an unlaid-out holder recurses to the next
     * position. Example with 3 items where item 1 has no URL: playVideo(1) resets tile 0 and calls
     * playVideo(2). That call plays tile 2, and later playVideo(3) hits the bound and stops.
     */
    private fun playVideo(position: Int) {
        if (isDetached) {
            return
        }
        if (position > 0) {
            showItemOnUi(position - 1)
            hideItemVideoOnUi(position - 1)
        }
        // The elvis binds tighter than >=, so with no adapter the limit is 0 and every position
        // stops the chain.
        if (position >= getListAdapter()?.itemCount ?: 0) {
            logE("play video failed -> position($position) exceed")
            stoppedAllVideo = true
            getVideoViewModel().sendEvent(VideoEvent.Stop)
            return
        }
        val timer = ElapsedTimer().start()
        logD("playVideo -> position($position)")
        // A null adapter or item ends the chain quietly, without setting stoppedAllVideo.
        val item = adapter?.getItem(position) ?: return
        val videoUrl = item.parseVideoUrl()
        if (videoUrl.isNullOrEmpty()) {
            logE("playVideo failed -> video url is null")
            playVideo(position + 1)
        } else {
            val holder = findItemBinding(position)
            val videoView = holder?.videoRenderView
            if (videoView != null) {
                // The source is keyed by the dramaId string together with the URL.
                val playSource = VideoPlayersManager.createStrategySource(item.dramaId.toString(), videoUrl)
                startVideo(position, item, playSource, videoView)
            } else {
                // An item not laid out is skipped too, so the chain goes on.
                playVideo(position + 1)
            }
        }
        logD("play video cost ${timer.elapsedMillis()}ms")
    }

    private fun startVideo(
        position: Int,
        item: RecommendShorts,
        playSource: StrategySource,
        videoView: View
    ) {
        // Each call gets its own callback, which captures this position and item, so the chain
        // advances from the tile that actually played.
        VideoPlayersManager.play(
            "Recommend",
            playerTag,
            playSource,
            false,
            0f,
            videoView,
            0,
            callback = createVideoPlayListener(position, item, playSource)
        )
    }

    private fun createVideoPlayListener(
        position: Int,
        item: RecommendShorts,
        playSource: StrategySource
    ): PlayerCallback {
        // Three events advance the chain: onError, onCompleted and the progress threshold. Each of
        // them calls playVideo(position + 1).
        return object : PlayerCallback {
            /**
             * Makes sure the progress threshold advances the chain only once per callback,
             * although onProgress keeps firing.
             */
            var startPlaying = false

            override fun onStartPlaying() {
                logD("startPlaying -> mPaused($mPaused) episodeId(${item.dramaId}) episodeNum(${item.episodeNum})")
                // If the dialog is already paused when playback begins, the player is paused right
                // away.
                if (mPaused) {
                    pauseVideo()
                }
            }

            override fun onError(errMsg: String?) {
                logE("onError -> episodeId(${item.dramaId}) episodeNum(${item.episodeNum}) errMsg($errMsg)")
                val videoUrl = PlayUrlHelper.getUrl(playSource)
                // Messages containing "onCompletion error called" are not logged as failures; null
                // or empty messages are logged.
                if (
                    errMsg.isNullOrEmpty()
                    || !errMsg.contains("onCompletion error called")
                ) {
                    CoroutineUtil.launch("logPlayFailed") {
                        val bundle = Bundle()
                        bundle.putString("scene", "recommend")
                        bundle.putString("err_msg", errMsg)
                        bundle.putString("video_url", videoUrl)
                        bundle.putString("clarity_level", "720p")
                        bundle.putString("userNetworkType", DeviceUtil.getNetworkType())
                        EventManager.logEvent("reel_play_fail", bundle)
                    }
                }
                // Start play next if has any other cases
                playVideo(position + 1)
                // Null URL or message is passed as an empty string.
                ResourceHandler.handlePlayError(videoUrl ?: "", errMsg ?: "") {}
            }

            override fun onCompleted() {
                logD("onCompleted -> episodeId(${item.dramaId}) episodeNum(${item.episodeNum})")
                playVideo(position + 1)
            }

            override fun onRenderStart(costTime: Long) {
                logD("onRenderStart -> episodeId(${item.dramaId}) episodeNum(${item.episodeNum}) costTime(${costTime}ms)")
                // The cover stays up until the first frame renders, so a slow start shows the
                // cover and not a blank view.
                hideItemCoverOnUi(position)
            }

            override fun onProgress(playbackTime: Int) {
                // Compared against 3000, the same value logged as maxPlayTime; the next tile
                // starts while this one may still be playing until playVideo resets it.
                if (playbackTime >= 3000L) {
                    if (!startPlaying) {
                        startPlaying = true
                        logD("onPlaybackTimeUpdate -> episodeId(${item.dramaId}) episodeNum(${item.episodeNum}) playbackTime($playbackTime) maxPlayTime(${3000L})")
                        playVideo(position + 1)
                    }
                }
            }
        }
    }

    private fun hideItemCoverOnUi(position: Int) {
        // Runs through the host activity's UI thread; with no activity attached, nothing happens.
        activity?.runOnUiThread {
            hideItemCoverAt(this, position)
        }
    }

    private fun hideItemCoverAt(
        fragment: RecommendShortsDialogFragment,
        position: Int
    ) {
        // The binding is null when the position is not laid out, and it is passed to the adapter
        // as it is.
        fragment.adapter?.hideCover(fragment.findItemBinding(position))
    }

    private fun showItemOnUi(position: Int) {
        activity?.runOnUiThread {
            showItemAt(this, position)
        }
    }

    private fun showItemAt(fragment: RecommendShortsDialogFragment, index: Int) {
        // Puts a tile back to its cover when the chain moves past it.
        fragment.adapter?.showCover(fragment.findItemBinding(index))
    }

    private fun hideItemVideoOnUi(position: Int) {
        activity?.runOnUiThread {
            hideItemVideoAt(this, position)
        }
    }

    private fun hideItemVideoAt(fragment: RecommendShortsDialogFragment, index: Int) {
        // Hides the video surface of the tile the chain is leaving.
        fragment.adapter?.hideTextureView(fragment.findItemBinding(index))
    }

    private fun findItemBinding(position: Int): ItemRecommendShortsBinding? {
        // -1 is RecyclerView's no-position value; there is no holder for it.
        if (position == -1) {
            return null
        }
        val holder = findShortsViewHolder(position) ?: return null
        return holder.getBinding()
    }

    private fun findShortsViewHolder(position: Int): RecommendShortAdapter.ShortsViewHolder? {
        // Only holders that are laid out are returned; off-screen positions or other holder types
        // give null.
        return getBinding().recyclerView.findViewHolderForLayoutPosition(position) as? RecommendShortAdapter.ShortsViewHolder
    }

    private fun pauseVideo(): Boolean {
        // Always returns true, so the log line in onPause always runs.
        getVideoViewModel().sendEvent(VideoEvent.Pause)
        return true
    }

    private fun resumeVideo(): Boolean {
        getVideoViewModel().sendEvent(VideoEvent.Resume)
        return true
    }

    @JvmName("videoViewModelOrInit")
    private fun getVideoViewModel() = videoViewModel

    private fun openEpisodeDetail(
        item: RecommendShorts,
        action: String
    ) {
        // 埋点
        val bundle = EventManager.buildShortsParams(item)
        bundle.putString("from", from)
        bundle.putString("action", action)
        bundle.putString("style", "old")
        EventManager.logEvent("new_user_drama_click", bundle)
        // 进入短剧剧集列表页
        PlayEpisodeListActivity.start(requireContext(), PlayEpisodeParam().apply {
            type = 4
            shortsId = item.shortPlayId
            shortPlayCode = item.shortPlayCode
            episodeId = item.dramaId
            shortsName = item.shortPlayName
            cover = item.coverUrl
            from = "new_user_drama"
        })
        dismiss()
    }

    fun getFrom(): String? {
        // The value is reported as "scene" when the dialog is shown and as "from" in its click
        // events.
        return from
    }

    fun setFrom(from: String?) {
        this.from = from
    }

    fun setItems(items: List<RecommendShorts>?) {
        // Must be called before the view is created; later calls do not refresh the list.
        this.items = items
    }
}
