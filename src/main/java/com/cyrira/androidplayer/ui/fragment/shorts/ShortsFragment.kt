/*
 * Runs a vertically paged feed of short videos. A ViewPager2 backed by ShortsEpisodeAdapter shows
 * episodes that ShortsViewModel loads in pages. Each page change runs playVideo, which closes out
 * reporting for the outgoing episode, resets per-episode state and starts the new episode through
 * VideoPlayersManager under the player key "short_video_list". Player callbacks drive the cover,
 * loading, buffering, error and subtitle UI, save play positions and count play time; each one
 * first compares its episode id with currentEpisode so that events from an earlier player are
 * dropped. Pause and resume requests come from the lifecycle, EventBus events, dialogs and user
 * taps, and separate flags (userPausePlay, pauseForDialog, ignoreResume) record them for
 * checkVideoExpired and onStartPlaying to consult. UI changes are posted through
 * activity.runOnUiThread so that they can be called from the playVideo coroutine and from player
 * callbacks, and the episode list is read under synchronized(list).
 */
package com.cyrira.androidplayer.ui.fragment.shorts

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ss.ttvideoengine.strategy.source.StrategySource
import com.cyrira.androidplayer.adapter.shorts.ShortsEpisodeAdapter
import com.cyrira.androidplayer.bean.ad.AdScene
import com.cyrira.androidplayer.bean.event.PauseVideoPlayEvent
import com.cyrira.androidplayer.bean.event.RefreshAccountEvent
import com.cyrira.androidplayer.bean.event.RefreshShortsCollectEvent
import com.cyrira.androidplayer.bean.event.ResumeVideoPlayEvent
import com.cyrira.androidplayer.bean.shorts.BaseEpisode
import com.cyrira.androidplayer.bean.shorts.PlayEpisodeParam
import com.cyrira.androidplayer.bean.shorts.PlaySpeed
import com.cyrira.androidplayer.bean.shorts.ShortsEpisode
import com.cyrira.androidplayer.databinding.FragmentShortsBinding
import com.cyrira.androidplayer.databinding.ItemShortsEpisodeBinding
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
import com.cyrira.androidplayer.ui.view.reward.RewardBoxView
import com.cyrira.androidplayer.ui.view.seekbar.DiscreteSeekBar
import com.cyrira.androidplayer.utils.CoroutineUtil
import com.cyrira.androidplayer.utils.DeviceUtil
import com.cyrira.androidplayer.utils.ResourceHandler
import com.cyrira.androidplayer.utils.VibratorUtil
import com.cyrira.androidplayer.utils.shorts.EpisodeUtil
import com.cyrira.androidplayer.utils.shorts.ForYouUtil
import com.cyrira.androidplayer.viewmodel.shorts.EpisodeViewModel
import com.cyrira.androidplayer.viewmodel.mylist.CollectionViewModel
import com.cyrira.androidplayer.viewmodel.shorts.ShortsViewModel
import config.RemoteConfig
import ext.inflateSafely
import ext.resourceKey
import ext.setHighlightText
import guide.DialogGuide
import helper.ShareHelper
import helper.TitleBarHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import live.shorttv.apps.R
import logger.VideoDragLogger
import numbers.MathUtil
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

/**
 * Registers with EventBus through isRegisterEventBus and uses the base class's state views
 * (content, empty, error, loading), which the ViewModel observers below switch between.
 */
class ShortsFragment : PageStateFragment<FragmentShortsBinding>() {

    /**
     * Created on first use; receives seek-bar drag start and stop from the adapter listener and
     * every episode start from playVideo.
     */
    private val dragLogger by lazy { VideoDragLogger() }
    /**
     * Inflated from rewardBoxStub by showRewardBox on the first onResume after a view is created,
     * and set back to null in releaseViews.
     */
    private var rewardBoxView: RewardBoxView? = null
    /**
     * Set by the renderer factory that initSubtitleUi hands to SubtitleLoader.
     */
    private var subtitleController: SubtitleRenderer? = null
    /**
     * Created in initEpisodeAdapter and set as the pager adapter; it is null before initViews, so
     * every use goes through a safe call.
     */
    private var episodeAdapter: ShortsEpisodeAdapter? = null

    /**ViewModel**/
    private val viewModelProvider by lazy { ViewModelProvider(this) }
    /**
     * Observers attach when this property is first read, which happens in loadData from initViews.
     * Error states are shown only while the adapter is empty, so a failed page load after content
     * has appeared leaves the feed as it is; state 1 selects the network error page.
     */
    private val shortsViewModel: ShortsViewModel by lazy {
        viewModelProvider.get(ShortsViewModel::class.java).apply {
            errorStateLiveData().observe(this@ShortsFragment) { state ->
                if (episodeAdapter?.isEmpty() == true) {
                    if (state.state == 1) {
                        showNetworkErrorState()
                    } else {
                        showErrorState(state.msg)
                    }
                }
            }
            // A non-empty page switches to content and is appended. An empty or null page shows
            // the empty state and locks tab touch only when nothing has been loaded yet.
            episodesLiveData().observe(this@ShortsFragment) { list ->
                if (!list.isNullOrEmpty()) {
                    showContentState()
                    episodeAdapter?.addData(list)
                } else if (episodeAdapter?.isEmpty() == true) {
                    disableTabTouch()
                    showEmptyState()
                }
            }
        }
    }
    /**
     * Same class and same provider as immersionViewModel, so ViewModelProvider returns one shared
     * instance. Reading it through this property attaches no observer; it controls the player by
     * key "short_video_list".
     */
    private val episodeViewModel: EpisodeViewModel by lazy {
        viewModelProvider.get(EpisodeViewModel::class.java)
    }
    /**
     * The first read attaches the episode-detail observer: a detail fetched by
     * queryEpisodeDetailByPrevEpisodeId from onSeekProgress has its next video preloaded unless
     * the episode is locked.
     */
    private val immersionViewModel: EpisodeViewModel by lazy {
        viewModelProvider.get(EpisodeViewModel::class.java).apply {
            episodeDetailLiveData.observe(this@ShortsFragment) { episode ->
                if (!episode.isLocked()) {
                    preloadNextVideo(episode)
                }
            }
        }
    }
    /**
     * When a collect succeeds, a guide dialog may be shown for "favorite_click". If it is shown,
     * playback pauses and pauseForDialog blocks auto resume and onStartPlaying until the dialog's
     * callback clears the flag and resumes playback.
     */
    private val collectionViewModel: CollectionViewModel by lazy {
        viewModelProvider.get(CollectionViewModel::class.java).apply {
            collectSuccessLiveData().observe(this@ShortsFragment) {
                // 弹窗关闭后恢复播放
                val dialogShown = DialogGuide.showIfNeeded(requireContext(), childFragmentManager, "favorite_click") {
                    pauseForDialog = false
                    resumePlayback()
                }
                if (dialogShown) {
                    pauseForDialog = true
                    pausePlayback()
                }
            }
        }
    }

    /**Scene**/
    private var refreshAccount = false                      // 刷新账户
    /**
     * Set by playVideo and compared by id in every player callback. It is null between
     * clearEpisodeState and getItem, and during that time pausePlayback and resumePlayback return
     * false.
     */
    private var currentEpisode: ShortsEpisode? = null               // 当前剧集信息
    /**
     * Becomes true on the first frame; onBufferStart uses it to choose between the buffering
     * overlay and keeping the cover.
     */
    private var renderStarted = false                       // 是否开始渲染首帧
    private var userPausePlay = false                       // 用户手动暂停
    /**
     * Written from ViewPager2 states but compared with RecyclerView constants elsewhere; both sets
     * use 0, 1 and 2 for idle, dragging and settling.
     */
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE// 页面滑动
    /**
     * Both positions start at -1, so selecting page 0 first looks like a step forward from -1.
     */
    private var lastPosition = -1                           // 记录上一个
    private var currentPosition = -1                        // 记录当前position
    /**
     * Set by onPageSelected and consumed when the scroll next settles to idle, so the cleanup of
     * the page just left runs once per page change.
     */
    private var positionUpdated = false                     // position已更新
    private var sourceFrom = "shorts"                       // 来源
    /**
     * Set by onStartPlaying; the idle-scroll handler sets up subtitles only after the new episode
     * has started.
     */
    private var autoResumeVideo = false                     // 已开始播放
    /**
     * Set by the favorite guide dialog or PauseVideoPlayEvent, and cleared by ResumeVideoPlayEvent
     * or the guide's callback. While it is true, checkVideoExpired skips auto resume and
     * onStartPlaying pauses.
     */
    private var pauseForDialog = false                      // 弹窗暂停
    /**
     * Last progress from onProgress, in milliseconds; -1 means no progress, and saveWatchProgress
     * sets it back to -1 after each report.
     */
    private var playedMillis = -1                           // 播放进度
    /**
     * Written on the UI thread by updateCutSecondsAsync; reportReelCut sends it with a floor of 1.
     */
    private var cutSeconds = 0                              // 切片秒数
    /**
     * Makes the 80 threshold in onSeekProgress fire once per episode; cleared in
     * clearEpisodeState.
     */
    private var watchedEnough = false                       // 已经看够了
    /**
     * Highest page index passed to updateReadPosition; returning to an earlier page saves no
     * position and triggers no load.
     */
    private var maxReportedPosition = -1                    // 上报阅读位置
    /**
     * Set by notifyEpisodeAdded and cleared in onResume right after checkVideoExpired reads it.
     */
    private var ignoreResume = false                        // 不恢复播放
    /**
     * Target page for the delayed scroll in notifyEpisodeAdded; -1 means none. clearEpisodeState
     * sets it to -1, so a page change before the delay cancels that scroll.
     */
    private var pendingScrollPosition = -1                  // 待滑动的position
    /**
     * Set in onBufferStart; -1 means no buffering is in progress, so onBufferEnd reports a cost
     * only once per buffering.
     */
    private var bufferStartTime = -1L                       // 开始缓冲时间
    /**
     * Milliseconds of playback, 500 per onProgress call; reset for each episode and reported by
     * sendPlayTimeEvents.
     */
    private var playDuration = 0                  // 播放时长
    /**
     * Like playDuration but scaled by playSpeed.value, so it counts the content time covered.
     */
    private var scheduleDuration = 0              // 计划时长
    /**
     * The saved speed loaded by loadPlaySpeed; a long-press boost sets the player speed directly
     * and leaves this field unchanged.
     */
    private var playSpeed: PlaySpeed = PlaySpeed.PLAY_SPEED_1     // 播放倍速
    /**
     * True only while a long-press boost is active. It blocks a second boost, and when it is false
     * cancelLongClickSpeed does nothing.
     */
    private var startLongClickSpeed = false                 // 开始长按倍速播放

    /**ViewPager2滑动监听**/
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // The new state is stored first, so the else branch below tests the state just received.
        override fun onPageScrollStateChanged(state: Int) {
            scrollState = state
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                logD("SCROLL_STATE_IDLE -> mCurrentPositionUpdated($positionUpdated)")
                if (positionUpdated) {
                    positionUpdated = false
                    // 清空上一个item的数据
                    val binding = when (currentPosition) {
                        lastPosition + 1 -> getPreviousBinding()
                        lastPosition - 1 -> getNextBinding()
                        else -> null
                    }
                    // Resets the page just left to its cover, without play view or seek bar, and
                    // strips extra views from its video container. The binding calls are
                    // adapter-scoped extensions, hence the run block.
                    binding?.let {
                        activity?.runOnUiThread {
                            episodeAdapter?.run {
                                it.showVideoCover()
                                it.hidePlayView()
                                it.hideSeekBarIfPresent()
                            }
                            clearSubtitles(it.videoContainer as ViewGroup)
                        }
                    }
                    // 初始化字幕
                    if (autoResumeVideo) {
                        currentEpisode?.let {
                            initSubtitleUi(it)
                        }
                    }
                }
                // Any scroll that settles ends a long-press speed boost.
                cancelLongClickSpeed()
            } else if (scrollState == ViewPager2.SCROLL_STATE_DRAGGING) {
                // When a drag begins, the swipe state of the current item's render view is reset.
                activity?.runOnUiThread {
                    getCurrentBinding()?.videoRenderView?.resetSwipe()
                }
            }
        }

        // Ignores a repeat selection of the current page and any selection while the adapter is
        // empty or absent. Otherwise it moves current into last and starts playback of the new
        // page.
        override fun onPageSelected(position: Int) {
            val isEmptyList = episodeAdapter?.isEmpty() ?: true
            logD("onPageSelected -> adapterEmpty($isEmptyList) nextPosition($position) currentPosition($currentPosition) lastPosition($lastPosition)")
            if (currentPosition == position || isEmptyList) {
                return
            }
            positionUpdated = true
            lastPosition = currentPosition
            currentPosition = position
            playVideo(position)
        }
    }

    /**
     * The speed has to be loaded before the adapter and the data so that the first playVideo uses
     * it. loadData is also the first read of shortsViewModel, which attaches its observers.
     */
    override fun initViews() {
        super.initViews()
        RecommendPoolRepo.setShortsVisible(true)
        // 加载倍速播放
        loadPlaySpeed()

        // 初始化列表
        initEpisodeAdapter()

        loadData()

        // 预加载激励视频
        AdManager.preload(AdScene.REWARD)
    }

    /**
     * Releases the adapter, detaches it and the page callback from the pager, then releases the
     * "short_video_list" player and the reward box.
     */
    override fun releaseViews() {
        super.releaseViews()
        episodeAdapter?.release()
        binding.viewPager.apply {
            adapter = null
            unregisterOnPageChangeCallback(pageChangeCallback)
        }
        VideoPlayersManager.release("short_video_list")
        rewardBoxView?.release()
        // The box goes with this view; the next view inflates its own.
        rewardBoxView = null
        RecommendPoolRepo.setShortsVisible(false)
    }

    override fun getLayoutId(): Int = R.layout.fragment_shorts

    override fun isRegisterEventBus(): Boolean = true

    override fun isImmersive(): Boolean = true

    override fun getLogTag(): String = "ShortsFragment"

    /**
     * Returns the feed to its first-load state: positions go back to -1, feed flags are cleared,
     * the adapter is emptied and the ViewModel is reset. checkVideoExpired calls it before it
     * reloads.
     */
    private fun resetData() {
        logD("resetData")
        lastPosition = -1
        currentPosition = -1
        positionUpdated = false
        currentEpisode = null
        userPausePlay = false
        renderStarted = false
        refreshAccount = false
        cutSeconds = 0
        maxReportedPosition = -1
        watchedEnough = false
        ignoreResume = false
        pendingScrollPosition = -1
        episodeAdapter?.clear()
        shortsViewModel.reset()
    }

    /**
     * Tab touch stays off until hideLoadingAsync enables it after a first frame or a buffer end;
     * loadMoreShortsEpisodes(false) starts at the saved page.
     */
    override fun loadData() {
        disableTabTouch()
        loadMoreShortsEpisodes(false)
    }

    /**
     * pausePlayback returns false when there is no current episode or no video URL, and then
     * nothing is logged.
     */
    override fun onPause() {
        super.onPause()
        if (pausePlayback()) {
            logD("auto pause video")
        }
    }

    /**
     * checkVideoExpired reads ignoreResume before it is cleared here, so a flag set by
     * notifyEpisodeAdded while the screen was away suppresses exactly one auto resume.
     */
    override fun onResume() {
        super.onResume()
        checkVideoExpired()
        ignoreResume = false
        // 评分提示
        RatingConditionMgr.shareCondition().tryShow(requireActivity())
        ActEntranceManager.refresh()
        // 显示奖励入口
        showRewardBox()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun receivePauseVideoPlayEvent(event: PauseVideoPlayEvent) {
        // A dialog that plays over the feed holds it until it goes, also a video that starts later
        // and a feed that comes after the dialog (the event stays until the dialog goes).
        pauseForDialog = true
        if (!isInitialized()) {
            return
        }
        logD("receivePauseVideoPlayEvent")
        if (!isPaused()) {
            pausePlayback()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveResumeVideoPlayEvent(event: ResumeVideoPlayEvent) {
        // The flag is cleared before the initialization check, so a resume event that arrives
        // early still lifts the dialog hold.
        pauseForDialog = false
        if (!isInitialized()) {
            return
        }
        logD("receiveResumeVideoPlayEvent")
        // A pause of the user's own stays until the user plays on.
        if (!isPaused() && !userPausePlay) {
            resumePlayback()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveRefreshAccountEvent(event: RefreshAccountEvent) {
        // The cached episodes are dropped even before initialization. refreshAccount then makes
        // isVideoExpired return true at the next onResume, which resets and reloads the whole
        // feed.
        ForYouUtil.cachedEpisodes = null
        if (!isInitialized()) {
            return
        }
        logD("receiveRefreshAccountEvent")
        refreshAccount = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveRefreshShortsCollectEvent(event: RefreshShortsCollectEvent) {
        if (!isInitialized()) {
            return
        }
        logD("receive RefreshShortsCollectEvent -> $event")
        // Both branches update every loaded item of that show and refresh it with a partial
        // payload.
        if (event.collect) {
            handleCollectSuccess(event.shortsId)
        } else {
            handleCancelCollectSuccess(event.shortsId)
        }
    }

    /**
     * Inserts an episode right after the current page and scrolls to it after 500 ms; expired
     * episodes are rejected. Example: at page 4 of 10 items it inserts at 5; at page 9 of 10 it
     * appends, so the new item is at 10. With an empty list, currentPosition -1 equals size - 1,
     * so the item is appended and the target is 0.
     */
    fun notifyEpisodeAdded(episode: ShortsEpisode, from: String) {
        if (episode.isVideoExpired()) {
            logE("notifyShortsEpisodeAdded failed -> video expired")
            return
        }
        // If the screen is paused now, the next onResume skips the automatic resume of the old
        // episode.
        ignoreResume = isPaused()
        sourceFrom = from

        try {
            // A missing adapter or list returns from the whole function and skips setPendingPush;
            // an exception inside the block is logged and still reaches it.
            val adapter = episodeAdapter ?: return
            val list = adapter.getData() ?: return
            if (currentPosition == (list.size - 1)) {
                episodeAdapter?.append(episode)
            } else {
                episodeAdapter?.insert(currentPosition + 1, episode)
            }
            pendingScrollPosition = currentPosition + 1
            logD("add episode to position(${pendingScrollPosition})")
            // The scroll fires only if no page change has reset pendingScrollPosition to -1 in the
            // meantime; setCurrentItem then leads to onPageSelected and playVideo.
            CoroutineUtil.runDelayed(500L) {
                if (pendingScrollPosition != -1) {
                    binding.viewPager.setCurrentItem(pendingScrollPosition, true)
                    pendingScrollPosition = -1
                }
            }
        } catch (e: Exception) {
            logE("notifyShortsEpisodeAdded exception -> ${e.message}")
        }
        PushManager.setPendingPush(null)
    }

    /**
     * An expired current episode or a pending account refresh triggers a full reset and reload.
     * Otherwise playback resumes only when the episode has a video URL and no user pause, dialog
     * hold or ignoreResume applies.
     */
    private fun checkVideoExpired() {
        val videoExpired = isVideoExpired()
        logD("checkVideoExpired -> mIgnoreResume($ignoreResume) mUserPausePlay($userPausePlay) mPauseForDialog($pauseForDialog) videoExpired($videoExpired)")
        if (videoExpired) {
            resetData()
            showLoadingState()
            loadData()
            return
        }
        // 自动恢复播放
        if (!ignoreResume && !userPausePlay && !pauseForDialog) {
            val videoUrl = currentEpisode?.parseVideoUrl()
            if (!videoUrl.isNullOrEmpty() && resumePlayback()) {
                logD("auto resume video")
                hidePauseIconAsync()
            }
        }
    }

    /**
     * The checks run in a fixed order: refreshAccount wins, then no selected page (-1) or an empty
     * adapter counts as not expired. An index the list no longer has throws, and that is logged
     * and treated as not expired.
     */
    private fun isVideoExpired(): Boolean {
        if (refreshAccount) {
            return true
        }
        if (currentPosition == -1) {
            return false
        }
        if (episodeAdapter?.isEmpty() == true) {
            return false
        }
        return try {
            episodeAdapter?.getData()?.get(currentPosition)?.isVideoExpired() ?: false
        } catch (e: Exception) {
            logE("check video expired exception -> ${e.message}")
            false
        }
    }

    /**
     * The first load starts at ForYouUtil's saved page. Later loads use the page after the last
     * recommend-pool item in the list, or the saved page plus one when there is none. Example: if
     * the last pool item came from page 3, page 4 is requested.
     */
    private fun loadMoreShortsEpisodes(loadMore: Boolean) {
        val itemCount = episodeAdapter?.itemCount ?: 0
        val nextPageNumber = if (!loadMore) {
            ForYouUtil.getPageNumber()
        } else {
            episodeAdapter?.getData()?.let {
                synchronized(it) {
                    (it.lastOrNull { m -> m.fromRecommendPool() }?.pageNumber ?: ForYouUtil.getPageNumber()) + 1
                }
            } ?: (ForYouUtil.getPageNumber() + 1)
        }
        logD("loadMoreShortsEpisodes -> nextPageNumber($nextPageNumber) currentPosition($currentPosition) itemCount($itemCount) loadMore($loadMore)")
        // Requests 10 more only when fewer than 5 items lie past the current page. With 10 items
        // at position 6 the gap is 4 and it loads; at position 4 the gap is 6 and it does not.
        // With an empty adapter at -1 the gap is 0 - (-1) = 1, so it requests.
        if (itemCount - currentPosition < 5) {
            shortsViewModel.loadEpisodes(nextPageNumber, 10)
        }
    }

    /**
     * Builds the adapter, connects every item interaction to this fragment's playback state, then
     * configures the pager.
     */
    private fun initEpisodeAdapter() {
        val shortsAdapter = ShortsEpisodeAdapter()
        shortsAdapter.setListener(object : ShortsEpisodeAdapter.ShortsEpisodeListener {
            // Once progress reaches 80 for this episode, asks for the next episode's detail, whose
            // video the immersionViewModel observer then preloads; watchedEnough limits this to
            // one request per episode.
            override fun onSeekProgress(videoProgress: Int) {
                if (watchedEnough || videoProgress < 80) {
                    return
                }
                watchedEnough = true
                currentEpisode?.let {
                    immersionViewModel.queryEpisodeDetailByPrevEpisodeId(null, it.id, false)
                }
            }

            override fun onSeekStart(seekBar: DiscreteSeekBar) {
                dragLogger.onDragStart(seekBar)
            }

            override fun onSeekStop(seekBar: DiscreteSeekBar) {
                dragLogger.onDragStop(seekBar)
            }

            // Both collect actions log favorite_click with type 0 or 1 before calling
            // CollectionViewModel.
            override fun onUncollect(position: Int, episode: ShortsEpisode) {
                EventManager.logEvent("favorite_click", EventManager.buildEpisodeParams(episode).apply {
                    putString("type", "0")
                })
                collectionViewModel.cancelCollect(requireContext(), 1, 1, episode.shortPlayId)
            }

            override fun onCollect(position: Int, episode: ShortsEpisode) {
                EventManager.logEvent("favorite_click", EventManager.buildEpisodeParams(episode).apply {
                    putString("type", "1")
                })
                collectionViewModel.collect(requireContext(), 1, 1, episode.shortPlayId, episode.id)
            }

            override fun onOptionClick(position: Int, episode: ShortsEpisode) {
                EventManager.logEvent("share", EventManager.buildEpisodeParams(episode).apply {
                    putString("scene", "shorts")
                })
                // Each share counts toward the rating prompt condition that onResume checks.
                ShareHelper.share(requireContext(), episode.shareUrl)
                RatingConditionMgr.shareCondition().increase()
            }

            // Opens the episode list screen with type 2 for this show, with the list shown.
            override fun onTabSelected(position: Int, episode: ShortsEpisode, from: String) {
                EventManager.logEvent("short_menu_click", Bundle().apply {
                    putString("from", from)
                })
                PlayEpisodeListActivity.start(requireContext(), PlayEpisodeParam().apply {
                    type = 2
                    shortsId = episode.shortPlayId
                    shortPlayCode = episode.shortPlayCode
                    this.episode = episode
                    cover = episode.coverId
                    showEpisodeList = true
                    this.from = "shorts"
                })
            }

            // Seeking is refused while isPaused() is true. A seek made during a user pause also
            // ends that pause and resumes playback.
            override fun onSeekTo(position: Int) {
                if (isPaused()) {
                    shortsAdapter.logE("onVideoSeekTo ${position}s failed -> mPaused is true")
                    return
                }
                episodeViewModel.seekVideoPlayer("short_video_list", position)
                if (userPausePlay) {
                    shortsAdapter.logD("user resume video")
                    userPausePlay = false
                    resumePlayback()
                }
            }

            // After the tip closes, a user pause is lifted by resuming; otherwise the current page
            // is replayed through playVideo.
            override fun onTipDismissed() {
                shortsAdapter.logD("user resume video")
                if (userPausePlay) {
                    userPausePlay = false
                    resumePlayback()
                } else {
                    playVideo(currentPosition)
                }
            }

            // userPausePlay is set before hideErrorViewAsync, whose check runs later on the UI
            // thread, so the play view stays up as the pause icon.
            override fun onVideoPause() {
                shortsAdapter.logD("user pause video")
                userPausePlay = true
                pausePlayback()
                hideErrorViewAsync()
                hideBufferingAsync()
            }

            // A swipe down starts the long-press speed boost, and the end of the swipe cancels it.
            override fun onSwipeDown() {
                startLongClickSpeed()
            }

            override fun onSwipeFinished() {
                cancelLongClickSpeed()
            }

            override fun onEpisodeTap() {
            }

            override fun onSwipeRight() {
            }

            override fun onTouchTap() {
            }

            override fun onTrailerEnter(position: Int, episode: ShortsEpisode) {
            }
        })
        episodeAdapter = shortsAdapter
        // offscreenPageLimit 1 keeps pages one step away bound, so getPreviousBinding and
        // getNextBinding can find their holders; the callback is registered before the adapter is
        // set.
        binding.viewPager.apply {
            setDragSensitivity(2)
            offscreenPageLimit = 1
            registerOnPageChangeCallback(pageChangeCallback)
            adapter = episodeAdapter
        }
    }

    /**
     * 加载倍速播放
     */
    private fun loadPlaySpeed() {
        // Falls back to PLAY_SPEED_1 when no speed is saved.
        playSpeed = PlayPreferences.value().playSpeed ?: PlaySpeed.PLAY_SPEED_1
    }

    /**
     * 显示倍速播放提示
     */
    private fun showSpeedTips(speed: PlaySpeed) {
        // The stub is inflated on first use and reused after that; the unit text is highlighted in
        // the primary color inside the full message.
        val root = if (binding.speedTipsStub.isInflated) {
            binding.speedTipsStub.root
        } else {
            binding.speedTipsStub.viewStub?.inflate()
        }
        root?.apply {
            visibility = View.VISIBLE
            findViewById<BaseTextView>(R.id.speed_tips_tv)?.let {
                it.setHighlightText(
                    getString(R.string.play_episode_activity_speed_playing, speed.value.toString()),
                    arrayOf(context.getString(R.string.play_episode_activity_speed_playing_unit, speed.value.toString())),
                    ContextCompat.getColor(context, R.color.colorPrimary)
                )
            }
        }
    }

    /**
     * 开始长按倍速播放
     */
    private fun startLongClickSpeed() {
        // A boost is refused during a user pause, while another boost is active, and while the
        // pager is being dragged.
        if (userPausePlay) {
            logE("startLongClickPlaySpeed failed -> mUserPausePlay is true")
            return
        }
        if (startLongClickSpeed) {
            logE("startLongClickPlaySpeed failed -> mStartLongClickPlaySpeed is true")
            return
        }
        if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
            logE("startLongClickPlaySpeed failed -> mCurrentScrollState is RecyclerView.SCROLL_STATE_DRAGGING")
            return
        }
        // Below PLAY_SPEED_3 the boost goes to PLAY_SPEED_3, at PLAY_SPEED_3 it goes to
        // PLAY_SPEED_4, and above that nothing changes. The flag is set only when a boost speed is
        // chosen, so a later cancel has nothing to undo in the last case.
        val longClickPlaySpeed = if (playSpeed.value < PlaySpeed.PLAY_SPEED_3.value) {
            startLongClickSpeed = true
            PlaySpeed.PLAY_SPEED_3
        } else if (playSpeed.value == PlaySpeed.PLAY_SPEED_3.value) {
            startLongClickSpeed = true
            PlaySpeed.PLAY_SPEED_4
        } else {
            null
        }
        logD("startLongClickPlaySpeed -> mCurrentPlaySpeed($playSpeed) longClickPlaySpeed($longClickPlaySpeed)")
        longClickPlaySpeed?.let {
            EventManager.logEvent("speed_press", Bundle().apply {
                putString("level", it.value.toString())
            })
            // Only the player speed changes; playSpeed keeps the saved value, which onProgress and
            // the reports go on using during the boost.
            episodeViewModel.setPlaySpeed("short_video_list", it.value)
            showSpeedTips(it)
            VibratorUtil.vibrate()
        }
    }

    /**
     * 取消长按倍速播放
     */
    private fun cancelLongClickSpeed() {
        // Reloads the saved speed, so a speed saved in the meantime is the one restored, and then
        // hides the tips. The idle scroll state, the end of a swipe and episode completion all
        // call it.
        logD("cancelLongClickPlaySpeed -> mStartLongClickPlaySpeed($startLongClickSpeed)")
        if (startLongClickSpeed) {
            startLongClickSpeed = false
            loadPlaySpeed()
            episodeViewModel.setPlaySpeed("short_video_list", playSpeed.value)
            // 隐藏UI
            hideSpeedTipsAsync()
        }
    }

    /**
     * Bindings come from the live view holder at a position; the result is null before any page is
     * selected or when that position has no laid-out holder.
     */
    private fun getCurrentBinding(): ItemShortsEpisodeBinding? {
        if (currentPosition == -1) {
            return null
        }
        val holder = findEpisodeHolder(currentPosition)
        return holder?.getBinding()
    }

    /**
     * There is no previous page at position 0 or -1.
     */
    private fun getPreviousBinding(): ItemShortsEpisodeBinding? {
        if (currentPosition <= 0) {
            return null
        }
        val holder = findEpisodeHolder(currentPosition - 1)
        return holder?.getBinding()
    }

    /**
     * No upper bound is checked; a position past the end has no holder, so the result is null.
     */
    private fun getNextBinding(): ItemShortsEpisodeBinding? {
        val holder = findEpisodeHolder(currentPosition + 1)
        return holder?.getBinding()
    }

    /**
     * ViewPager2 keeps its pages in a RecyclerView at child index 0; any other child type, or a
     * holder of another type, gives null.
     */
    private fun findEpisodeHolder(position: Int): ShortsEpisodeAdapter.EpisodeViewHolder? {
        val recyclerView = binding.viewPager[0] as? RecyclerView
        return recyclerView?.findViewHolderForLayoutPosition(position) as? ShortsEpisodeAdapter.EpisodeViewHolder
    }

    /**
     * True while the adapter reports a seek drag in progress; false when there is no adapter.
     */
    fun isDraggingEpisode(): Boolean = episodeAdapter?.isTracking() == true

    /**
     * Passes a touch event and its id to the adapter's seek handling on the current page's
     * binding.
     */
    fun onTouchEvent(id: Int, event: MotionEvent) {
        episodeAdapter?.run { getCurrentBinding().dispatchSeekTouch(id, event) }
    }

    /**
     * 重置切片状态
     */
    private fun clearEpisodeState() {
        // playVideo calls this after it has sent the outgoing episode's reports, because those
        // reports read currentEpisode, cutSeconds and the durations cleared here.
        // saveWatchProgress resets playedMillis instead.
        currentEpisode = null
        cutSeconds = 0
        playDuration = 0
        scheduleDuration = 0
        userPausePlay = false
        renderStarted = false
        autoResumeVideo = false
        watchedEnough = false
        pendingScrollPosition = -1
    }

    /**
     * Keeps the container's first child and removes all later ones: with 3 children, indices 1 and
     * 2 are removed. It runs when a page is left and when an episode has no subtitles.
     */
    private fun clearSubtitles(group: ViewGroup) {
        if (group.childCount > 1) {
            logD("clearSubtitles -> remove ${group.childCount - 1} invalid child")
            group.removeViews(1, group.childCount - 1)
        }
    }

    /**
     * Acts only when a page is shown that lies beyond every page reached before. For
     * recommend-pool episodes it saves the resume point: index 9 saves the next page with index
     * -1, so page 3 index 9 saves (4, -1), while page 3 index 2 saves (3, 2). It then recycles
     * image requests around the position and checks whether more pages are needed.
     */
    private fun updateReadPosition(position: Int, episode: ShortsEpisode) {
        if (position > maxReportedPosition) {
            if (episode.fromRecommendPool()) {
                maxReportedPosition = position
                if (episode.index == 9) {
                    ForYouUtil.saveWatchPosition(episode.pageNumber + 1, -1)
                } else {
                    ForYouUtil.saveWatchPosition(episode.pageNumber, episode.index)
                }
            }
            episodeAdapter?.recycleImageRequests(position, 2)
            loadMoreShortsEpisodes(true)
        }
    }

    /**
     * Each Async helper posts to the UI thread through the activity and does nothing when the
     * fragment has no activity. The binding calls are extensions in the adapter's scope, hence the
     * run blocks.
     */
    private fun hidePauseIconAsync() {
        activity?.runOnUiThread {
            episodeAdapter?.run { getCurrentBinding().hidePlayView() }
        }
    }

    private fun hideSpeedTipsAsync() {
        activity?.runOnUiThread {
            binding.speedTipsStub.root?.visibility = View.GONE
        }
    }

    private fun showLoadingAsync() {
        activity?.runOnUiThread {
            episodeAdapter?.run { getCurrentBinding().showSecondaryAnimation() }
            disableTabTouch()
        }
    }

    private fun hideLoadingAsync() {
        activity?.runOnUiThread {
            episodeAdapter?.run { getCurrentBinding().hideSecondaryAnimation() }
            enableTabTouch()
        }
    }

    private fun showBufferingAsync() {
        activity?.runOnUiThread {
            episodeAdapter?.run { getCurrentBinding().showOverlayAnimation() }
        }
    }

    private fun hideBufferingAsync() {
        activity?.runOnUiThread {
            episodeAdapter?.run { getCurrentBinding().hideOverlayAnimation() }
        }
    }

    private fun showCoverAsync() {
        activity?.runOnUiThread {
            episodeAdapter?.run { getCurrentBinding()?.showVideoCover() }
        }
    }

    private fun hideCoverAsync() {
        activity?.runOnUiThread {
            episodeAdapter?.run { getCurrentBinding().hideCoverView() }
        }
    }

    /** The play error shows on the play view, which is also the icon that a user pause keeps up. */
    private fun hideErrorViewAsync() {
        activity?.runOnUiThread {
            if (!userPausePlay) episodeAdapter?.run { getCurrentBinding().hidePlayView() }
        }
    }

    private fun showPlayErrorAsync() {
        activity?.runOnUiThread {
            episodeAdapter?.run { getCurrentBinding().showPlayView() }
        }
    }

    /**
     * The parameter currentPosition is the playback position and shadows the field;
     * this.currentPosition is the page index handed to initSeekbar.
     */
    private fun updateProgressAsync(totalPosition: Int, currentPosition: Int) {
        activity?.runOnUiThread {
            val episode = currentEpisode ?: return@runOnUiThread
            episodeAdapter?.initSeekbar(getCurrentBinding(), this.currentPosition, episode, totalPosition, currentPosition)
        }
    }

    /**
     * cutSeconds is written on the UI thread here, so reportReelCut sends whichever value was
     * posted last.
     */
    private fun updateCutSecondsAsync(cutSeconds: Int) {
        activity?.runOnUiThread {
            this.cutSeconds = cutSeconds
            episodeAdapter?.run { getCurrentBinding().updateSeekBarProgress(cutSeconds) }
        }
    }

    /**
     * Runs on the UI thread, and only when soft subtitles are enabled remotely. If the episode has
     * subtitle data, it builds a SubtitleLoader whose factory attaches a new SubtitleRenderer to
     * the current page's video container, passing 0 for missing reference sizes. Without data it
     * strips leftover views from the container. Exceptions are logged and dropped.
     */
    private fun initSubtitleUi(episode: BaseEpisode) {
        activity?.runOnUiThread {
            if (!RemoteConfig.value().softSubtitlesEnable) {
                logE("initSubtitleUi failed -> softSubtitlesEnable is false")
                return@runOnUiThread
            }
            try {
                val container = findEpisodeHolder(currentPosition)?.getBinding()?.videoContainer
                if (container == null) {
                    logE("initSubtitleUi failed -> container is null")
                    return@runOnUiThread
                }
                if (!episode.subtitling.isNullOrEmpty()) {
                    SubtitleLoader(
                        "short_video_list",
                        {
                            SubtitleRenderer().also {
                                it.attach(episode.id, container)
                                subtitleController = it
                            }
                        },
                        episode.subtitling!!,
                        episode.coordinate,
                        episode.referVideoWidth ?: 0,
                        episode.referVideoHeight ?: 0
                    ).load()
                } else {
                    logE("initSubtitleUi failed -> not support subtitles")
                    clearSubtitles(container)
                }
            } catch (e: Exception) {
                logE("initSubtitleUi exception -> ${e.message}")
            }
        }
    }

    /**
     * 显示奖励入口
     */
    private fun showRewardBox() {
        // The box is inflated and set up once per view, placed below the status bar and the title
        // bar; refresh runs on every call, that is on every onResume.
        if (rewardBoxView == null) {
            val view = binding.rewardBoxStub.viewStub?.inflateSafely() as? RewardBoxView
            rewardBoxView = view
            view?.apply {
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = DeviceUtil.getStatusBarHeight() + TitleBarHelper.getTitleBarHeight()
                }
                setMListener(object : RewardBoxView.Listener {
                    // A click logs reward_show and opens RewardsActivity with from set to shorts.
                    override fun onClick() {
                        EventManager.logEvent("reward_show", Bundle().apply {
                            putString("scene", "shorts")
                        })
                        startActivity(
                            Intent(requireContext(), RewardsActivity::class.java).apply {
                                putExtra("from", "shorts")
                            }
                        )
                    }
                })
            }
        }
        rewardBoxView?.refresh()
    }

    /**
     * 播放切片
     */
    private fun playVideo(position: Int) {
        // Runs as a coroutine and switches to the main dispatcher for UI work. The outgoing
        // episode is closed first (cut and play-time events, watch history, then
        // clearEpisodeState), all before currentEpisode is replaced, because those steps read it.
        CoroutineUtil.execute("playVideo") {
            logD("playVideo -> position($position)")
            disableTabTouch()
            reportReelCut()
            sendPlayTimeEvents()
            saveWatchProgress()
            clearEpisodeState()
            withContext(Dispatchers.Main) {
                episodeAdapter?.run { getCurrentBinding()?.showVideoCover() }
            }
            // A position with no item stops here, after the old episode has been closed out.
            val episode = episodeAdapter?.getItem(position) ?: return@execute
            currentEpisode = episode
            reportReelPlay(episode)
            // Saving the read position here can also start the next page load.
            updateReadPosition(position, episode)
            val videoUrl = episode.parseVideoUrl()
            // With no URL, the player is stopped and the play view shows the error.
            if (videoUrl.isNullOrEmpty()) {
                logE("playVideo failed -> video url is null")
                showToast(R.string.common_play_failed)
                episodeViewModel.stopVideoPlayer("short_video_list")
                showPlayErrorAsync()
            } else {
                // Pending preloads are cancelled before the new episode starts; onStartPlaying and
                // onBufferEnd start them again.
                cancelPreloadTasks()
                withContext(Dispatchers.Main) {
                    // If the page has no laid-out holder yet, nothing is played.
                    val container = getCurrentBinding()?.videoRenderView ?: return@withContext
                    playEpisode(
                        episode,
                        VideoPlayersManager.createStrategySource(episode.id.toString(), videoUrl),
                        container
                    )
                }
                dragLogger.onEpisodePlay(episode, "shorts")
            }
        }
    }

    /**
     * Both methods return true when the command is sent and false when there is no current episode
     * or its URL is empty; callers use the result for logging and follow-up UI.
     */
    private fun pausePlayback(): Boolean {
        if (currentEpisode?.parseVideoUrl().isNullOrEmpty()) {
            return false
        }
        episodeViewModel.pauseVideoPlayer("short_video_list")
        return true
    }

    private fun resumePlayback(): Boolean {
        if (currentEpisode?.parseVideoUrl().isNullOrEmpty()) {
            return false
        }
        episodeViewModel.resumeVideoPlayer("short_video_list")
        return true
    }

    /**
     * Only a MainActivity host has tab touch to toggle; any exception is logged.
     */
    private fun disableTabTouch() {
        try {
            (activity as? MainActivity)?.disableTabTouchView()
        } catch (e: Exception) {
            logE("disableTabTouchView -> ${e.message}")
        }
    }

    private fun enableTabTouch() {
        try {
            (activity as? MainActivity)?.enableTabTouchView()
        } catch (e: Exception) {
            logE("enableTabTouchView -> ${e.message}")
        }
    }

    /**
     * Preloads only this one episode's video: a one-element list, from index 0, count 1.
     */
    private fun preloadNextVideo(episode: BaseEpisode) {
        CoroutineUtil.execute("preloadNextVideo") {
            EpisodeUtil.preloadEpisodeListVideosSafely(mutableListOf(episode), 0, 1)
        }
    }

    private fun cancelPreloadTasks() {
        CoroutineUtil.execute("cancelPreloadTasks") {
            VideoPlayersManager.cancelPreloadTasks()
        }
    }

    /**
     * Preloads covers and videos for the two pages after the current one, holding the list lock
     * while ForYouUtil reads the list.
     */
    private fun startPreloadTasks() {
        CoroutineUtil.execute("startPreloadTasks") {
            episodeAdapter?.getData()?.let {
                synchronized(it) {
                    ForYouUtil.preloadForYouVideoCovers(it, currentPosition + 1, 2)
                    ForYouUtil.preloadForYouVideos(it, currentPosition + 1, 2)
                }
            }
        }
    }

    /**
     * Changes the collected state of every loaded episode of the show, since one show can appear
     * on several pages; matches at 2 and 7 send two payload updates.
     */
    private fun handleCancelCollectSuccess(shortsId: Int) {
        episodeAdapter?.getData()?.let { list ->
            synchronized(list) {
                val indexList = mutableListOf<Int>()
                list.forEachIndexed { i, it ->
                    if (shortsId == it.shortPlayId) {
                        it.cancelCollected()
                        indexList.add(i)
                    }
                }
                logD("handleCancelCollectSuccess -> indexList($indexList)")
                indexList.forEach {
                    episodeAdapter?.notifyItemChanged(it, "update_collect_info")
                }
            }
        }
    }

    private fun handleCollectSuccess(shortsId: Int) {
        episodeAdapter?.getData()?.let { list ->
            synchronized(list) {
                val indexList = mutableListOf<Int>()
                list.forEachIndexed { i, it ->
                    if (shortsId == it.shortPlayId) {
                        it.setCollected()
                        indexList.add(i)
                    }
                }
                logD("handleCollectSuccess -> indexList($indexList)")
                indexList.forEach {
                    episodeAdapter?.notifyItemChanged(it, "update_collect_info")
                }
            }
        }
    }

    /**
     * Starts the player at the position saved in the recommend-pool store or the episode progress
     * store. Almost every callback first compares currentEpisode's id with the episode it was
     * started for and returns on a mismatch, so a late event from a page already left cannot
     * change the new page's UI or counters.
     */
    private fun playEpisode(episode: ShortsEpisode, strategySource: StrategySource, container: View) {
        val startTime = if (episode.fromRecommendPool()) {
            RecommendPoolRepo.getPlayPosition(episode.id)
        } else {
            EpisodeProgressRepo.getPlayPosition(episode.id)
        }
        // Subtitles go to the player only when they are enabled remotely and the episode has
        // subtitle data.
        val sliceSubtitlesEnable = RemoteConfig.value().softSubtitlesEnable && !episode.subtitling.isNullOrEmpty()
        VideoPlayersManager.play(
            "Feed", "short_video_list", strategySource, true,
            view = container,
            startPosition = startTime,
            subtitlesEnable = sliceSubtitlesEnable,
            subtitling = episode.subtitling,
            speed = playSpeed.value,
            callback = object : PlayerCallback {
                override fun onPrepare() {
                    logD("onPrepare -> currentEpisodeId(${currentEpisode?.id}) oldEpisodeId(${episode.id})")
                    if (currentEpisode?.id != episode.id) {
                        return
                    }
                    showCoverAsync()
                }

                override fun onBufferStart(code: Int, afterFirstFrame: Int, action: Int) {
                    logD("onBufferStart -> mPaused(${isPaused()}) currentEpisodeId(${currentEpisode?.id}) oldEpisodeId(${episode.id})")
                    if (currentEpisode?.id != episode.id) {
                        return
                    }
                    bufferStartTime = DeviceUtil.currentTimeMillis()
                    // Before the first frame the cover stays up and tabs are locked. After it, the
                    // loading and buffering overlays show unless the user is dragging the seek
                    // bar.
                    if (renderStarted) {
                        // 如果已经在滑动了、则不更新ui
                        if (episodeAdapter?.isTracking() == false) {
                            showLoadingAsync()
                            showBufferingAsync()
                        }
                    } else {
                        disableTabTouch()
                        showCoverAsync()
                    }
                    cancelPreloadTasks()
                    EventManager.logEvent("reel_play_buffering", EventManager.buildEpisodeParams(episode).apply {
                        putInt("code", code)
                        putInt("after_first_frame", afterFirstFrame)
                        putInt("action", action)
                    })
                }

                override fun onPositionInfo(totalPosition: Int, currentPosition: Int) {
                    logD("onPositionInfo -> currentEpisodeId(${currentEpisode?.id}) oldEpisodeId(${episode.id}) totalPosition($totalPosition) currentPosition($currentPosition)")
                    // The progress UI is not updated while isPaused() is true.
                    if (isPaused() || currentEpisode?.id != episode.id) {
                        return
                    }
                    updateProgressAsync(totalPosition, currentPosition)
                }

                override fun onStartPlaying() {
                    logD("startPlaying -> mPaused(${isPaused()}) mPauseForDialog(${pauseForDialog}) currentEpisodeId(${currentEpisode?.id}) oldEpisodeId(${episode.id})")
                    if (currentEpisode?.id != episode.id) {
                        return
                    }
                    // A start while the screen is paused, while a dialog holds playback or while
                    // the update dialog is showing becomes an immediate pause.
                    if (isPaused() || pauseForDialog || UpdateManager.isShowingUpdateDialog()) {
                        pausePlayback()
                        return
                    }
                    // A real start clears any user pause, allows subtitle setup on scroll idle,
                    // clears the overlays, re-enables tabs through hideLoadingAsync and starts
                    // preloading.
                    userPausePlay = false
                    autoResumeVideo = true
                    hideErrorViewAsync()
                    hideBufferingAsync()
                    hidePauseIconAsync()
                    hideLoadingAsync()
                    startPreloadTasks()
                }

                override fun onVideoSizeChanged(width: Int, height: Int) {
                }

                override fun onCompleted() {
                    logD("onCompleted -> mPaused(${isPaused()}) currentEpisodeId(${currentEpisode?.id}) oldEpisodeId(${episode.id})")
                    if (currentEpisode?.id != episode.id) {
                        return
                    }
                    // The finished play is reported as on a page change. Its counters are then
                    // zeroed and its stored position set to 0, so it starts from the beginning
                    // next time.
                    reportReelCut()
                    saveWatchProgress()
                    sendPlayTimeEvents()
                    // 重置切片数据以及状态
                    cutSeconds = 0
                    playDuration = 0
                    scheduleDuration = 0
                    if (episode.fromRecommendPool()) {
                        RecommendPoolRepo.savePlayPosition(episode.id, 0)
                    } else {
                        EpisodeProgressRepo.savePlayPosition(episode.id, 0)
                    }
                    // Unless the screen is paused, completion opens the episode list screen with
                    // type 5 for this episode.
                    if (!isPaused()) {
                        PlayEpisodeListActivity.start(requireContext(), PlayEpisodeParam().apply {
                            type = 5
                            episodeId = episode.id
                            shortsId = episode.shortPlayId
                            shortPlayCode = episode.shortPlayCode
                            shortsName = episode.shortPlayName
                            cover = episode.coverId
                            from = "shorts"
                        })
                    }
                    cancelLongClickSpeed()
                }

                override fun onRenderStart(firstFrameLoadCost: Long) {
                    logD("onRenderStart -> mPaused(${isPaused()}) currentEpisodeId(${currentEpisode?.id}) oldEpisodeId(${episode.id}) costTime(${firstFrameLoadCost}ms)")
                    if (currentEpisode?.id != episode.id) {
                        return
                    }
                    // renderStarted sends later buffer starts down the overlay path. Subtitles
                    // start here only when the pager is idle; otherwise the idle handler sets them
                    // up.
                    renderStarted = true
                    hideCoverAsync()
                    hideLoadingAsync()
                    EventManager.logEvent("initial_loading_time", EventManager.buildEpisodeParams(currentEpisode).apply {
                        putString("time", firstFrameLoadCost.toString())
                    })
                    if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        initSubtitleUi(episode)
                    }
                    ResourceHandler.reportRenderCost(strategySource.resourceKey(), firstFrameLoadCost)
                }

                // Counts 500 ms per call: at a speed value of 2.0 each call adds 500 to
                // playDuration and 1000 to scheduleDuration. The position is saved on every call.
                override fun onProgress(position: Int) {
                    if (currentEpisode?.id != episode.id) {
                        return
                    }
                    RatingConditionMgr.playCondition().increase()
                    playedMillis = position
                    playDuration += 500

                    // 计划时长
                    scheduleDuration += MathUtil.round(500 * playSpeed.value)

                    // 保存播放进度
                    if (episode.fromRecommendPool()) {
                        RecommendPoolRepo.savePlayPosition(episode.id, position)
                    } else {
                        EpisodeProgressRepo.savePlayPosition(episode.id, position)
                    }

                    // 记录切片秒数
                    updateCutSecondsAsync(PlayerTime.toSeconds(position))
                }

                // After the report, playback pauses and the play view shows the error.
                // ResourceHandler gets a retry that replays whichever page is current when it
                // runs. The toast appears only when the screen is not paused.
                override fun onError(error: String?) {
                    logE("onError -> currentEpisodeId(${currentEpisode?.id}) oldEpisodeId(${episode.id}) errMsg($error)")
                    if (currentEpisode?.id != episode.id) {
                        return
                    }
                    // Only errors containing "onCompletion error called" are kept out of
                    // reel_play_fail. Null or empty errors are still logged as failures.
                    if (error.isNullOrEmpty() || !error.contains("onCompletion error called")) {
                        EventManager.logEvent("reel_play_fail", EventManager.buildEpisodeParams(episode).apply {
                            putString("scene", "shorts")
                            putString("err_msg", error)
                        })
                    }

                    pausePlayback()
                    hideErrorViewAsync()
                    hideBufferingAsync()
                    showPlayErrorAsync()
                    ResourceHandler.handlePlayError(strategySource.resourceKey(), error ?: "") {
                        playVideo(currentPosition)
                    }
                    if (!isPaused()) {
                        showToast(R.string.common_play_failed)
                    }
                }

                override fun onBufferEnd(action: Int) {
                    logD("onBufferEnd -> mPaused(${isPaused()}) currentEpisodeId(${currentEpisode?.id}) oldEpisodeId(${episode.id})")
                    if (currentEpisode?.id != episode.id) {
                        return
                    }
                    hideErrorViewAsync()
                    hideBufferingAsync()
                    hideLoadingAsync()
                    startPreloadTasks()
                    // Reports buffer time once per buffer start: a start at 1000 and an end at
                    // 1750 report 750, and the reset to -1 stops a second end from reporting
                    // again.
                    if (bufferStartTime != -1L) {
                        val costTime = DeviceUtil.currentTimeMillis() - bufferStartTime
                        ResourceHandler.reportBufferCost(strategySource.resourceKey(), costTime)
                        bufferStartTime = -1L
                    }
                }
            }
        )
    }

    /**
     * Sends reel_play with its source and speed, reel_request as a success, and a PlayTracker
     * entry, all for the episode just selected.
     */
    private fun reportReelPlay(episode: BaseEpisode) {
        EventManager.logEvent("reel_play", EventManager.buildEpisodeParams(episode).apply {
            putString("scene", "shorts")
            putString("from", sourceFrom)
            putString("is_free", "0")
            putFloat("speed_level", playSpeed.value)
        })
        EventManager.logEvent("reel_request", EventManager.buildEpisodeParams(episode).apply {
            putString("status", "success")
            putString("scene", "shorts")
        })
        PlayTracker.trackPlay(
            "shorts",
            episode.shortPlayCode,
            episode.shortPlayName
        )
    }

    /**
     * Reports at least one second: a cutSeconds of 0 is sent as 1.
     */
    private fun reportReelCut() {
        currentEpisode?.let {
            EventManager.logEvent("reel_cut", EventManager.buildEpisodeParams(it).apply {
                putString("scene", "shorts")
                putInt("seconds", cutSeconds.takeIf { t -> t >= 1 } ?: 1)
            })
        }
    }

    /**
     * Only episodes outside the recommend pool get history, in whole seconds, so 12345 ms reports
     * 12. playedMillis is reset to -1 in every case.
     */
    private fun saveWatchProgress() {
        // 如果播放进度大于5秒、上报短剧观看进度
        if (playedMillis >= 5000L) {
            currentEpisode?.let {
                // 上报短剧播放记录
                if (!it.fromRecommendPool()) {
                    EpisodeUtil.reportWatchHistory(it, playedMillis / 1000)
                }
            }
        }
        playedMillis = -1
    }

    /**
     * Skipped for locked episodes. Values are whole seconds with a floor of 1: 2600 ms gives 2 and
     * 800 gives 1. The level comes from saved preferences, or 0 when none is saved.
     */
    private fun sendPlayTimeEvents() {
        // 上报播放时长
        val episode = currentEpisode ?: return
        if (episode.isLocked()) {
            return
        }
        EventManager.logEvent("play_time_real", EventManager.buildEpisodeParams(episode).apply {
            putFloat("level", PlayPreferences.value().playSpeed?.value ?: 0.0f)
            putInt("seconds", playDuration.takeIf { it >= 1000 }?.div(1000) ?: 1)
        })
        // 上报计划放时长
        EventManager.logEvent("play_time_schedule", EventManager.buildEpisodeParams(episode).apply {
            putFloat("level", PlayPreferences.value().playSpeed?.value ?: 0.0f)
            putInt("seconds", scheduleDuration.takeIf { it >= 1000 }?.div(1000) ?: 1)
        })
    }
}
