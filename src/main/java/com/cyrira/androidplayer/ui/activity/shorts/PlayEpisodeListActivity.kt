/*
 * Plays one show's episodes in order, driven by EpisodeViewModel. onCreate asks for the starting
 * episode, and every episode the view model posts goes through showEpisode. showEpisode either
 * starts the player under PLAYER_TAG or, for a locked or URL-less episode, stops playback and
 * turns to unlocking. When playback completes, the next episode is requested by the finished one's
 * id, so the chain continues through the same observer. The episode and playedMillis fields are
 * shared by the player callback, progress reporting, the sheets and the EventBus handlers. The
 * dialog listener methods with a body all lead to the coin store.
 */
package com.cyrira.androidplayer.ui.activity.shorts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.cyrira.androidplayer.bean.configure.BatchUnlockEpisodeTestController
import com.cyrira.androidplayer.bean.event.EpisodeUnlockedEvent
import com.cyrira.androidplayer.bean.event.ShowEpisodeListEvent
import com.cyrira.androidplayer.bean.pay.AvailableExpansionSku
import com.cyrira.androidplayer.bean.pay.CoinSku
import com.cyrira.androidplayer.bean.shorts.BaseEpisode
import com.cyrira.androidplayer.bean.shorts.PlayEpisodeParam
import com.cyrira.androidplayer.cache.PersistentCacheManager
import com.cyrira.androidplayer.manager.account.AccountManager
import com.cyrira.androidplayer.manager.video.VideoPlayersManager
import com.cyrira.androidplayer.ui.activity.base.BaseActivity
import com.cyrira.androidplayer.ui.fragment.pay.BatchUnlockEpisodeDialogFragment
import com.cyrira.androidplayer.ui.fragment.pay.CoinStoreDialogFragment
import com.cyrira.androidplayer.ui.fragment.pay.UnlockEpisodeDialogFragment
import com.cyrira.androidplayer.ui.fragment.shorts.EpisodeListFragment
import com.cyrira.androidplayer.utils.DeviceUtil
import com.cyrira.androidplayer.utils.TimeUtil
import com.cyrira.androidplayer.utils.shorts.EpisodeUtil
import com.cyrira.androidplayer.viewmodel.shorts.EpisodeViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import live.shorttv.apps.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import player.PlayerCallback
import java.util.Date

/**
 * The episode player of one show, opened with a [PlayEpisodeParam]: it plays the requested episode
 * and then the next ones in order. A locked episode opens the batch unlock sheet when that test is
 * on; otherwise it is unlocked with coins when the balance holds its price, and the unlock sheet
 * offers coins and ads when it does not. The sheets' coin-store entry opens the coin store. The episode list opens from its button or a [ShowEpisodeListEvent].
 */
class PlayEpisodeListActivity : BaseActivity(), UnlockEpisodeDialogFragment.Listener,
    BatchUnlockEpisodeDialogFragment.Listener, CoinStoreDialogFragment.CoinStoreListener {

    /**
     * Scoped to the activity, so EpisodeListSheet, which asks ViewModelProvider for the same class
     * on requireActivity(), gets this same instance and its LiveData.
     */
    private val episodeViewModel by lazy { ViewModelProvider(this)[EpisodeViewModel::class.java] }
    private lateinit var videoView: TextureView
    private lateinit var titleView: TextView
    /**
     * The episode now on screen. Callbacks, sheet requests and events compare their episode id
     * with it, which drops results for an episode the user has already left.
     */
    private var episode: BaseEpisode? = null
    /**
     * Last progress value from the player for the current episode. -1 means nothing to report, and
     * saveWatchProgress puts it back to -1 after each call so one watch is not reported twice.
     */
    private var playedMillis = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a readable PlayEpisodeParam there is nothing to play, so onCreate returns
        // through finish() before any view or observer is set up.
        val param = intent.getSerializableExtra(EXTRA_PARAM) as? PlayEpisodeParam ?: return finish()
        setContentView(R.layout.activity_play_episode_list)
        videoView = findViewById(R.id.video_view)
        titleView = findViewById(R.id.title_tv)
        findViewById<View>(R.id.episode_list_tv).setOnClickListener { showEpisodeList() }
        // Every episode the view model posts replaces the one on screen: the first one, the next
        // after completion, or a refreshed one after an unlock.
        episodeViewModel.episodeDetailLiveData.observe(this) { showEpisode(it) }
        // The lookup by show posts its episode here, unless it came from the cache already.
        episodeViewModel.queryEpisodeDetailListResultLiveData.observe(this) { result ->
            result.currentEpisodesReponse?.takeIf { it.id != episode?.id }?.let { showEpisode(it) }
        }
        // The view model asks here for an episode's unlock sheet. showUnlockSheet drops the
        // request unless that episode is still on screen.
        episodeViewModel.showUnlockEpisodeMethodsLiveData.observe(this) { showUnlockSheet(it) }
        EventBus.getDefault().register(this)
        // A full episode in the param wins over the bare episodeId. For example, with no episode,
        // episodeId 0 and shortsId 42, the by-last-watched branch runs.
        val episodeId = param.episode?.id ?: param.episodeId
        // A show without an episode (a notification's) plays its last watched episode, or its first.
        if (episodeId <= 0 && param.shortsId > 0) {
            episodeViewModel.queryEpisodeDetailListByLastWatchedEpisodeId(param.from, param.shortsId, 0, 0)
        } else {
            // Also taken when episodeId is 0 or below and there is no shortsId; the query then
            // gets that id as it is.
            episodeViewModel.queryEpisodeDetail(this, episodeId)
        }
        if (param.showEpisodeList) {
            // This observer is added after the showEpisode observer, which LiveData calls first,
            // so episode is already set when showEpisodeList reads it. It removes itself on the
            // first value, so later episodes do not reopen the list.
            episodeViewModel.episodeDetailLiveData.observe(this, object : androidx.lifecycle.Observer<BaseEpisode> {
                override fun onChanged(value: BaseEpisode) {
                    episodeViewModel.episodeDetailLiveData.removeObserver(this)
                    showEpisodeList()
                }
            })
        }
    }

    override fun onPause() {
        super.onPause()
        // The player is addressed by PLAYER_TAG, so pause, resume and release all act on the one
        // player this activity started.
        VideoPlayersManager.pause(PLAYER_TAG)
    }

    override fun onResume() {
        super.onResume()
        VideoPlayersManager.resume(PLAYER_TAG)
    }

    override fun onDestroy() {
        // Reports the last episode's watch time before the activity goes, as showEpisode does
        // before each switch.
        saveWatchProgress()
        EventBus.getDefault().unregister(this)
        VideoPlayersManager.release(PLAYER_TAG)
        super.onDestroy()
    }

    private fun showEpisode(episode: BaseEpisode) {
        // Must run before this.episode is replaced: it reports against the outgoing episode, then
        // resets playedMillis for the new one.
        saveWatchProgress()
        this.episode = episode
        // A null show name still leaves the space before the episode label.
        titleView.text = "${episode.shortPlayName.orEmpty()} ${getString(R.string.common_current_ep, episode.episodeNum.toString())}"
        (supportFragmentManager.findFragmentByTag(EpisodeListSheet.TAG) as? EpisodeListSheet)?.dismiss()
        // An episode that is locked, or whose parsed URL is null or empty, cannot play, and either
        // case takes the unlock path.
        val url = episode.parseVideoUrl()
        if (episode.isLocked() || url.isNullOrEmpty()) {
            // Stops the previous episode's playback, since nothing new is played for this one.
            VideoPlayersManager.stop(PLAYER_TAG)
            // With the batch-unlock test on, the sheet opens directly and no coin spend is
            // attempted.
            if (BatchUnlockEpisodeTestController.isEnable()) {
                showUnlockSheet(episode)
            } else {
                // The server spends the balance, or answers that it is too low and the sheet is shown.
                episodeViewModel.unlockEpisodeByCoin(this, true, AccountManager.getUserInfo()?.autoUnlockEpisode == true, false, episode)
            }
            // Nothing plays here. After an unlock, receiveEpisodeUnlockedEvent fetches the detail
            // again, and it comes back through showEpisode to the play branch.
            return
        }
        // Every episode starts at position 0, from a source built from the episode id as a string
        // and the URL.
        VideoPlayersManager.play(
            SCENE, PLAYER_TAG, VideoPlayersManager.createStrategySource(episode.id.toString(), url), true,
            view = videoView,
            startPosition = 0,
            callback = object : PlayerCallback {
                override fun onProgress(playedSeconds: Int) {
                    // Each callback object belongs to one episode, so it writes progress only
                    // while that episode is still current; late ticks from a replaced episode are
                    // dropped.
                    if (this@PlayEpisodeListActivity.episode?.id == episode.id) playedMillis = playedSeconds
                }

                override fun onCompleted() {
                    // Reports this episode before asking for the one after it. The answer comes
                    // through episodeDetailLiveData and calls showEpisode again, which continues
                    // the chain.
                    saveWatchProgress()
                    episodeViewModel.queryEpisodeDetailByPrevEpisodeId(this@PlayEpisodeListActivity, episode.id, false)
                }
            }
        )
    }

    /** Reports the episode's watch time, as the feed does: 5 s or more, once. */
    private fun saveWatchProgress() {
        // Copied into a local so the smart cast to non-null holds for the report call.
        val episode = episode
        // For example, a value of 4999 reports nothing, and 12500 reports 12 after the integer
        // division.
        if (playedMillis >= 5000 && episode != null) {
            EpisodeUtil.reportWatchHistory(episode, playedMillis / 1000)
        }
        // Reset whether or not a report was sent, so a switch never carries the old value over to
        // the new episode.
        playedMillis = -1
    }

    private fun showUnlockSheet(episode: BaseEpisode) {
        // Drops a request for an episode no longer on screen. It also drops any request after
        // onSaveInstanceState, since showing a DialogFragment then would throw.
        if (episode.id != this.episode?.id || supportFragmentManager.isStateSaved) return
        // Checked again here because the view model's request can arrive with the test either on
        // or off.
        if (BatchUnlockEpisodeTestController.isEnable()) {
            BatchUnlockEpisodeDialogFragment(episode, UNLOCK_TYPE, this).show(supportFragmentManager, "batch_unlock_episode")
        } else {
            UnlockEpisodeDialogFragment(episode, UNLOCK_TYPE, this).show(supportFragmentManager, "unlock_episode")
        }
    }

    private fun showCoinStore(canWatchAd: Boolean) {
        val episode = episode ?: return
        // Skipped once state is saved, like the other sheets, because show() would throw then.
        if (supportFragmentManager.isStateSaved) return
        CoinStoreDialogFragment(episode, canWatchAd, true, this).show(supportFragmentManager, "coin_store")
    }

    /** Makes [sku], the time-limited offer, a sku of the coin store until it runs out, and opens the store. */
    private fun showSkuExpansion(sku: CoinSku) {
        val userId = AccountManager.getUserId()
        // Stores the offer only when this user's cached one has a different product id. Reopening
        // the same offer keeps its first expiration; for example, retentionSeconds 600 sets it
        // 600000 ms after the first call.
        if (PersistentCacheManager.getAvailableExpansionSku(userId)?.sku?.skuProductId != sku.skuProductId) {
            val expiration = DeviceUtil.currentTimeMillis() + sku.retentionSeconds * 1000
            PersistentCacheManager.setAvailableExpansionSku(userId, AvailableExpansionSku(sku, expiration, 0))
        }
        // Updated on every call, even when the offer was already stored.
        PersistentCacheManager.setSkuExpansionShownOn(TimeUtil.formatDate(Date()))
        // A store opened through an offer never offers the ad option.
        showCoinStore(false)
    }

    private fun showEpisodeList() {
        val episode = episode ?: return
        // At most one list sheet is shown; a second request while one is attached is ignored.
        if (supportFragmentManager.isStateSaved || supportFragmentManager.findFragmentByTag(EpisodeListSheet.TAG) != null) return
        // The sheet reads only these three keys, and total sets its page count.
        EpisodeListSheet().apply {
            arguments = bundleOf("shorts_id" to episode.shortPlayId, "total" to episode.totalEpisodes, "episode_id" to episode.id)
        }.show(supportFragmentManager, EpisodeListSheet.TAG)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEpisodeUnlockedEvent(event: EpisodeUnlockedEvent) {
        // Unlocks for other episodes are ignored; for the current one the detail is fetched again.
        if (event.episodeId != episode?.id) return
        // The cached detail still says locked; the server's says how to play it now.
        EpisodeUtil.removeEpisodeFromCache(event.episodeId)
        // The fresh detail reaches showEpisode through episodeDetailLiveData and plays if it is no
        // longer locked.
        episodeViewModel.queryEpisodeDetail(this, event.episodeId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveShowEpisodeListEvent(event: ShowEpisodeListEvent) {
        // Only a request for the show on screen opens the list.
        if (event.shortsId == episode?.shortPlayId) showEpisodeList()
    }

    override fun onShowSkuExpansion(sku: CoinSku, skipAutoUnlock: Boolean) = showSkuExpansion(sku)

    override fun onUnlockEpisodeClick(canWatchAd: Boolean, enableExpansion: Boolean, sku: CoinSku?) {
        // An offered sku opens the expansion path. Otherwise the plain store opens, even when
        // enableExpansion is true but sku is null.
        if (enableExpansion && sku != null) showSkuExpansion(sku) else showCoinStore(canWatchAd)
    }

    override fun onCoinStoreRequested(coinSku: CoinSku, showExpansion: Boolean) = showSkuExpansion(coinSku)

    /**
     * Delegates to the same choice as onUnlockEpisodeClick.
     */
    override fun onUnlockOptions(canWatchAd: Boolean, showExpansion: Boolean, coinSku: CoinSku?) =
        onUnlockEpisodeClick(canWatchAd, showExpansion, coinSku)

    override fun onClosed() {
    }

    override fun onCancelled() {
    }

    override fun onDismiss() {
    }

    /** The show's episode list, one [EpisodeListFragment] page per [EpisodeListFragment.PAGE_SIZE] episodes. */
    class EpisodeListSheet : BottomSheetDialogFragment() {

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            ViewPager2(inflater.context).apply {
                // The pager is built in code, so it is given a generated id; views without an id
                // do not save their state.
                id = View.generateViewId()
                // Half the screen height, read from the display metrics when the view is created.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.displayMetrics.heightPixels / 2)
                setBackgroundResource(R.color.color_page_background)
            }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            val viewModel = ViewModelProvider(requireActivity())[EpisodeViewModel::class.java]
            val args = requireArguments()
            // Ceiling division: a total one above a multiple of PAGE_SIZE adds a page. A missing
            // total reads as 0, gives 0 pages, and is raised to 1 below.
            val pages = (args.getInt("total") + EpisodeListFragment.PAGE_SIZE - 1) / EpisodeListFragment.PAGE_SIZE
            // The adapter arrives through the activity's shared view model. It is observed with
            // the view lifecycle so a dismissed sheet stops receiving it.
            viewModel.fragmentStateAdapterLiveData.observe(viewLifecycleOwner) { (view as ViewPager2).adapter = it }
            viewModel.loadFragmentAdapter(args.getInt("shorts_id"), pages.coerceAtLeast(1), args.getInt("episode_id"), this)
        }

        companion object {
            /**
             * The activity uses this tag to show the sheet, to find it for dismissal, and to
             * refuse a second copy.
             */
            const val TAG = "episode_list"
        }
    }

    companion object {
        /**
         * Key of the PlayEpisodeParam, which onCreate reads back with getSerializableExtra.
         */
        private const val EXTRA_PARAM = "param"
        private const val SCENE = "Player"
        private const val PLAYER_TAG = "play_episode_list"

        /** The unlock type that offers both the coin and the ad methods. */
        private const val UNLOCK_TYPE = 1

        fun start(context: Context, param: PlayEpisodeParam) {
            val intent = Intent(context, PlayEpisodeListActivity::class.java).putExtra(EXTRA_PARAM, param)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK; an
            // Activity context opens the player in its own task.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
