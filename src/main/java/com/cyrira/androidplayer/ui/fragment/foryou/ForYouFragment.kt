/*
 * Runs a swipeable feed of short episodes: a ViewPager2 shows one card per episode, and each newly
 * selected page reports the episode being left (if any), clears per-episode counters and starts
 * the shared player (tag "short_video_list") on that card's render view. Episodes come from
 * ShortsViewModel in pages of 10 and are appended to ForYouEpisodeAdapter, and another page is
 * requested whenever fewer than 5 items remain after the current position. Most player callbacks
 * capture the episode they were started for and drop events once its id no longer matches
 * currentEpisode. Whether playback may resume is decided by flags shared across lifecycle methods,
 * bus events, dialogs and card taps: userPaused, pauseForDialog, ignoreResume and needRefresh.
 * Play progress is saved per episode, in RecommendPoolRepo or EpisodeProgressRepo depending on the
 * episode's origin, and is used as the start position the next time it plays.
 */
package com.cyrira.androidplayer.ui.fragment.foryou

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ss.ttvideoengine.strategy.source.StrategySource
import com.cyrira.androidplayer.adapter.foryou.ForYouEpisodeAdapter
import com.cyrira.androidplayer.bean.ad.AdScene
import com.cyrira.androidplayer.bean.api.ApiErrorState
import com.cyrira.androidplayer.bean.event.PauseVideoPlayEvent
import com.cyrira.androidplayer.bean.event.RefreshAccountEvent
import com.cyrira.androidplayer.bean.event.RefreshShortsCollectEvent
import com.cyrira.androidplayer.bean.event.ResumeVideoPlayEvent
import com.cyrira.androidplayer.bean.foryou.ForYouEpisode
import com.cyrira.androidplayer.bean.shorts.BaseEpisode
import com.cyrira.androidplayer.bean.shorts.PlayEpisodeParam
import com.cyrira.androidplayer.bean.shorts.PlaySpeed
import com.cyrira.androidplayer.databinding.FragmentForYouBinding
import com.cyrira.androidplayer.databinding.ItemForYouEpisodeBinding
import com.cyrira.androidplayer.manager.act.ActEntranceManager
import com.cyrira.androidplayer.manager.ad.AdManager
import com.cyrira.androidplayer.manager.event.EventManager
import com.cyrira.androidplayer.manager.feedback.RatingConditionMgr
import com.cyrira.androidplayer.manager.push.PushManager
import com.cyrira.androidplayer.manager.update.UpdateManager
import com.cyrira.androidplayer.manager.video.VideoPlayersManager
import com.cyrira.androidplayer.ui.activity.MainActivity
import com.cyrira.androidplayer.ui.activity.rewards.RewardsActivity
import com.cyrira.androidplayer.ui.activity.shorts.PlayEpisodeListActivity
import com.cyrira.androidplayer.ui.fragment.base.PageStateFragment
import com.cyrira.androidplayer.ui.view.base.BaseTextView
import com.cyrira.androidplayer.ui.view.base.SwipingTextureView
import com.cyrira.androidplayer.ui.view.reward.RewardBoxView
import com.cyrira.androidplayer.utils.CoroutineUtil
import com.cyrira.androidplayer.utils.DeviceUtil
import com.cyrira.androidplayer.utils.ResourceHandler
import com.cyrira.androidplayer.utils.VibratorUtil
import com.cyrira.androidplayer.utils.shorts.EpisodeUtil
import com.cyrira.androidplayer.utils.shorts.ForYouUtil
import com.cyrira.androidplayer.viewmodel.mylist.CollectionViewModel
import com.cyrira.androidplayer.viewmodel.shorts.EpisodeViewModel
import com.cyrira.androidplayer.viewmodel.shorts.ShortsViewModel
import config.RemoteConfig
import ext.inflateSafely
import ext.resourceKey
import ext.setHighlightText
import guide.DialogGuide
import helper.ShareHelper
import helper.TitleBarHelper
import live.shorttv.apps.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pager.setDragSensitivity
import player.PlayerCallback
import player.PlayerTime
import prefs.PlayPreferences
import progress.EpisodeProgressRepo
import progress.RecommendPoolRepo
import subtitle.SubtitleLoader
import subtitle.SubtitleRenderer
import tracker.PlayTracker
import util.ElapsedTimer
import kotlin.math.roundToInt

/**
 * Holds no player object itself: pause, resume, seek, stop and speed changes go through
 * EpisodeViewModel, and play and release go through VideoPlayersManager, all under the tag
 * "short_video_list".
 */
class ForYouFragment : PageStateFragment<FragmentForYouBinding>() {

    companion object {
        /**
         * When a new furthest position is reached, the adapter releases the cover requests of the
         * pages more than this many behind it.
         */
        private const val CACHE_PRELOAD_NUM = 2
    }

    // about video play status
    private var pendingEpisodeSwitch = false
    /**
     * Whole seconds reached in the current episode, written by updateRenderProgress on each
     * progress tick; reportReelCut sends it with a floor of 1, and it is cleared per episode and
     * after completion.
     */
    private var watchSeconds = 0
    /**
     * True only while the favorite guide dialog shown after a successful collect is open; it stops
     * checkVideoExpired from auto-resuming and makes onStartPlaying pause again, until the
     * dialog's callback clears it.
     */
    private var pauseForDialog = false
    /**
     * Captures in notifyForYouEpisodeAdded whether the fragment was paused at that moment, so the
     * next onResume skips its auto resume; onResume clears it right after checkVideoExpired has
     * read it.
     */
    private var ignoreResume = false
    /**
     * Set when the account changes; isVideoExpired then reports true, so the next onResume
     * rebuilds the list through resetData and loadData, and resetData clears it again.
     */
    private var needRefresh = false
    /**
     * Last state reported by ViewPager2; long-press speed is refused while dragging, and subtitles
     * are attached at the first frame only when the pager is idle.
     */
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE
    /**
     * Page selected before currentPosition, -1 right after the first selection; the idle handler
     * compares both to find which neighbour was left.
     */
    private var lastPosition = -1
    /**
     * Selected page index, -1 before any selection and after resetData; currentBinding and the
     * preload start index are derived from it.
     */
    private var currentPosition = -1
    /**
     * Raised by onPageSelected and consumed when scrolling settles, so cleanup of the left page
     * runs at most once per selection.
     */
    private var isPageSelecting = false
    /**
     * Renderer most recently created by the subtitle loader factory in initSubtitleUi.
     */
    private var subtitleRequest: SubtitleRenderer? = null
    /**
     * Inflated from its view stub on the first onResume of a view and set back to null in
     * releaseViews.
     */
    private var rewardBoxView: RewardBoxView? = null

    // about play speed
    private var playSpeed: PlaySpeed = PlaySpeed.PLAY_SPEED_1
    /**
     * True while the swipe gesture's boosted speed is applied; stopLongClickPlaySpeed restores the
     * configured speed only when it is set, and startLongClickPlaySpeed refuses to boost twice.
     */
    private var longClickSpeedStarted = false

    // about report
    private var playTimeReal = 0
    /**
     * Content time played in ms: each 500 ms progress tick adds 500 times the speed value, so a
     * value of 2.0 adds 1000 while playTimeReal adds 500. Both are sent as play_time_* events and
     * cleared per episode.
     */
    private var playTimeSchedule = 0
    /**
     * Wall-clock ms at which buffering of the current episode began, or -1 when no buffering span
     * is open; onBufferEnd reports the elapsed cost once and sets it back to -1.
     */
    @Volatile
    private var bufferStartTime = -1L
    /**
     * Furthest page reached since the last resetData. Only a selection beyond it saves the watch
     * position, releases cover requests and may load more, so scrolling back repeats none of that.
     */
    private var lastReportedPosition = -1
    /**
     * Last player position in ms from onProgress; reportWatchHistory reads it and sets it to -1
     * whether or not it reported.
     */
    private var watchDurationMs = -1
    /**
     * Target page of the scroll scheduled by notifyForYouEpisodeAdded, -1 when none.
     * resetPlayState clears it, so a page change within the 500 ms delay cancels the scroll.
     */
    private var insertedPosition = -1
    /**
     * Lets the next-episode detail query go out once per episode, when progress first reaches 80%;
     * cleared by resetPlayState and resetData.
     */
    private var hasReported = false

    // Adapter
    private var adapter: ForYouEpisodeAdapter? = null

    /**
     * Source label sent with reel_play; starts as "shorts", is replaced by each
     * notifyForYouEpisodeAdded call and is not reset afterwards.
     */
    private var from: String = "shorts"

    /**
     * Episode being played; callbacks compare its id with the episode they were created for.
     * resetPlayState sets it to null before playVideoAt assigns the new item, so it stays null
     * when the position has no item.
     */
    private var currentEpisode: ForYouEpisode? = null
    /**
     * Set when the user pauses from the card; bus resume events and checkVideoExpired leave
     * playback paused while it is true, and a play tap, a seek or onStartPlaying clears it.
     */
    private var userPaused = false
    /**
     * True from the first rendered frame of the current episode; onBufferStart uses it to tell
     * buffering during playback from initial loading.
     */
    private var isRendering = false

    /**
     * Scoped to this fragment's own ViewModelStore, so the view models below are shared by every
     * view this fragment creates.
     */
    private val viewModelProvider: ViewModelProvider by lazy { ViewModelProvider(this) }

    // ViewModel
    private val forYouViewModel: ShortsViewModel by lazy {
        // Lazy: both observers are registered on first access, which happens through
        // loadMoreEpisodes or resetData; errors go to handleApiError and episode pages to
        // handleEpisodeList.
        viewModelProvider.get(ShortsViewModel::class.java).apply {
            // about episode request
            errorStateLiveData().observe(this@ForYouFragment) {
                handleApiError(it)
            }
            // about episode list data
            episodesLiveData().observe(this@ForYouFragment) {
                handleEpisodeList(it)
            }
        }
    }

    // EpisodeViewModel
    private val episodeViewModel: EpisodeViewModel by lazy {
        // Delivers the detail requested at 80% progress; locked episodes are skipped and any other
        // is handed to the video preloader.
        viewModelProvider.get(EpisodeViewModel::class.java).apply {
            episodeDetailLiveData.observe(this@ForYouFragment) {
                if (it.isLocked()) return@observe
                preloadNextEpisodeVideo(it)
            }
        }
    }

    private val collectionViewModel: CollectionViewModel by lazy {
        // After a collect succeeds the guide dialog may appear; if it does, playback is paused and
        // pauseForDialog keeps it paused until the dialog's callback clears the flag and resumes.
        // The flag is set after showIfNeeded returns, and only when it reports the dialog as
        // showing.
        viewModelProvider.get(CollectionViewModel::class.java).apply {
            collectSuccessLiveData().observe(this@ForYouFragment) {
                // keep the video paused while the popup is showing
                val showing = DialogGuide.showIfNeeded(
                    requireContext(),
                    this@ForYouFragment.childFragmentManager,
                    "favorite_click"
                ) {
                    pauseForDialog = false
                    resumeVideo()
                }
                if (showing) {
                    pauseForDialog = true
                    pauseVideo()
                }
            }
        }
    }

    // PageChangeCallback
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        // Selecting the same page again, or any page while the adapter is missing or empty, does
        // nothing; otherwise the old index moves to lastPosition and the new page starts playing
        // right away, before scrolling settles.
        override fun onPageSelected(position: Int) {
            val adapterEmpty = adapter?.isEmpty() ?: true
            logD("onPageSelected -> adapterEmpty($adapterEmpty) nextPosition($position) currentPosition($currentPosition) lastPosition($lastPosition)")
            if (currentPosition == position || adapterEmpty) return
            isPageSelecting = true
            lastPosition = currentPosition
            currentPosition = position
            playVideoAt(position)
        }

        // Cleanup of the left page waits for SCROLL_STATE_IDLE; starting a drag only resets the
        // swipe state of the current card.
        override fun onPageScrollStateChanged(state: Int) {
            scrollState = state
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                logD("SCROLL_STATE_IDLE -> mCurrentPositionUpdated($isPageSelecting)")
                if (isPageSelecting) {
                    isPageSelecting = false
                    // the page that has just been left
                    val binding = when (currentPosition) {
                        // Moving forward one page means the left page is the previous one, e.g.
                        // last 3 and current 4 gives the holder at 3. Jumps of more than one page
                        // give null and skip the cleanup.
                        lastPosition + 1 -> {
                            previousBinding()
                        }
                        lastPosition - 1 -> {
                            nextBinding()
                        }
                        else -> null
                    }
                    // The left card gets its cover back and loses its seek bar, overlay and extra
                    // subtitle views, so a card scrolled back to starts from its cover again.
                    if (binding != null) {
                        CoroutineUtil.execute("resetLeftPage") {
                            // hide extra views for the left position
                            adapter?.let {
                                it.hideSeekBar(binding)
                                it.hidePlayOverlay(binding)
                                it.showVideoCover(binding)
                            }
                            // remove extra subtitles for the left position
                            removeExtraSubtitles(binding.videoContainer)
                        }
                    }
                    // Set by onStartPlaying; onRenderStart attaches subtitles only in the idle
                    // state, so this covers an episode that started playing while the pager was
                    // still scrolling.
                    if (pendingEpisodeSwitch) {
                        currentEpisode?.let { initSubtitleUi(it) }
                    }
                }
                // reset long click play speed when video scroll stopped
                stopLongClickPlaySpeed()
            } else if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                CoroutineUtil.execute("onScrollDragging") { onScrollDragging() }
            }
        }

        private fun onScrollDragging() {
            currentBinding()?.videoRenderView?.resetSwipe()
        }
    }

    /**
     * Null when nothing is selected or the holder for the page is not laid out; most view updates
     * below go through it and do nothing on null.
     */
    private fun currentBinding(): ItemForYouEpisodeBinding? {
        if (currentPosition == -1) return null
        return findHolder(currentPosition)?.getBinding()
    }

    /**
     * Used when the user moved back one page, to reach the page that was left.
     */
    private fun nextBinding(): ItemForYouEpisodeBinding? {
        return findHolder(currentPosition + 1)?.getBinding()
    }

    /**
     * Page 0 has no previous page, so null is returned there.
     */
    private fun previousBinding(): ItemForYouEpisodeBinding? {
        return if (currentPosition > 0) {
            findHolder(currentPosition - 1)?.getBinding()
        } else null
    }

    override fun getLayoutId(): Int = R.layout.fragment_for_you

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * The ShortsViewModel observers attach on the first loadEpisodes call made by loadData, so
     * they exist before any page of episodes arrives.
     */
    override fun initViews() {
        super.initViews()
        // The pool is marked active for the view's lifetime, and releaseViews sets it back.
        RecommendPoolRepo.setShortsVisible(true)
        // update play speed config from settings
        updatePlaySpeedFromSettings()
        // setup player adapter for viewpager2
        setupAdapter()
        loadData()
        // preload reward ads
        AdManager.preload(AdScene.REWARD)
    }

    /**
     * Releases in order: adapter resources, pager adapter and callback, then the shared player and
     * the reward box; the pool visibility set in initViews is switched off last.
     */
    override fun releaseViews() {
        super.releaseViews()
        // 1.release adapter resources
        adapter?.release()
        // 2.release episode views
        binding.viewPager.run {
            // set viewpager adapter to null
            adapter = null
            // release listener
            unregisterOnPageChangeCallback(pageChangeCallback)
        }
        // 3.release video player
        VideoPlayersManager.release("short_video_list")
        rewardBoxView?.release()
        // The box goes with this view; the next view inflates its own.
        rewardBoxView = null
        RecommendPoolRepo.setShortsVisible(false)
    }

    /**
     * checkVideoExpired runs before ignoreResume is cleared, so a flag set by
     * notifyForYouEpisodeAdded suppresses exactly this one auto resume.
     */
    override fun onResume() {
        super.onResume()
        adapter?.resetSeekBarTouching()
        // check video expired
        checkVideoExpired()
        ignoreResume = false
        // show rating dialog
        RatingConditionMgr.shareCondition().tryShow(requireActivity())
        ActEntranceManager.refresh()
        // show reward box
        initRewardBox()
    }

    /**
     * pauseVideo returns false, and pauses nothing, when there is no current episode or it has no
     * video URL.
     */
    override fun onPause() {
        super.onPause()
        if (pauseVideo()) {
            logD("auto pause video")
        }
    }

    override fun isImmersive(): Boolean {
        return true
    }

    override fun getLogTag(): String {
        return "ForYouFragment"
    }

    /**
     * Tab touch stays disabled until hideVideoLoading enables it after buffering ends; the first
     * page number comes from the position saved in ForYouUtil.
     */
    override fun loadData() {
        // 1.disable tab's touch event
        disableTabTouchView()
        // 2.load the current page of episodes
        loadMoreEpisodes(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receivePauseVideoPlayEvent(event: PauseVideoPlayEvent) {
        if (!isInitialized()) return
        logD("receivePauseVideoPlayEvent")
        if (!isPaused()) {
            pauseVideo()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveRefreshAccountEvent(event: RefreshAccountEvent) {
        // The cached episodes are cleared even before the view is initialized; the list on screen
        // is rebuilt on the next onResume through needRefresh.
        ForYouUtil.cachedEpisodes = null
        if (!isInitialized()) return
        logD("receiveRefreshAccountEvent")
        needRefresh = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveRefreshShortsCollectEvent(event: RefreshShortsCollectEvent) {
        if (!isInitialized()) return
        logD("receive RefreshShortsCollectEvent -> $event")
        // The event applies to every loaded episode of the same shorts, not only to the card that
        // was tapped.
        if (event.collect) {
            handleCollectSuccess(event.shortsId)
        } else {
            handleCancelCollectSuccess(event.shortsId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveResumeVideoPlayEvent(event: ResumeVideoPlayEvent) {
        if (!isInitialized()) return
        logD("receiveResumeVideoPlayEvent")
        // A pause of the user's own stays until the user plays on.
        if (!isPaused() && !userPaused) {
            resumeVideo()
        }
    }

    /**
     * Inserts the episode after the current one and scrolls to it.
     */
    fun notifyForYouEpisodeAdded(episode: ForYouEpisode, from: String) {
        // Rejected before any state changes, so ignoreResume and from keep their values.
        if (episode.isVideoExpired()) {
            logE("notifyForYouEpisodeAdded failed -> video expired")
            return
        }
        // When the fragment is paused now, the next onResume must not auto resume playback.
        ignoreResume = isPaused()
        this.from = from
        try {
            val list = adapter?.getData() ?: return
            // At the last page, or with no selection on an empty list (-1 equals 0 - 1), the
            // episode is appended; otherwise it goes right after the current page. Either way its
            // index is currentPosition + 1.
            if (currentPosition == list.size - 1) {
                adapter?.append(episode)
            } else {
                adapter?.insert(currentPosition + 1, episode)
            }
            insertedPosition = currentPosition + 1
            logD("add episode to position($insertedPosition)")
            // The delay lets the inserted page be laid out before the smooth scroll;
            // onPageSelected then plays it.
            CoroutineUtil.runDelayed(500L) {
                if (insertedPosition != -1) {
                    binding.viewPager.setCurrentItem(insertedPosition, true)
                    insertedPosition = -1
                }
            }
        } catch (e: Exception) {
            logE("notifyForYouEpisodeAdded exception -> ${e.message}")
        }
        // Reached after an insertion or a caught exception, but not when the adapter is missing,
        // since that returns from the method early.
        PushManager.setPendingPush(null)
    }

    //region initView Functions
    /**
     * Setup the viewpager adapter and callbacks to play episodes.
     */
    private fun setupAdapter() {
        // 1.create adapter
        val adapter = ForYouEpisodeAdapter()
        // 2.set listener for episode card view
        adapter.listener = object : ForYouEpisodeAdapter.EpisodeActionListener {
            // Ending the swipe gesture drops the boosted speed started in onSwipeStart.
            override fun onSwipeEnd() {
                stopLongClickPlaySpeed()
            }

            // This tap shares the episode: it logs a share event, opens sharing with
            // episode.shareUrl and counts toward the share rating condition.
            override fun onCommentClick(
                position: Int,
                episode: ForYouEpisode
            ) {
                // 1.report share event
                val param = EventManager.buildEpisodeParams(episode).apply {
                    putString("scene", "shorts")
                }
                EventManager.logEvent("share", param)
                // 2.share episode
                ShareHelper.share(requireContext(), episode.shareUrl)
                // 3.try check rating condition
                RatingConditionMgr.shareCondition().increase()
            }

            // Only logs and requests the collect; loaded cards are marked by handleCollectSuccess
            // when a RefreshShortsCollectEvent arrives.
            override fun onCollectClick(
                position: Int,
                episode: ForYouEpisode
            ) {
                // 1.report action event
                val param = EventManager.buildEpisodeParams(episode).apply {
                    putString("type", "1")
                }
                EventManager.logEvent("favorite_click", param)
                // 2.add episode to collection
                collectionViewModel.collect(requireContext(), 1, 1, episode.shortPlayId, episode.id)
            }

            // percent comes from the adapter; because hasReported is cleared per episode, each
            // episode triggers at most one detail query.
            override fun onProgressUpdate(percent: Int) {
                // request the next episode once when 80% has been played
                if (!hasReported && percent >= 80) {
                    hasReported = true
                    currentEpisode?.let {
                        episodeViewModel.queryEpisodeDetailByPrevEpisodeId(null, it.id, false)
                    }
                }
            }

            override fun onCancelCollect(
                position: Int,
                episode: ForYouEpisode
            ) {
                // 1.report action event
                val param = EventManager.buildEpisodeParams(episode).apply {
                    putString("type", "0")
                }
                EventManager.logEvent("favorite_click", param)
                // 2.remove episode from collection
                collectionViewModel.cancelCollect(requireContext(), 1, 1, episode.shortPlayId)
            }

            // Opens the episode list screen for the card's shorts with the list shown; current
            // playback is not paused here.
            override fun onEpisodeSwitch(
                position: Int,
                episode: ForYouEpisode,
                from: String
            ) {
                // 1.report event
                EventManager.logEvent("short_menu_click", Bundle().apply {
                    putString("from", from)
                })
                // 2.open episode list
                val param = PlayEpisodeParam().apply {
                    type = 2
                    shortsId = episode.shortPlayId
                    this.episode = episode
                    cover = episode.coverId
                    showEpisodeList = true
                    this.from = "shorts"
                }
                PlayEpisodeListActivity.start(requireContext(), param)
            }

            // A user-paused video resumes in place; otherwise, e.g. after the failure overlay, the
            // page is started again from its saved position.
            override fun onVideoPlay() {
                adapter.logD("user resume video")
                if (userPaused) {
                    userPaused = false
                    resumeVideo()
                } else {
                    playVideoAt(currentPosition)
                }
            }

            override fun onSwipeStart() {
                startLongClickPlaySpeed()
            }

            // Besides pausing, clears the loading animation and time labels so the card shows only
            // its paused state.
            override fun onVideoPause() {
                adapter.logD("user pause video")
                userPaused = true
                pauseVideo()
                stopLoadingAnimationSafely()
                hideTimeLabelsSafely()
            }

            // The seek is sent before the user pause is lifted, so the video resumes at the new
            // second.
            override fun onSeekTo(second: Int) {
                // 1.seeking does not work while paused
                if (isPaused()) {
                    adapter.logE("onVideoSeekTo ${second}s failed -> mPaused is true")
                    return
                }
                // 2.resume the video if the user paused it
                episodeViewModel.seekVideoPlayer("short_video_list", second)
                if (userPaused) {
                    adapter.logD("user resume video")
                    userPaused = false
                    resumeVideo()
                }
            }
        }
        // 3.keep adapter
        this.adapter = adapter
        // 4.set viewpager
        binding.viewPager.apply {
            // One page on each side stays bound (offscreenPageLimit 1), which nextBinding and
            // previousBinding rely on to reach the page that was left.
            setDragSensitivity(2)
            // 4.1.set preload card count
            offscreenPageLimit = 1
            // 4.2.set callback listener
            registerOnPageChangeCallback(pageChangeCallback)
            // 4.3.set viewpager adapter
            this.adapter = adapter
        }
    }

    /**
     * Returns whether the episode list has to be reloaded.
     */
    private fun isVideoExpired(): Boolean {
        // needRefresh forces a reload even with nothing selected; the per-episode check needs a
        // selected page and a non-empty list, and an exception counts as not expired.
        if (needRefresh) return true
        // must ensure currentPosition initialized
        if (currentPosition == -1) return false
        // must ensure adapter is not empty
        if (adapter?.isEmpty() == true) return false
        try {
            return adapter?.getData()?.get(currentPosition)?.isVideoExpired() == true
        } catch (e: Exception) {
            logE("check video expired exception -> ${e.message}")
        }
        return false
    }

    /**
     * A null saved speed falls back to PLAY_SPEED_1.
     */
    private fun updatePlaySpeedFromSettings() {
        val speed = PlayPreferences.value().playSpeed
        playSpeed = speed ?: PlaySpeed.PLAY_SPEED_1
    }
    //endregion
    //region Listener for episode request
    private fun handleApiError(error: ApiErrorState) {
        // only update the state of an empty list
        if (adapter?.isEmpty() != true) return
        // Only reached with an empty list, so cards already shown stay when a later page fails.
        // State 1 shows the network error page, any other state shows the message.
        if (error.state == 1) {
            showNetworkErrorState()
        } else {
            showErrorState(error.msg)
        }
    }

    /**
     * A non-empty page is appended and the content state shown; an empty page shows the empty
     * state only when nothing is loaded yet, with tab touch disabled.
     */
    private fun handleEpisodeList(list: List<ForYouEpisode>?) {
        if (!list.isNullOrEmpty()) {
            showContentState()
            adapter?.addData(list)
        } else if (adapter?.isEmpty() == true) {
            disableTabTouchView()
            showEmptyState()
        }
    }

    private fun handleCancelCollectSuccess(shortsId: Int) {
        // Locks the same list that startPreloadTasks and loadMoreEpisodes lock; each matching card
        // gets a partial rebind with the update_collect_info payload.
        adapter?.getData()?.let { list ->
            synchronized(list) {
                val indexList = ArrayList<Int>()
                list.forEachIndexed { index, episode ->
                    if (shortsId == episode.shortPlayId) {
                        episode.cancelCollected()
                        indexList.add(index)
                    }
                }
                logD("handleCancelCollectSuccess -> indexList($indexList)")
                indexList.forEach {
                    adapter?.notifyItemChanged(it, "update_collect_info")
                }
            }
        }
    }

    private fun handleCollectSuccess(shortsId: Int) {
        // Mirrors handleCancelCollectSuccess, marking every loaded episode of the shorts as
        // collected.
        adapter?.getData()?.let { list ->
            synchronized(list) {
                val indexList = ArrayList<Int>()
                list.forEachIndexed { index, episode ->
                    if (shortsId == episode.shortPlayId) {
                        episode.setCollected()
                        indexList.add(index)
                    }
                }
                logD("handleCollectSuccess -> indexList($indexList)")
                indexList.forEach {
                    adapter?.notifyItemChanged(it, "update_collect_info")
                }
            }
        }
    }
    //endregion
    //region Update subtitles display
    private fun initSubtitleUi(episode: BaseEpisode) = activity?.runOnUiThread {
        // 1.check soft subtitles switch
        if (!RemoteConfig.value().softSubtitlesEnable) {
            // Runs on the UI thread and looks up the current page when the block runs, not when it
            // was posted.
            logE("initSubtitleUi failed -> softSubtitlesEnable is false")
            return@runOnUiThread
        }
        // 2.load subtitles into the current page
        try {
            val container = findHolder(currentPosition)?.getBinding()?.videoContainer ?: run {
                logE("initSubtitleUi failed -> container is null")
                return@runOnUiThread
            }
            // An episode without subtitle data also removes leftover subtitle views from the
            // container.
            if (episode.subtitling.isNullOrEmpty()) {
                logE("initSubtitleUi failed -> not support subtitles")
                removeExtraSubtitles(container)
                return@runOnUiThread
            }
            // The loader receives a factory; each renderer it creates is attached to this
            // episode's container and kept in subtitleRequest. Missing reference sizes are passed
            // as 0.
            SubtitleLoader(
                "short_video_list", {
                    SubtitleRenderer().apply {
                        attach(episode.id, container)
                        subtitleRequest = this
                    }
                }, episode.subtitling!!, episode.coordinate, episode.referVideoWidth ?: 0, episode.referVideoHeight ?: 0
            ).load()
        } catch (e: Exception) {
            logE("initSubtitleUi exception -> ${e.message}")
        }
    }

    /**
     * Child 0 of the container is kept and every later child is treated as a subtitle view, e.g. 3
     * children removes 2 starting at index 1.
     */
    private fun removeExtraSubtitles(group: ViewGroup) {
        if (group.childCount > 1) {
            logD("clearSubtitles -> remove ${group.childCount - 1} invalid child")
            group.removeViews(1, group.childCount - 1)
        }
    }
    //endregion
    //region Play speed support
    private fun startLongClickPlaySpeed() {
        // The boost is refused while the user has paused, while a boost is already active, or
        // during a drag.
        if (userPaused) {
            logE("startLongClickPlaySpeed failed -> mUserPausePlay is true")
            return
        }
        // can not repeat on mStartLongClickPlaySpeed
        if (longClickSpeedStarted) {
            logE("startLongClickPlaySpeed failed -> mStartLongClickPlaySpeed is true")
            return
        }
        // can not operate while dragging
        if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
            logE("startLongClickPlaySpeed failed -> mCurrentScrollState is RecyclerView.SCROLL_STATE_DRAGGING")
            return
        }
        var longClickPlaySpeed: PlaySpeed? = null
        // Below PLAY_SPEED_3 the boost goes to PLAY_SPEED_3, at PLAY_SPEED_3 it goes to
        // PLAY_SPEED_4, and above it nothing changes: the flag stays false and the null speed
        // returns at the check below.
        when {
            playSpeed.value < PlaySpeed.PLAY_SPEED_3.value -> {
                longClickSpeedStarted = true
                longClickPlaySpeed = PlaySpeed.PLAY_SPEED_3
            }
            playSpeed.value == PlaySpeed.PLAY_SPEED_3.value -> {
                longClickSpeedStarted = true
                longClickPlaySpeed = PlaySpeed.PLAY_SPEED_4
            }
        }
        logD("startLongClickPlaySpeed -> mCurrentPlaySpeed($playSpeed) longClickPlaySpeed($longClickPlaySpeed)")
        val speed = longClickPlaySpeed ?: return
        // send point
        val bundle = Bundle().apply {
            putString("level", speed.value.toString())
        }
        EventManager.logEvent("speed_press", bundle)
        // Only the player speed changes; playSpeed keeps the configured value, so progress ticks
        // still count schedule time at that value.
        episodeViewModel.setPlaySpeed("short_video_list", speed.value)
        showSpeedTips(speed)
        // add vibrate feedback
        VibratorUtil.vibrate()
    }

    /**
     * Settings are read again, so a speed saved while boosted is the one restored.
     */
    private fun stopLongClickPlaySpeed() {
        logD("cancelLongClickPlaySpeed -> mStartLongClickPlaySpeed($longClickSpeedStarted)")
        if (!longClickSpeedStarted) return
        // restore the configured play speed
        longClickSpeedStarted = false
        updatePlaySpeedFromSettings()
        episodeViewModel.setPlaySpeed("short_video_list", playSpeed.value)
        hideSpeedTips()
    }

    /**
     * The view stub is inflated on first use and reused afterwards; the speed part of the text is
     * highlighted in the primary color.
     */
    private fun showSpeedTips(playSpeed: PlaySpeed) {
        val root = if (binding.playSpeedTipViewstub.isInflated) {
            binding.playSpeedTipViewstub.root
        } else {
            binding.playSpeedTipViewstub.viewStub?.inflate()
        }
        root?.apply {
            isVisible = true
            findViewById<BaseTextView?>(R.id.speed_tips_tv)?.run {
                val rawText = getString(
                    R.string.play_episode_activity_speed_playing,
                    playSpeed.value.toString()
                )
                val speedText = root.context.getString(
                    R.string.play_episode_activity_speed_playing_unit,
                    playSpeed.value.toString()
                )
                setHighlightText(
                    rawText, arrayOf(speedText),
                    ContextCompat.getColor(root.context, R.color.colorPrimary)
                )
            }
        }
    }

    private fun hideSpeedTips() = activity?.runOnUiThread {
        binding.playSpeedTipViewstub.root?.isVisible = false
    }
    //endregion
    //region Play video support
    /**
     * Start to play video with the given position.
     * 1.report and reset the data of the previous episode
     * 2.record position data and load more episodes
     * 3.play video of the episode
     */
    private fun playVideoAt(position: Int) = activity?.runOnUiThread {
        // Reports for the episode being left read currentEpisode and the counters before
        // resetPlayState clears them, so these calls must keep this order.
        val timer = ElapsedTimer().start()
        logD("playVideo -> position($position)")
        disableTabTouchView()
        // 1.report and reset data
        reportReelCut()
        reportPlayTime()
        reportWatchHistory()
        resetPlayState()
        // Pending detail queries belong to the previous episode and are cancelled.
        episodeViewModel.cancelRequests()
        // With no item at the position, the method ends with currentEpisode null and nothing
        // playing.
        val episode = adapter?.getItem(position) ?: return@runOnUiThread
        currentEpisode = episode
        reportReelPlay(episode)
        // 2.record the furthest position and load more episodes
        if (position > lastReportedPosition) {
            // Only recommend-pool episodes move lastReportedPosition and the saved watch position;
            // other episodes still release requests and may load more.
            if (episode.fromRecommendPool()) {
                lastReportedPosition = position
                // Pages are requested with 10 items, so index 9 ends a page: page 4 index 9 saves
                // (5, -1), while page 4 index 3 saves (4, 3).
                if (episode.index == 9) {
                    // the last one of a page, continue from the next page
                    ForYouUtil.saveWatchPosition(
                        episode.pageNumber + 1,
                        -1
                    )
                } else {
                    ForYouUtil.saveWatchPosition(episode.pageNumber, episode.index)
                }
            }
            adapter?.releaseRequests(position, CACHE_PRELOAD_NUM)
            loadMoreEpisodes(true)
        }
        // 3.play video with the episode data
        val videoUrl = episode.parseVideoUrl()
        // Without a URL the player is stopped and the failure overlay shown, and no preload is
        // started.
        if (videoUrl.isNullOrEmpty()) {
            logE("playVideo failed -> video url is null")
            showToast(R.string.common_play_failed)
            episodeViewModel.stopVideoPlayer("short_video_list")
            showPlayFailedSafely()
        } else {
            // Preloading stops here and starts again from onBufferEnd and onStartPlaying; if the
            // card's holder is not laid out yet, nothing is played.
            cancelPreloadTasks()
            currentBinding()?.videoRenderView?.run {
                playVideoInternal(episode, VideoPlayersManager.createStrategySource(episode.id.toString(), videoUrl), this)
            }
        }
        logD("play video cost ${timer.elapsedMillis()}ms")
    }

    /**
     * Play video with the strategy source on the given view.
     */
    private fun playVideoInternal(
        episode: ForYouEpisode,
        strategySource: StrategySource,
        player: SwipingTextureView
    ) {
        // 1.query history
        val bookmark = if (episode.fromRecommendPool()) {
            // The start position comes from the store matching the episode's origin, the same
            // store onProgress and onCompleted write to.
            RecommendPoolRepo.getPlayPosition(episode.id)
        } else {
            EpisodeProgressRepo.getPlayPosition(episode.id)
        }
        // 2.soft subtitles are used only if enabled and available
        val softSubtitleSupport = if (RemoteConfig.value().softSubtitlesEnable) {
            // Subtitles are enabled in the player only with the remote switch on and subtitle data
            // present; the callbacks below check that the episode is still current before touching
            // any view.
            !episode.subtitling.isNullOrEmpty()
        } else false
        // 3.play video
        VideoPlayersManager.play(
            scene = "Feed",
            tag = "short_video_list",
            source = strategySource,
            keepScreenOn = true,
            view = player,
            startPosition = bookmark,
            subtitlesEnable = softSubtitleSupport,
            subtitling = episode.subtitling,
            speed = playSpeed.value,
            callback = object : PlayerCallback {
                // Ends a buffering span: the loading visuals clear, tab touch is enabled again
                // through hideVideoLoading, preloading resumes and the span's cost is reported
                // once.
                override fun onBufferEnd(action: Int) {
                    logD("onBufferEnd -> mPaused(${isPaused()}) currentEpisodeId(${currentEpisode?.id}) oldEpisodeId(${episode.id})")
                    if (currentEpisode?.id != episode.id) return
                    stopLoadingAnimationSafely()
                    hideTimeLabelsSafely()
                    hideVideoLoading()
                    startPreloadTasks()
                    if (bufferStartTime != -1L) {
                        val costTime = DeviceUtil.currentTimeMillis() - bufferStartTime
                        ResourceHandler.reportBufferCost(strategySource.resourceKey(), costTime)
                        bufferStartTime = -1L
                    }
                }

                // Buffering after the first frame shows the overlay and loading animation unless
                // the seek bar is being touched; before it, the cover is shown and tab touch
                // disabled. Preloading stops until buffering ends.
                override fun onBufferStart(code: Int, afterFirstFrame: Int, action: Int) {
                    logD("onBufferStart -> mPaused(${isPaused()}) currentEpisodeId(${currentEpisode?.id}) oldEpisodeId(${episode.id})")
                    if (currentEpisode?.id != episode.id) return
                    bufferStartTime = DeviceUtil.currentTimeMillis()
                    if (isRenderingNow()) {
                        if (adapter?.isSeekBarTouching == false) {
                            showVideoLoading()
                            showBufferingSafely()
                        }
                    } else {
                        disableTabTouchView()
                        showPrepareSafely()
                    }
                    cancelPreloadTasks()
                    EventManager.logEvent("reel_play_buffering", EventManager.buildEpisodeParams(currentEpisode))
                }

                override fun onCompleted() {
                    logD("onCompleted -> mPaused(${isPaused()}) currentEpisodeId(${currentEpisode?.id}) oldEpisodeId(${episode.id})")
                    if (currentEpisode?.id != episode.id) return
                    // 1.report the finished episode
                    reportReelCut()
                    reportWatchHistory()
                    reportPlayTime()
                    // Saved progress is set to 0 so the episode starts from the beginning next
                    // time, and the reported times start again.
                    watchSeconds = 0
                    playTimeReal = 0
                    playTimeSchedule = 0
                    if (episode.fromRecommendPool()) {
                        RecommendPoolRepo.savePlayPosition(episode.id, 0)
                    } else {
                        EpisodeProgressRepo.savePlayPosition(episode.id, 0)
                    }
                    // 2.open the episode list of the finished shorts
                    if (!isPaused()) {
                        PlayEpisodeListActivity.start(requireContext(),
                            PlayEpisodeParam().apply {
                                type = 5
                                episodeId = episode.id
                                shortsId = episode.shortPlayId
                                shortsName = episode.shortPlayName
                                cover = episode.coverId
                                this.from = "shorts"
                            }
                        )
                    }
                    // 3.reset play speed
                    stopLongClickPlaySpeed()
                }

                override fun onError(errMsg: String?) {
                    logE("onError -> currentEpisodeId(${currentEpisode?.id}) oldEpisodeId(${episode.id}) errMsg($errMsg)")
                    if (currentEpisode?.id != episode.id) return
                    // Errors whose message contains "onCompletion error called" are not logged as
                    // reel_play_fail; null or empty messages are logged.
                    if (errMsg.isNullOrEmpty() || !errMsg.contains("onCompletion error called")) {
                        EventManager.logEvent("reel_play_fail", EventManager.buildEpisodeParams(episode).apply {
                            putString("scene", "shorts")
                            putString("err_msg", errMsg)
                        })
                    }
                    // Playback is paused and the failure overlay shown; the toast appears only
                    // while the fragment is not paused.
                    pauseVideo()
                    stopLoadingAnimationSafely()
                    hideTimeLabelsSafely()
                    showPlayFailedSafely()
                    ResourceHandler.handlePlayError(strategySource.resourceKey(), errMsg ?: "", PlayVideoErrorAction(this@ForYouFragment))
                    if (!isPaused()) showToast(R.string.common_play_failed)
                }

                override fun onProgress(position: Int) {
                    if (currentEpisode?.id != episode.id) return
                    // Each tick stores the position in ms as the resume point, so leaving
                    // mid-episode resumes there on the next play.
                    RatingConditionMgr.playCondition().increase()
                    // add play time for report, progress is called every 500ms
                    watchDurationMs = position
                    // Example at a speed value of 1.5: after four ticks playTimeReal is 2000 and
                    // playTimeSchedule is 3000.
                    playTimeReal += 500
                    playTimeSchedule += (500 * playSpeed.value).roundToInt()
                    // save watch progress
                    if (episode.fromRecommendPool()) {
                        RecommendPoolRepo.savePlayPosition(
                            episode.id,
                            position
                        )
                    } else {
                        EpisodeProgressRepo.savePlayPosition(
                            episode.id,
                            position
                        )
                    }
                    updateRenderProgress(PlayerTime.toSeconds(position))
                }

                // The currentPosition parameter is the player position and shadows the fragment
                // field; updates are skipped while the fragment is paused.
                override fun onPositionInfo(totalPosition: Int, currentPosition: Int) {
                    logD("onPositionInfo -> currentEpisodeId(${currentEpisode?.id}) oldEpisodeId(${episode.id}) totalPosition($totalPosition) currentPosition($currentPosition)")
                    if (!isPaused() && currentEpisode?.id == episode.id) {
                        updatePositionInfoSafely(totalPosition, currentPosition)
                    }
                }

                override fun onPrepare() {
                    logD("onPrepare -> currentEpisodeId(${currentEpisode?.id}) oldEpisodeId(${episode.id})")
                    if (currentEpisode?.id != episode.id) return
                    showPrepareSafely()
                }

                // First frame: marks rendering, which changes how onBufferStart reacts, shows the
                // seek bar and reports the first-frame cost.
                override fun onRenderStart(costTime: Long) {
                    logD("onRenderStart -> mPaused(${isPaused()}) currentEpisodeId(${currentEpisode?.id}) oldEpisodeId(${episode.id}) costTime(${costTime}ms)")
                    if (currentEpisode?.id != episode.id) return
                    isRendering = true
                    initSeekBarSafely()
                    hideVideoLoading()
                    // report first frame cost time
                    EventManager.logEvent("initial_loading_time", EventManager.buildEpisodeParams(currentEpisode).apply {
                        putString("time", costTime.toString())
                    })
                    // While the pager is still moving, subtitles wait for the idle handler.
                    if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        initSubtitleUi(episode)
                    }
                    ResourceHandler.reportRenderCost(strategySource.resourceKey(), costTime)
                }

                override fun onStartPlaying() {
                    logD("startPlaying -> mPaused(${isPaused()}) mPauseForDialog($pauseForDialog) currentEpisodeId(${currentEpisode?.id}) oldEpisodeId(${episode.id})")
                    if (currentEpisode?.id != episode.id) return
                    // pause video when it is not allowed to play
                    if (isPaused() || pauseForDialog || UpdateManager.isShowingUpdateDialog()) {
                        pauseVideo()
                        return
                    }
                    userPaused = false
                    // Tells the idle scroll handler that subtitles may need attaching.
                    pendingEpisodeSwitch = true
                    stopLoadingAnimationSafely()
                    hideTimeLabelsSafely()
                    hidePlayOverlaySafely()
                    hideVideoLoading()
                    startPreloadTasks()
                }

                override fun onVideoSizeChanged(width: Int, height: Int) {
                }
            }
        )
    }

    /**
     * If the episode has been watched for at least 5 seconds,
     * add it to the watch history.
     */
    private fun reportWatchHistory() {
        // E.g. 12345 ms reports 12 seconds and 4999 ms reports nothing; recommend-pool episodes
        // are never added. The position is reset in every case.
        if (watchDurationMs >= 5000) {
            currentEpisode?.let {
                if (!it.fromRecommendPool()) {
                    EpisodeUtil.reportWatchHistory(it, watchDurationMs / 1000)
                }
            }
        }
        watchDurationMs = -1
    }

    /**
     * Report the real and the scheduled play time of the current episode,
     * at least 1 second each.
     */
    private fun reportPlayTime() {
        // Locked episodes are skipped. Each count has a floor of 1 second: 700 ms sends 1, 4500 ms
        // sends 4. The level is the saved preference, 0 when unset, not a long-press boost.
        currentEpisode?.takeIf { !it.isLocked() }?.let {
            // report real play time
            EventManager.logEvent("play_time_real", EventManager.buildEpisodeParams(it).apply {
                putFloat("level", PlayPreferences.value().playSpeed?.value ?: 0f)
                putInt("seconds", if (playTimeReal < 1000) 1 else playTimeReal / 1000)
            })
            // report schedule play time
            EventManager.logEvent("play_time_schedule", EventManager.buildEpisodeParams(it).apply {
                putFloat("level", PlayPreferences.value().playSpeed?.value ?: 0f)
                putInt("seconds", if (playTimeSchedule >= 1000) playTimeSchedule / 1000 else 1)
            })
        }
    }

    private fun reportReelPlay(episode: BaseEpisode) {
        // report play
        EventManager.logEvent("reel_play", EventManager.buildEpisodeParams(episode).apply {
            // Sent for every page that plays, revisits included, with the label set by
            // notifyForYouEpisodeAdded and the configured speed.
            putString("scene", "shorts")
            putString("from", from)
            putString("is_free", "0")
            putFloat("speed_level", playSpeed.value)
        })
        // report request success
        EventManager.logEvent("reel_request", EventManager.buildEpisodeParams(episode).apply {
            putString("status", "success")
            putString("scene", "shorts")
        })
        PlayTracker.trackPlay("shorts", episode.shortPlayCode, episode.shortPlayName)
    }

    /**
     * Report the watched seconds of the current episode, at least 1 second.
     */
    private fun reportReelCut() {
        // Nothing is sent before the first episode plays; otherwise watchSeconds goes out with a
        // floor of 1.
        currentEpisode?.let {
            EventManager.logEvent("reel_cut",
                EventManager.buildEpisodeParams(it).apply {
                    putString("scene", "shorts")
                    putInt("seconds", if (watchSeconds < 1) 1 else watchSeconds)
                })
        }
    }

    private fun preloadNextEpisodeVideo(episode: BaseEpisode) {
        // Runs for the detail fetched at 80% progress, in a coroutine so the observer returns at
        // once.
        CoroutineUtil.launch("preloadNextEpisodeVideo") {
            preloadEpisodeVideo(episode)
        }
    }

    private fun startPreloadTasks() {
        CoroutineUtil.launch("startPreloadTasks") {
            adapter?.getData()?.let { list ->
                synchronized(list) {
                    // Passes start index currentPosition + 1 and a count of 3 for both videos and
                    // covers, holding the list lock meanwhile.
                    ForYouUtil.preloadForYouVideos(list, currentPosition + 1, 3)
                    ForYouUtil.preloadForYouVideoCovers(list, currentPosition + 1, 3)
                }
            }
        }
    }

    private fun cancelPreloadTasks() {
        CoroutineUtil.launch("cancelPreloadTasks") {
            cancelPreloadTasksSuspend()
        }
    }

    private fun pauseVideo(): Boolean {
        // Returns false without touching the player when there is no current episode or no URL;
        // callers log only on true.
        val vid = currentEpisode?.parseVideoUrl()
        if (vid.isNullOrEmpty()) return false
        episodeViewModel.pauseVideoPlayer("short_video_list")
        return true
    }

    private fun resumeVideo(): Boolean {
        // Same guard as pauseVideo; true means a resume was requested.
        val vid = currentEpisode?.parseVideoUrl()
        if (vid.isNullOrEmpty()) return false
        episodeViewModel.resumeVideoPlayer("short_video_list")
        return true
    }

    private fun resetData() {
        // Full reset before a reload: positions, flags and the adapter are cleared and the view
        // model's paging is reset, unlike resetPlayState, which clears only per-episode state.
        logD("resetData")
        lastPosition = -1
        currentPosition = -1
        isPageSelecting = false
        currentEpisode = null
        userPaused = false
        isRendering = false
        needRefresh = false
        watchSeconds = 0
        lastReportedPosition = -1
        hasReported = false
        ignoreResume = false
        insertedPosition = -1
        adapter?.clear()
        forYouViewModel.reset()
    }

    private fun resetPlayState() {
        // Per-episode reset run by playVideoAt; currentPosition and lastReportedPosition stay, so
        // paging continues.
        currentEpisode = null
        watchSeconds = 0
        playTimeReal = 0
        playTimeSchedule = 0
        userPaused = false
        isRendering = false
        pendingEpisodeSwitch = false
        hasReported = false
        insertedPosition = -1
    }

    private fun checkVideoExpired() {
        // An expired list is rebuilt from scratch; otherwise playback resumes only when no flag
        // holds it back and the current episode has a URL.
        val isExpired = isVideoExpired()
        logD("checkVideoExpired -> mIgnoreResume($ignoreResume) mUserPausePlay($userPaused) mPauseForDialog($pauseForDialog) videoExpired($isExpired)")
        if (isExpired) {
            resetData()
            showLoadingState()
            loadData()
        } else if (!ignoreResume && !userPaused && !pauseForDialog) {
            // The play overlay is hidden only when a resume was actually requested.
            if (!currentEpisode?.parseVideoUrl().isNullOrEmpty() && resumeVideo()) {
                logD("auto resume video")
                hidePlayOverlaySafely()
            }
        }
    }

    private fun updateRenderProgress(seconds: Int) = activity?.runOnUiThread {
        // Runs on the UI thread; updates watchSeconds and the current card's seek bar.
        watchSeconds = seconds
        adapter?.updateSeekBarProgress(currentBinding(), seconds)
    }

    private fun updatePositionInfoSafely(total: Int, current: Int) = activity?.runOnUiThread {
        // Skipped without a current episode; the adapter receives total and current positions from
        // the player.
        val episode = currentEpisode ?: return@runOnUiThread
        adapter?.initSeekBar(currentBinding(), currentPosition, episode, total, current)
    }

    private fun showVideoLoading() = activity?.runOnUiThread {
        adapter?.playOverlayAnimation(currentBinding())
        disableTabTouchView()
    }

    private fun hideVideoLoading() = activity?.runOnUiThread {
        // The only place here that enables tab touch again; it also hides the cover.
        adapter?.stopOverlayAnimation(currentBinding())
        adapter?.hideVideoCover(currentBinding())
        enableTabTouchView()
    }

    private fun showBufferingSafely() = activity?.runOnUiThread {
        adapter?.playLoadingAnimation(currentBinding())
    }

    private fun showPrepareSafely() = activity?.runOnUiThread {
        currentBinding()?.let { adapter?.showVideoCover(it) }
    }

    private fun hidePlayOverlaySafely() = activity?.runOnUiThread {
        adapter?.hidePlayOverlay(currentBinding())
    }

    private fun hideTimeLabelsSafely() = activity?.runOnUiThread {
        currentBinding()?.let { adapter?.hideTimeLabels(it) }
    }

    private fun initSeekBarSafely() = activity?.runOnUiThread {
        adapter?.showSeekBarView(currentBinding())
    }

    private fun stopLoadingAnimationSafely() = activity?.runOnUiThread {
        adapter?.stopLoadingAnimation(currentBinding())
    }

    private fun showPlayFailedSafely() = activity?.runOnUiThread {
        adapter?.showPlayOverlay(currentBinding())
    }
    //endregion
    //region Other Views
    private fun initRewardBox() {
        // Inflated once per view, later calls only refresh it. The top margin places it below the
        // status bar and title bar, and a tap logs reward_show and opens RewardsActivity.
        if (rewardBoxView == null) {
            rewardBoxView = binding.rewardBoxViewstub.viewStub?.inflateSafely() as? RewardBoxView
            rewardBoxView?.apply {
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = DeviceUtil.getStatusBarHeight() + TitleBarHelper.getTitleBarHeight()
                }
                setMListener(object : RewardBoxView.Listener {
                    override fun onClick() {
                        EventManager.logEvent(
                            "reward_show",
                            Bundle().apply {
                                putString("scene", "shorts")
                            })
                        val intent = Intent(requireContext(), RewardsActivity::class.java)
                        intent.putExtra("from", "shorts")
                        startActivity(intent)
                    }
                })
            }
        }
        rewardBoxView?.refresh()
    }
    //endregion
    //region Touch Event Helper
    private fun disableTabTouchView() {
        // Only a MainActivity host has the tab bar; exceptions are logged and ignored.
        try {
            (activity as? MainActivity)?.disableTabTouchView()
        } catch (e: Exception) {
            logE("disableTabTouchView -> ${e.message}")
        }
    }

    private fun enableTabTouchView() {
        try {
            (activity as? MainActivity)?.enableTabTouchView()
        } catch (e: Exception) {
            logE("enableTabTouchView -> ${e.message}")
        }
    }
    //endregion

    /**
     * Find the view holder for the given position inside the viewpager2's recyclerView.
     */
    private fun findHolder(position: Int): ForYouEpisodeAdapter.EpisodeViewHolder? {
        // ViewPager2's first child is its internal RecyclerView; the lookup returns null for
        // positions that are not laid out.
        return (binding.viewPager[0] as? RecyclerView)?.findViewHolderForLayoutPosition(position) as? ForYouEpisodeAdapter.EpisodeViewHolder
    }

    /** Plays the current page again, as after a play failure. */
    fun onPlayVideoError() {
        playVideoAt(currentPosition)
    }

    fun episodeAdapter(): ForYouEpisodeAdapter? {
        return adapter
    }

    fun isRenderingNow(): Boolean {
        return isRendering
    }

    fun isSeekBarTouchingNow(): Boolean {
        return adapter?.isSeekBarTouching ?: false
    }

    fun onTouchEvent(type: Int, event: MotionEvent) {
        // Forwards the touch to the adapter's seek bar handling for the current card.
        adapter?.dispatchSeekBarTouch(type, currentBinding(), event)
    }

    /**
     * Loads the next page of episodes when fewer than 5 are left after the current position.
     * @param loadNext whether to continue after the last page of the recommend pool
     */
    private fun loadMoreEpisodes(loadNext: Boolean) {
        // loadNext false reads the saved page number directly; otherwise the next page follows the
        // last recommend-pool item loaded, or the saved number plus 1 when there is none.
        val episodeCount = adapter?.getItemCount() ?: 0
        val nextPageNumber = if (!loadNext) {
            ForYouUtil.getPageNumber()
        } else {
            adapter?.getData()?.let { list ->
                synchronized(list) {
                    (list.findLast { item ->
                        item.fromRecommendPool()
                    }?.pageNumber ?: ForYouUtil.getPageNumber()) + 1
                }
            } ?: (ForYouUtil.getPageNumber() + 1)
        }
        logD("loadMoreForYouEpisodes -> nextPageNumber($nextPageNumber) currentPosition($currentPosition) itemCount($episodeCount) loadMore($loadNext)")
        // E.g. 12 items at position 8 leaves 4, below 5, so page nextPageNumber of size 10 is
        // requested; on a fresh list 0 - (-1) = 1 also loads.
        if (episodeCount - currentPosition < 5) {
            forYouViewModel.loadEpisodes(nextPageNumber, 10)
        }
    }
}
