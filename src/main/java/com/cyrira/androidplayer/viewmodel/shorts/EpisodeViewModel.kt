/*
 * Backs the short-drama episode player: it loads single episodes, windows of neighbouring episodes
 * and unlock options from the API, unlocks episodes by ad or coins, and forwards player commands
 * to VideoPlayersManager. Every request runs through ApiManager with ThreadTransformer.ioToMain
 * and ResultTransformer.transform, and its subscription is added to the shared disposables so
 * cancelRequests can drop it. Results reach the UI only through the LiveData fields, while unlock
 * outcomes also go out as EventBus events. Lookups try EpisodeUtil's caches first and fall back to
 * a recommended short when no episode is found. Successful unlocks evict the unlocked episodes
 * from that cache, so the next lookup goes to the network.
 */
package com.cyrira.androidplayer.viewmodel.shorts

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cyrira.androidplayer.bean.event.EpisodeAutoUnlockedEvent
import com.cyrira.androidplayer.bean.event.EpisodeUnlockedEvent
import com.cyrira.androidplayer.bean.event.ShowDisableSkipUnlockToastEvent
import com.cyrira.androidplayer.bean.exception.ResponseException
import com.cyrira.androidplayer.bean.notification.RecommendShortsNotification
import com.cyrira.androidplayer.bean.pay.BatchUnlockEpisodeSku
import com.cyrira.androidplayer.bean.pay.CoinSku
import com.cyrira.androidplayer.bean.shorts.BaseEpisode
import com.cyrira.androidplayer.bean.shorts.EpisodeDetail
import com.cyrira.androidplayer.bean.shorts.QueryBatchUnlockEpisodeMethodsResult
import com.cyrira.androidplayer.bean.shorts.QueryEpisodeDetailListResult
import com.cyrira.androidplayer.bean.shorts.QueryEpisodeIdResult
import com.cyrira.androidplayer.bean.shorts.QueryLastWatchEpisodeIdResult
import com.cyrira.androidplayer.bean.shorts.QueryNextEpisodeIdResult
import com.cyrira.androidplayer.bean.shorts.QueryUnlockEpisodeMethodsResult
import com.cyrira.androidplayer.bean.shorts.UnlockEpisodeByAdResult
import com.cyrira.androidplayer.bean.shorts.UnlockEpisodeByCoinsResult
import com.cyrira.androidplayer.bean.shorts.UnlockEpisodeMethod
import com.cyrira.androidplayer.log.Logger
import com.cyrira.androidplayer.manager.account.AccountManager
import com.cyrira.androidplayer.manager.event.EventManager
import com.cyrira.androidplayer.manager.video.VideoPlayersManager
import com.cyrira.androidplayer.ui.activity.base.BaseActivity
import com.cyrira.androidplayer.ui.fragment.shorts.EpisodeListFragment
import com.cyrira.androidplayer.utils.shorts.EpisodeUtil
import com.cyrira.androidplayer.viewmodel.base.BaseViewModel
import live.shorttv.apps.R
import network.ApiManager
import network.ResponseObserver
import network.ResultTransformer
import network.ThreadTransformer
import org.greenrobot.eventbus.EventBus
import stack.ActivityStackManager
import util.ArrayUtil
import util.ResourceColorUtil

/**
 * Beyond its LiveData and the two paging flags, this class keeps no episode data itself: caching
 * lives in EpisodeUtil, and disposables and pendingRunnables come from BaseViewModel.
 */
class EpisodeViewModel : BaseViewModel() {

    override val tag: String
        get() = "EpisodeViewModel"

    // 记录是否正在加载下一批剧集
    private var loadingNext = false

    // 记录是否正在加载上一批剧集
    private var loadingPrev = false

    // 自动解锁剧集失败时，通过此liveData通知UI
    val unlockEpisodeFailedLiveData by lazy {
        // In the shown code this is only ever set to null, from the ad and coin unlock failures
        // when autoUnlock is true, so observers must react to the change itself rather than read a
        // value.
        MutableLiveData<Any>()
    }

    // 设置剧集单独解锁方式集合Model
    val unlockEpisodeMethodsLiveData by lazy {
        // Filled by queryUnlockEpisodeMethods with a coin entry first and an ad entry second. It
        // gets an empty list when the response is null or offers neither method.
        MutableLiveData<List<UnlockEpisodeMethod>>()
    }

    // 设置剧集批量解锁方式集合Model
    val batchUnlockEpisodeMethodsLiveData by lazy {
        // Filled by queryBatchUnlockEpisodeMethods with one coin entry per batch SKU, followed by
        // an optional ad entry. When there are no SKUs the flow switches to
        // unlockEpisodeMethodsLiveData instead.
        MutableLiveData<List<UnlockEpisodeMethod>>()
    }

    // 设置剧集详情Model
    val episodeDetailLiveData by lazy {
        // Receives an episode from three sources: EpisodeUtil's cache, a network detail response,
        // or a RecommendShortsNotification, which is assigned here as a BaseEpisode.
        MutableLiveData<BaseEpisode>()
    }

    // 设置剧集列表Model
    val episodeListLiveData by lazy {
        // Receives the raw page from queryEpisodeList unchanged, including a null response.
        MutableLiveData<List<EpisodeDetail>>()
    }

    // 设置扩展剧集解锁方式Model
    val expansionSkuLiveData by lazy {
        // Set from retainSkuInfoResponses by both unlock-method queries, right after the method
        // list is published.
        MutableLiveData<CoinSku>()
    }

    // Fragment 剧集适配器
    val fragmentStateAdapterLiveData by lazy {
        // Holds the pager adapter built by loadFragmentAdapter. A new adapter instance replaces
        // the old one on every call.
        MutableLiveData<FragmentStateAdapter>()
    }

    // 设置剧集适配器
    fun loadFragmentAdapter(
        shortsId: Int,
        pageCount: Int,
        episodeId: Int,
        fragment: Fragment
    ) {
        // Every page uses the same fragment class, so the list only fixes the page count. For
        // example, pageCount 3 gives three EpisodeListFragment entries.
        val fragmentList = ArrayList<Class<*>>()
        repeat(pageCount) {
            fragmentList.add(EpisodeListFragment::class.java)
        }
        // Stable item ids run from 1 to pageCount; pageCount 3 gives ids 1, 2 and 3. Position p
        // always maps to id p + 1.
        val idList = ArrayList<Long>()
        repeat(pageCount) {
            idList.add(it.toLong() + 1)
        }
        // Building the adapter on the given fragment ties the pages to that fragment's child
        // fragments and lifecycle, so the fragment must be attached when this is called.
        val adapter = object : FragmentStateAdapter(fragment) {
            override fun createFragment(position: Int): Fragment {
                // Creates the instance reflectively and hands it to
                // EpisodeListFragment.getInstance with a one-based page number. Position 0 becomes
                // page 1, and every page receives the same shortsId and episodeId.
                return (fragmentList[position].newInstance() as EpisodeListFragment).apply {
                    EpisodeListFragment.getInstance(this, shortsId, (position + 1), episodeId)
                }
            }

            override fun getItemCount(): Int {
                return fragmentList.size
            }

            // getItemId and containsItem both read the same idList. They must stay consistent so
            // FragmentStateAdapter can match saved fragments to items; changing one without the
            // other breaks state restoration.
            override fun getItemId(position: Int): Long {
                return idList[position]
            }

            override fun containsItem(itemId: Long): Boolean {
                return idList.contains(itemId)
            }
        }
        // Uses setValue, so this must be called on the main thread.
        fragmentStateAdapterLiveData.value = adapter
    }

    // 显示快捷单独解锁方式Model
    val showUnlockEpisodeMethodsLiveData by lazy {
        // Set to the episode when a single coin unlock fails for insufficient coins, so the UI can
        // offer the unlock methods for it.
        MutableLiveData<BaseEpisode>()
    }

    // 设置剧集列表查询结果Model
    val queryEpisodeDetailListResultLiveData by lazy {
        // Set by requestEpisodeDetailList only after the previous and next lists are sorted by
        // episode number.
        MutableLiveData<QueryEpisodeDetailListResult>()
    }

    // 显示快捷批量解锁Model
    val showBatchUnlockEpisodeSkuLiveData by lazy {
        // Set to the chosen SKU when a batch coin unlock fails for insufficient coins.
        MutableLiveData<BatchUnlockEpisodeSku>()
    }

    /**
     * Resolves one episode: a cache hit is published at once with no request; otherwise the detail
     * is fetched, published and cached.
     */
    fun queryEpisodeDetail(
        context: Context?,
        episodeId: Int,
    ) {
        logDebug("queryEpisodeDetail -> episodeId($episodeId)")
        // 先检查缓存有没有该剧集的数据
        val cacheEpisode = EpisodeUtil.getCachedEpisode(episodeId)
        // The cache hit returns before any Runnable is built, so nothing is added to
        // pendingRunnables and no loading dialog is involved.
        if (cacheEpisode != null) {
            episodeDetailLiveData.value = cacheEpisode
            return
        }
        // Wrapping the request in a Runnable lets AccountManager.runWithAccount decide when to run
        // it. The same Runnable is also kept in pendingRunnables.
        val runnable = Runnable {
            ApiManager.getApiService()
                .queryEpisodeDetail(episodeId)
                .compose(ThreadTransformer.ioToMain())
                .compose(ResultTransformer.transform())
                .subscribeWith(object : ResponseObserver<BaseEpisode>(context) {

                    override fun onFailure(e: ResponseException) {
                        super.onFailure(e)
                        handleError(e)
                    }

                    // hideLoadingDialog runs on every success, even when the body is null, before
                    // that case is routed to handleError.
                    override fun onSuccess(response: BaseEpisode?) {
                        hideLoadingDialog()
                        if (response != null) {
                            episodeDetailLiveData.value = response
                            // The cache is written after the LiveData is set, so the observers see
                            // the episode first and later lookups hit the cache.
                            EpisodeUtil.setEpisodeCache(response)
                        } else {
                            // A null body is treated as an error with code 20012 and the
                            // episode-removed string, and it goes through the same handleError
                            // path as a network failure.
                            handleError(
                                ResponseException(
                                    20012,
                                    ResourceColorUtil.getString(R.string.episode_list_dialog_fragment_episode_removed)
                                )
                            )
                        }
                    }
                })
                ?.let {
                    disposables.value.add(it)
                }
        }
        // Errors reported by runWithAccount go to handleError just like request failures.
        AccountManager.runWithAccount(runnable) {
            handleError(it)
        }
        pendingRunnables.value.add(runnable)
    }

    /**
     * Resolves the episode after episodeId. When preQuery is true, failures are kept quiet: no
     * toast and no handleError.
     */
    fun queryEpisodeDetailByPrevEpisodeId(
        context: Context? = null,
        episodeId: Int,
        preQuery: Boolean
    ) {
        logDebug("queryEpisodeDetailByPrevEpisodeId -> episodeId($episodeId) preQuery($preQuery)")
        // 先检查下一集缓存
        val nextEpisodeId = EpisodeUtil.getNextEpisodeId(episodeId)
        // getNextEpisodeId returns -1 when no next id is cached. Any other value skips the network
        // lookup and goes straight to queryEpisodeDetail, which may itself hit the cache.
        if (nextEpisodeId != -1) {
            // 有缓存数据优先取缓存中的数据
            queryEpisodeDetail(context, nextEpisodeId)
            return
        }
        val runnable = Runnable {
            ApiManager.getApiService()
                .queryNextEpisodeId(episodeId)
                .compose(ThreadTransformer.ioToMain())
                .compose(ResultTransformer.transform())
                .subscribeWith(object : ResponseObserver<QueryNextEpisodeIdResult>(context) {

                    override fun onFailure(e: ResponseException) {
                        // The toast flag is set before super.onFailure runs, so the base observer
                        // handles the error with the flag already in place.
                        e.setToast(!preQuery)
                        super.onFailure(e)
                        if (!preQuery) {
                            handleError(e)
                        }
                    }

                    override fun onSuccess(response: QueryNextEpisodeIdResult?) {
                        // A null body or a dramId of 0 or less means there is no next episode. The
                        // flow then shows a recommended short, and preQuery still controls whether
                        // errors and the toast appear.
                        if (response == null || response.dramId <= 0) {
                            queryRecommendEpisode(preQuery = preQuery)
                            return
                        }
                        // Caches the link from this episode to its next one, so a later call for
                        // the same episodeId skips this request.
                        EpisodeUtil.setNextEpisodeIdCache(episodeId, response.dramId)
                        queryEpisodeDetail(context, response.dramId)
                    }
                })
                ?.let {
                    disposables.value.add(it)
                }
        }
        // Errors from runWithAccount are dropped during pre-queries, which matches the silence of
        // onFailure.
        AccountManager.runWithAccount(runnable) {
            if (!preQuery) {
                handleError(it)
            }
        }
        pendingRunnables.value.add(runnable)
    }

    /**
     * Maps a short and an episode number to an episode id, then loads the window around that
     * episode. A missing number falls back to a recommended short.
     */
    fun queryEpisodeDetailListByEpisodeNum(
        shortsId: Int,
        episodeNum: Int,
        prevSize: Int,
        nextSize: Int
    ) {
        logDebug("queryEpisodeDetailListByEpisodeNum -> shortsId($shortsId) episodeNum($episodeNum)")
        // The cache key joins both ids with an underscore; shortsId 12 and episodeNum 5 give
        // "12_5".
        val key = "${shortsId}_${episodeNum}"
        // 先检查缓存有没有该剧集的episodeId
        val episodeId = EpisodeUtil.getCachedEpisodeId(key)
        // A cached id of -1 means a miss. A hit goes straight to the window load without touching
        // the network.
        if (episodeId != -1) {
            logDebug("queryEpisodeDetailListByEpisodeNum -> find cache episodeId")
            queryEpisodeDetailListByEpisodeId(
                episodeId,
                prevSize,
                nextSize
            )
            return
        }
        val runnable = Runnable {
            ApiManager.getApiService()
                .queryEpisodeIds(shortsId, ArrayUtil.toParam(episodeNum))
                .compose(ThreadTransformer.ioToMain())
                .compose(ResultTransformer.transform())
                .subscribeWith(object : ResponseObserver<List<QueryEpisodeIdResult>>() {

                    override fun onFailure(e: ResponseException) {
                        super.onFailure(e)
                        handleError(e)
                    }

                    override fun onSuccess(response: List<QueryEpisodeIdResult>?) {
                        // An empty or null id list counts as "not found" and shows a recommended
                        // short with the same window sizes. It is not reported as an error.
                        if (response.isNullOrEmpty()) {
                            queryRecommendShorts(
                                preQuery = false,
                                prevSize = prevSize,
                                nextSize = nextSize
                            )
                            return
                        }
                        // The response is a list, so the entry whose episodeNum matches the
                        // request is chosen. If none matches, the flow takes the same
                        // recommendation fallback.
                        val episodeIdResult = response.firstOrNull {
                            it.episodeNum == episodeNum
                        }
                        if (episodeIdResult == null) {
                            queryRecommendShorts(
                                preQuery = false,
                                prevSize = prevSize,
                                nextSize = nextSize
                            )
                            return
                        }
                        // Only a matched id is cached under the key, so a failed or unmatched
                        // lookup is retried next time.
                        EpisodeUtil.setEpisodeIdCache(key, episodeIdResult.dramId)
                        queryEpisodeDetailListByEpisodeId(
                            episodeIdResult.dramId,
                            prevSize,
                            nextSize,
                        )
                    }
                })
                ?.let {
                    disposables.value.add(it)
                }
        }
        AccountManager.runWithAccount(runnable) {
            handleError(it)
        }
        pendingRunnables.value.add(runnable)
    }

    /**
     * Loads the window around the episode last watched in this short. The from value is used only
     * to tag error reports.
     */
    fun queryEpisodeDetailListByLastWatchedEpisodeId(
        from: String?,
        shortsId: Int,
        prevSize: Int,
        nextSize: Int,
    ) {
        logDebug("queryEpisodeDetailListByLastWatchedEpisodeId -> from($from) shortsId($shortsId)")
        val runnable = Runnable {
            ApiManager.getApiService()
                .queryLastWatchEpisodeId(shortsId)
                .compose(ThreadTransformer.ioToMain())
                .compose(ResultTransformer.transform())
                .subscribeWith(object : ResponseObserver<QueryLastWatchEpisodeIdResult>() {

                    override fun onSuccess(response: QueryLastWatchEpisodeIdResult?) {
                        // A dramaId of 0 or less, like a null body, means nothing was recorded,
                        // and this also leads to the recommendation fallback.
                        if (response != null && response.dramaId > 0) {
                            queryEpisodeDetailListByEpisodeId(
                                response.dramaId,
                                prevSize,
                                nextSize
                            )
                        } else {
                            Logger.e(
                                "EpisodeViewModel",
                                "queryEpisodeDetailListByLastWatchedEpisodeId " +
                                        "failed -> not find shortsId($shortsId)"
                            )
                            // 未记录该短剧上一次播放的剧集，兜底按推荐短剧处理
                            queryRecommendShorts(
                                preQuery = false,
                                prevSize = prevSize,
                                nextSize = nextSize
                            )
                        }
                    }

                    override fun onFailure(e: ResponseException) {
                        super.onFailure(e)
                        handleError(e)
                        // Besides the normal error handling, the failure is reported to
                        // EventManager together with the caller's from value.
                        EventManager.reportRequestError(e, from)
                    }
                })
                ?.let {
                    disposables.value.add(it)
                }
        }
        AccountManager.runWithAccount(runnable) {
            handleError(it)
        }
        pendingRunnables.value.add(runnable)
    }

    /**
     * Loads the window around the episode that follows episodeId. It shares the next-id cache with
     * queryEpisodeDetailByPrevEpisodeId, so either method can fill it for the other.
     */
    fun queryEpisodeDetailListByPrevEpisodeId(
        episodeId: Int,
        prevSize: Int,
        nextSize: Int
    ) {
        // 先检查下一集缓存
        val nextEpisodeId = EpisodeUtil.getNextEpisodeId(episodeId)
        // A cached next id skips both the runWithAccount wrapper and the next-id request.
        if (nextEpisodeId != -1) {
            queryEpisodeDetailListByEpisodeId(nextEpisodeId, prevSize, nextSize)
            return
        }
        val runnable = Runnable {
            ApiManager.getApiService()
                .queryNextEpisodeId(episodeId)
                .compose(ThreadTransformer.ioToMain())
                .compose(ResultTransformer.transform())
                .subscribeWith(object : ResponseObserver<QueryNextEpisodeIdResult>() {

                    override fun onFailure(e: ResponseException) {
                        super.onFailure(e)
                        handleError(e)
                    }

                    override fun onSuccess(response: QueryNextEpisodeIdResult?) {
                        // A positive dramId is cached and its window loaded. Anything else shows a
                        // recommended short non-silently, because preQuery is false.
                        if (response != null && response.dramId > 0) {
                            EpisodeUtil.setNextEpisodeIdCache(episodeId, response.dramId)
                            queryEpisodeDetailListByEpisodeId(response.dramId, prevSize, nextSize)
                        } else {
                            queryRecommendShorts(
                                preQuery = false,
                                prevSize = prevSize,
                                nextSize = nextSize
                            )
                        }
                    }
                })
                ?.let {
                    disposables.value.add(it)
                }
        }
        AccountManager.runWithAccount(runnable) {
            handleError(it)
        }
        pendingRunnables.value.add(runnable)
    }

    /**
     * Shows a cached copy of the episode at once, if there is one, and always requests the full
     * window as well.
     */
    fun queryEpisodeDetailListByEpisodeId(
        episodeId: Int,
        prevSize: Int,
        nextSize: Int
    ) {
        // 先检查缓存有没有该剧集的数据
        val cacheEpisode = EpisodeUtil.getCachedEpisode(episodeId)
        // Unlike queryEpisodeDetail, a cache hit does not return here. The UI can show the cached
        // episode while the neighbours load, and queryEpisodeDetailListResultLiveData arrives
        // later.
        if (cacheEpisode != null) {
            logDebug("queryEpisodeDetailListByEpisodeId -> find cache episodeDetail")
            episodeDetailLiveData.value = cacheEpisode
        }
        // preload false means failures from this load reach handleError.
        requestEpisodeDetailList(
            episodeId = episodeId,
            prevSize = prevSize,
            nextSize = nextSize,
            preload = false,
        )
    }

    /**
     * Publishes a recommended short as the current episode. This request is not wrapped in
     * runWithAccount and is not added to pendingRunnables.
     */
    fun queryRecommendEpisode(
        context: Context? = null,
        preQuery: Boolean
    ) {
        logDebug("queryRecommendEpisode -> preQuery(${preQuery})")
        ApiManager.getApiService()
            .queryRecommendShorts()
            .compose(ThreadTransformer.ioToMain())
            .compose(ResultTransformer.transform())
            .subscribeWith(object : ResponseObserver<RecommendShortsNotification>(context) {

                override fun onFailure(e: ResponseException) {
                    e.setToast(!preQuery)
                    super.onFailure(e)
                    if (!preQuery) {
                        handleError(e)
                    }
                }

                override fun onSuccess(response: RecommendShortsNotification?) {
                    if (response != null) {
                        // The not-found toast goes to the top activity only when it is a
                        // BaseActivity and the query is not silent. If the top activity is another
                        // type, no toast appears.
                        if (!preQuery) {
                            (ActivityStackManager.getTopActivity()?.get() as? BaseActivity)
                                ?.showToast(R.string.common_shorts_not_find)
                        }
                        // The notification is published as the episode detail directly, with no
                        // window request and no caching.
                        episodeDetailLiveData.value = response
                    }
                }

            })
            ?.let {
                disposables.value.add(it)
            }
    }

    /**
     * Fetches a recommended short and loads the episode window around the id it returns. preQuery
     * controls whether errors are reported and also becomes the preload flag of that window load.
     */
    fun queryRecommendShorts(
        preQuery: Boolean,
        prevSize: Int,
        nextSize: Int
    ) {
        ApiManager.getApiService()
            .queryRecommendShorts()
            .compose(ThreadTransformer.ioToMain())
            .compose(ResultTransformer.transform())
            .subscribeWith(object : ResponseObserver<RecommendShortsNotification>() {

                override fun onFailure(e: ResponseException) {
                    super.onFailure(e)
                    if (!preQuery) {
                        handleError(e)
                    }
                }

                override fun onSuccess(response: RecommendShortsNotification?) {
                    response?.apply {
                        if (!preQuery) {
                            (ActivityStackManager.getTopActivity()?.get() as? BaseActivity)
                                ?.showToast(R.string.common_shorts_not_find)
                        }
                        // The recommendation's own id is used as the episodeId, and the caller's
                        // prevSize and nextSize are kept.
                        requestEpisodeDetailList(
                            episodeId = response.id,
                            prevSize = prevSize,
                            nextSize = nextSize,
                            preload = preQuery
                        )
                    }
                }
            })
            ?.let {
                disposables.value.add(it)
            }
    }

    /**
     * Fetches one page of a short's episode list. pageNum and pageSize go to the API unchanged,
     * and no cache is used.
     */
    fun queryEpisodeList(
        shortsId: Int,
        pageNum: Int,
        pageSize: Int
    ) {
        ApiManager.getApiService()
            .queryEpisodeList(shortsId, pageNum, pageSize)
            .compose(ThreadTransformer.ioToMain())
            .compose(ResultTransformer.transform())
            .subscribeWith(object : ResponseObserver<List<EpisodeDetail>>() {

                override fun onFailure(e: ResponseException) {
                    super.onFailure(e)
                    handleError(e)
                }

                override fun onSuccess(response: List<EpisodeDetail>?) {
                    // The whole page is posted as it is, including a null or empty list.
                    episodeListLiveData.value = response
                }
            })
            ?.let {
                disposables.value.add(it)
            }
    }

    /**
     * All window loads end here. It fetches prevSize episodes before and nextSize after episodeId,
     * plus the episode itself. The callback runs once after either outcome, which the paging
     * methods use to clear their busy flags.
     */
    fun requestEpisodeDetailList(
        context: Context? = null,
        episodeId: Int,
        prevSize: Int,
        nextSize: Int,
        preload: Boolean,
        callback: (() -> Unit)? = null
    ) {
        logDebug(
            "queryEpisodeDetailListByEpisodeId -> " +
                    "episodeId($episodeId) prevSize($prevSize) nextSize($nextSize) preload($preload)"
        )
        ApiManager.getApiService()
            .queryEpisodeDetailList(episodeId, prevSize, nextSize)
            .compose(ThreadTransformer.ioToMain())
            .compose(ResultTransformer.transform())
            .subscribeWith(object : ResponseObserver<QueryEpisodeDetailListResult>(context) {
                override fun onFailure(e: ResponseException) {
                    super.onFailure(e)
                    // Preload requests never reach handleError, so background paging failures do
                    // not disturb the UI. Their errors are still reported below.
                    if (!preload) {
                        handleError(e)
                    }
                    callback?.invoke()
                    // Every window failure is reported with the fixed "play" tag, whatever the
                    // caller was.
                    EventManager.reportRequestError(e, "play")
                }
                override fun onSuccess(response: QueryEpisodeDetailListResult?) {
                    val currentEpisode = response?.currentEpisodesReponse
                    // A missing current episode is handled as "not found": a recommended short is
                    // loaded, with preload kept as preQuery so silent loads stay silent.
                    if (response == null || currentEpisode == null) {
                        queryRecommendShorts(
                            preQuery = preload,
                            prevSize = prevSize,
                            nextSize = nextSize
                        )
                    } else {
                        // Only the current episode is cached. The neighbours in the previous and
                        // next lists are not.
                        EpisodeUtil.setEpisodeCache(currentEpisode!!)
                        // 排序前几集
                        val prevList = response.previousEpisodesReponse
                        // Lists with fewer than two entries are left as they are; sorting is only
                        // needed when there is an order to fix.
                        if (prevList != null && prevList.size > 1) {
                            // Sorts the list in place by ascending episodeNum, so numbers 7, 5, 6
                            // become 5, 6, 7. Observers receive the mutated response object.
                            prevList.sortWith { o1, o2 ->
                                return@sortWith compareValues(o1.episodeNum, o2.episodeNum)
                            }
                        }
                        // 排序后几集
                        val nextList = response.nextEpisodesReponse
                        if (nextList != null && nextList.size > 1) {
                            nextList.sortWith { o1, o2 ->
                                return@sortWith compareValues(o1.episodeNum, o2.episodeNum)
                            }
                        }
                        queryEpisodeDetailListResultLiveData.value = response
                    }
                    // In the fallback branch the callback runs right away, before the
                    // recommendation request finishes. A paging flag can therefore clear while
                    // that follow-up is still running.
                    callback?.invoke()
                }
            })
            ?.let {
                disposables.value.add(it)
            }
    }

    /**
     * 加载下一批剧集列表
     * @param nextSize 加载后几集大小
     * */
    fun loadNextEpisodeList(
        episodeId: Int,
        nextSize: Int,
    ) {
        // Keeps only one next-page load in flight. For example, a second swipe while the first
        // load is running returns here without a request, until the callback clears the flag.
        if (loadingNext) {
            return
        }
        loadingNext = true
        logDebug("loadNextEpisodeList -> episodeId($episodeId) nextSize($nextSize)")
        // prevSize 0 requests only the following episodes, and preload true keeps failures out of
        // handleError.
        requestEpisodeDetailList(
            context = null,
            episodeId = episodeId,
            prevSize = 0,
            nextSize = nextSize,
            preload = true,
        ) {
            // Runs on success, on failure and on the fallback path alike, so the flag cannot stay
            // set after a request ends. It can stay set only if the subscription is disposed
            // first.
            loadingNext = false
        }
    }

    fun loadPrevEpisodeList(
        episodeId: Int,
        prevSize: Int
    ) {
        // Same single-flight guard as loadNextEpisodeList, but with its own flag, so a previous
        // load and a next load can run at the same time.
        if (loadingPrev) {
            return
        }
        loadingPrev = true
        logDebug("loadPrevEpisodeList -> episodeId($episodeId) prevSize($prevSize)")
        // nextSize 0 requests only the earlier episodes.
        requestEpisodeDetailList(
            context = null,
            episodeId = episodeId,
            prevSize = prevSize,
            nextSize = 0,
            preload = true
        ) {
            loadingPrev = false
        }
    }

    /**
     * Looks up batch coin SKUs for the episode. When there are none, or the error code is 20046,
     * it falls back to the single-episode methods with the same unlockType.
     */
    fun queryBatchUnlockEpisodeMethods(
        unlockType: Int,
        shortsId: Int,
        episodeId: Int,
    ) {
        logDebug(
            "queryBatchUnlockEpisodeMethods -> " +
                    "unlockType($unlockType) shortsId($shortsId) episodeId($episodeId)"
        )
        ApiManager.getApiService()
            .queryBatchUnlockEpisodeMethods(shortsId, episodeId)
            .compose(ThreadTransformer.ioToMain())
            .compose(ResultTransformer.transform())
            .subscribeWith(object : ResponseObserver<QueryBatchUnlockEpisodeMethodsResult>() {

                override fun onFailure(e: ResponseException) {
                    // Code 20046 is handled without a toast or handleError and switches to the
                    // single-episode query instead. The flag is set before super.onFailure so it
                    // applies there.
                    if (e.code == 20046) {
                        // 此错误无需toast
                        e.setToast(false)
                    }
                    super.onFailure(e)
                    if (e.code == 20046) {
                        queryUnlockEpisodeMethods(unlockType, shortsId)
                    } else {
                        handleError(e)
                    }
                }

                override fun onSuccess(response: QueryBatchUnlockEpisodeMethodsResult?) {
                    // A null response and an empty SKU list are handled the same way: the flow
                    // switches to queryUnlockEpisodeMethods and publishes nothing here.
                    if (response?.skuListResponse == null || response.skuListResponse!!.isEmpty()) {
                        queryUnlockEpisodeMethods(unlockType, shortsId)
                        return
                    }
                    val list = ArrayList<UnlockEpisodeMethod>()
                    if (response != null) {
                        response.skuListResponse?.forEach {
                            // Each SKU object from the response is stamped with this short and
                            // episode before it is wrapped, so later unlock calls can read them
                            // from the SKU.
                            it.shortsId = shortsId
                            it.dramaId = episodeId
                            list.add(
                                UnlockEpisodeMethod(
                                    type = UnlockEpisodeMethod.TYPE_COIN,
                                    extra = it
                                )
                            )
                            // A batch_thing_show event is logged for each SKU offered, carrying
                            // its unlockingEpisodes as a string.
                            val extras = Bundle().apply {
                                putString(
                                    "unlock_in_batch",
                                    it.unlockingEpisodes.toString()
                                )
                            }
                            EventManager.logEvent("batch_thing_show", extras)
                        }
                        // An ad method is added only when the ad info says at least one ad watch
                        // is available; a totalWatchAdNum of 0 adds nothing.
                        if (response.watchAdResultResponse != null
                            && response.watchAdResultResponse!!.totalWatchAdNum > 0) {
                            list.add(
                                UnlockEpisodeMethod(
                                    type = UnlockEpisodeMethod.TYPE_AD,
                                    extra = response.watchAdResultResponse,
                                )
                            )
                        }
                    }
                    // The method list is published before expansionSkuLiveData, so observers of
                    // the list may not yet see the matching expansion SKU.
                    batchUnlockEpisodeMethodsLiveData.value = list
                    // 设置扩展套餐
                    // This may post null when the response has no retain sku.
                    expansionSkuLiveData.value = response?.retainSkuInfoResponses
                }

            })
            ?.let {
                disposables.value.add(it)
            }
    }

    /**
     * Builds the single-episode unlock choices, with coin listed before ad, and publishes them
     * along with the expansion SKU.
     */
    fun queryUnlockEpisodeMethods(
        unlockType: Int,
        shortsId: Int,
    ) {
        logDebug("queryUnlockEpisodeMethods -> unlockType($unlockType) shortsId($shortsId)")
        ApiManager.getApiService()
            .queryUnlockEpisodeMethods(shortsId)
            .compose(ThreadTransformer.ioToMain())
            .compose(ResultTransformer.transform())
            .subscribeWith(object : ResponseObserver<QueryUnlockEpisodeMethodsResult>() {

                override fun onFailure(e: ResponseException) {
                    super.onFailure(e)
                    handleError(e)
                }

                override fun onSuccess(response: QueryUnlockEpisodeMethodsResult?) {
                    val list = ArrayList<UnlockEpisodeMethod>()
                    if (response != null) {
                        // 优先处理金币解锁
                        if (response.mainSkuV2Response != null) {
                            // The coin method is offered only when unlockType is 1 or 3. Any other
                            // value leaves only the ad method, or an empty list.
                            when(unlockType) {
                                1,
                                3 -> {
                                    list.add(
                                        UnlockEpisodeMethod(
                                            type = UnlockEpisodeMethod.TYPE_COIN,
                                            extra = response.mainSkuV2Response
                                        )
                                    )
                                }
                            }
                        }
                        // 处理广告解锁
                        if (response.watchAdResultResponse != null
                            && response.watchAdResultResponse!!.totalWatchAdNum > 0) {
                            // An ad entry needs watchAdResultResponse with totalWatchAdNum above
                            // 0, the same rule as in the batch query.
                            list.add(
                                UnlockEpisodeMethod(
                                    type = UnlockEpisodeMethod.TYPE_AD,
                                    extra = response.watchAdResultResponse
                                )
                            )
                        }
                    }
                    // When the response is null, an empty list is still posted, so observers
                    // always get an answer.
                    unlockEpisodeMethodsLiveData.value = list
                    // 设置扩展套餐
                    expansionSkuLiveData.value = response?.retainSkuInfoResponses
                }

            })
            ?.let {
                disposables.value.add(it)
            }
    }

    /**
     * 广告解锁剧集
     * @param context 弹toast等ui使用
     * @param autoUnlock 是否为自动解锁
     * */
    fun unlockEpisodeByAd(
        context: Context?,
        autoUnlock: Boolean,
        autoUnlockEpisode: Boolean,
        episode: BaseEpisode,
    ) {
        // Unlocks one episode by watching an ad. autoUnlockEpisode goes to the API and is saved as
        // the account preference, while autoUnlock only decides whether a failure is signalled and
        // is copied into the event.
        logDebug(
            "unlockEpisodeByAd -> episodeId(${episode.id}) " +
                    "autoUnlock($autoUnlock) autoUnlockEpisode($autoUnlockEpisode)"
        )
        ApiManager.getApiService()
            .unlockEpisodeByAd(episode.id, autoUnlockEpisode)
            .compose(ThreadTransformer.ioToMain())
            .compose(ResultTransformer.transform())
            .subscribeWith(object : ResponseObserver<UnlockEpisodeByAdResult>(context) {

                override fun onFailure(e: ResponseException) {
                    super.onFailure(e)
                    if (autoUnlock) {
                        // Failures are signalled to the UI only for automatic unlocks; manual ones
                        // rely on the base observer's handling alone.
                        unlockEpisodeFailedLiveData.value = null
                    }
                }

                override fun onSuccess(response: UnlockEpisodeByAdResult?) {
                    // Success does not look at the response body. The cache entry is removed, so
                    // the next queryEpisodeDetail for this id goes to the network.
                    hideLoadingDialog()
                    // 销毁剧集缓存
                    EpisodeUtil.removeEpisodeFromCache(episode.id)
                    // 记录下一次是否使用自动解锁剧集
                    AccountManager.setAutoUnlockEpisode(autoUnlockEpisode)
                    // 广告解锁成功埋点上报
                    val extras = EventManager.buildEpisodeParams(episode)
                        .apply {
                            // is_ep_end is "1" only for the last episode; episodeNum 10 of
                            // totalEpisodes 10 gives "1", and episode 9 gives "0".
                            putString("is_ep_end", (if (episode.episodeNum == episode.totalEpisodes) "1" else "0"))
                        }
                    // The success event is logged before EpisodeUnlockedEvent is posted with
                    // unlockByCoins false and batchUnlock false.
                    EventManager.logEvent("episode_unlock_ad_success", extras)
                    // 解锁成功后，发送事件
                    EventBus.getDefault()
                        .post(
                            EpisodeUnlockedEvent(
                                autoUnlock,
                                false,
                                false,
                                shortsId = episode.shortPlayId,
                                episodeId = episode.id,
                                episodeNum = episode.episodeNum,
                                batchUnlock = false,
                            )
                        )
                }
            })
            .let {
                // The subscription is kept so cancelRequests can dispose it.
                disposables.value.add(it)
            }
    }

    /**
     * 金币解锁剧集
     * @param context 弹toast等ui使用
     * @param autoUnlock 是否为自动解锁
     * @param autoUnlockEpisode 是否为自动解锁剧集
     * */
    fun unlockEpisodeByCoin(
        context: Context?,
        autoUnlock: Boolean,
        autoUnlockEpisode: Boolean,
        autoSkipUnlock: Boolean,
        episode: BaseEpisode
    ) {
        // Unlocks one episode with coins. Three error codes get their own handling with no toast,
        // and success can also unlock later episodes, which arrive in unlockDramas.
        logDebug(
            "unlockEpisodeByCoin -> episodeId(${episode.id}) " +
                    "autoUnlock($autoUnlock) autoUnlockEpisode($autoUnlockEpisode)"
        )
        ApiManager.getApiService()
            .unlockEpisodeByCoin(episode.id, autoUnlockEpisode)
            .compose(ThreadTransformer.ioToMain())
            .compose(ResultTransformer.transform())
            .subscribeWith(object : ResponseObserver<UnlockEpisodeByCoinsResult>(context) {

                override fun onFailure(e: ResponseException) {
                    val insufficientCoins = e.code == 20021 // 金币不足
                    val alreadyUnlocked = e.code == 20020 // 剧集已解锁
                    val prevNotUnlock = e.code == 20028 // 上一集未解锁
                    logError(
                        "unlockEpisodeByCoin failed -> " +
                                "insufficientCoins($insufficientCoins) " +
                                "alreadyUnlocked($alreadyUnlocked) prevNotUnlock($prevNotUnlock)"
                    )
                    // Toasts are suppressed for the three known codes, because each gets its own
                    // response below. Any other code is toasted by the base observer.
                    e.setToast(!(insufficientCoins || alreadyUnlocked || prevNotUnlock))
                    super.onFailure(e)
                    if (insufficientCoins) {
                        // For insufficient coins, the episode is handed back so the UI can show
                        // the unlock choices.
                        showUnlockEpisodeMethodsLiveData.value = episode
                    } else if (alreadyUnlocked) {
                        // For an episode that is already unlocked, its detail is reloaded.
                        // queryEpisodeDetail checks EpisodeUtil's cache first, so a cached copy is
                        // published if one exists.
                        queryEpisodeDetail(context, episode.id)
                    } else if (prevNotUnlock) {
                        // For an earlier episode that is still locked, the disable-skip toast is
                        // requested through EventBus and a failed reel_request with jump_episode
                        // type is logged.
                        EventBus.getDefault()
                            .post(
                                ShowDisableSkipUnlockToastEvent()
                            )
                        // 上一集未解锁的埋点上报
                        val extras = EventManager.buildEpisodeParams(episode)
                            .apply {
                                putString("status", "fail")
                                putString("scene", "immersion")
                                putString("type", "jump_episode")
                            }
                        EventManager.logEvent("reel_request", extras)
                    } else if (autoUnlock) {
                        // For other errors, automatic unlocks are signalled as failed. A
                        // non-automatic unlock gets no signal beyond the base handling.
                        unlockEpisodeFailedLiveData.value = null
                    }

                }

                override fun onSuccess(response: UnlockEpisodeByCoinsResult?) {
                    // The unlock event is posted before the account refresh, so listeners may
                    // still see the old coin balance.
                    hideLoadingDialog()
                    // 解锁成功后，发送事件
                    EventBus.getDefault()
                        .post(
                            EpisodeUnlockedEvent(
                                autoUnlock,
                                true,
                                autoSkipUnlock,
                                shortsId = episode.shortPlayId,
                                episodeId = episode.id,
                                episodeNum = episode.episodeNum,
                                batchUnlock = false,
                            )
                        )
                    // 刷新金币数量
                    AccountManager.refreshAccount()
                    // 记录下一次是否使用自动解锁剧集
                    AccountManager.setAutoUnlockEpisode(autoUnlockEpisode)
                    // Prefers totalEpisodes from the first unlocked episode and uses the requested
                    // episode's own count when unlockDramas is empty.
                    val totalEpisodes = if (
                        response?.unlockDramas == null || response.unlockDramas!!.isEmpty()
                    ) {
                        episode.totalEpisodes
                    } else {
                        response?.unlockDramas?.get(0)?.totalEpisodes ?: -1
                    }
                    logDebug("batchUnlockEpisodeByCoin -> totalEpisodes($totalEpisodes)")
                    // 事件产生
                    response?.costs?.forEachIndexed { index, cost ->
                        val monetization = Bundle().apply {
                            // One event is logged per entry in costs, and entry index counts up
                            // from the requested episode.
                            putString("reel_id", episode.shortPlayCode)
                            putString("short_play_id", episode.shortPlayId.toString())
                            // With episodeNum 8 and three costs, the events name episodes 8, 9 and
                            // 10.
                            putString(
                                "episode",
                                (episode.episodeNum + index).toString()
                            )
                            // price is tickets plus coins; useBonus 30 and useCoins 20 give 50.
                            putInt("price", cost.useBonus + cost.useCoins)
                            putInt("coins", cost.useCoins)
                            putInt("tickets", cost.useBonus)
                            // Only the first cost is marked manual ("0"). Every later index is
                            // marked "1" as an automatic follow-on unlock.
                            putString("is_auto", (if (index < 1) "0" else "1"))
                            // With episodeNum 8, three costs and totalEpisodes 10, only index 2
                            // (episode 10) gets "1".
                            putString(
                                "is_ep_end",
                                (if (
                                    episode.episodeNum + index == totalEpisodes
                                ) "1" else "0"
                                )
                            )
                        }
                        EventManager.logEvent("episode_unlock_success", monetization)
                    }
                    // Every unlocked episode is evicted from the cache before
                    // EpisodeAutoUnlockedEvent announces the list, so listeners that reload get
                    // fresh data.
                    if (response?.unlockDramas != null && response.unlockDramas!!.isNotEmpty()) {
                        // 销毁剧集缓存
                        response.unlockDramas!!.forEach {
                            EpisodeUtil.removeEpisodeFromCache(it.id)
                        }
                        EventBus.getDefault()
                            .post(
                                EpisodeAutoUnlockedEvent(response.unlockDramas!!)
                            )
                    }
                }

            })
            ?.let {
                disposables.value.add(it)
            }
    }

    /**
     * Logs the chosen speed as a play_speed event, then applies it to the player of the given
     * scene.
     */
    fun setPlaySpeed(
        scene: String,
        playSpeed: Float,
    ) {
        val bundle = Bundle().apply {
            putFloat("level", playSpeed)
        }
        EventManager.logEvent("play_speed", bundle)
        VideoPlayersManager.setPlaySpeed(scene, playSpeed)
    }

    /**
     * Unlocks coinSku.unlockingEpisodes episodes starting at this one. autoUnlock is sent to the
     * API and saved as the account preference, autoUnlockEpisode is passed on as the event's
     * recharged flag, and traceId is passed through.
     */
    fun batchUnlockEpisodeByCoin(
        context: Context? = null,
        autoUnlock: Boolean,
        autoUnlockEpisode: Boolean,
        episode: BaseEpisode,
        coinSku: BatchUnlockEpisodeSku,
        traceId: String? = null,
    ) {
        logDebug(
            "batchUnlockEpisodeByCoin -> " +
                    "shortsId(${episode.shortPlayId}) episodeId(${episode.id}) " +
                    "autoUnlockEpisode($autoUnlock) orderNumber($traceId)"
        )

        // The API call receives autoUnlock here, while the single-episode coin unlock passes
        // autoUnlockEpisode.
        ApiManager.getApiService()
            .batchUnlockEpisodeByCoin(episode.id, coinSku.unlockingEpisodes, autoUnlock, traceId)
            .compose(ThreadTransformer.ioToMain())
            .compose(ResultTransformer.transform())
            .subscribeWith(object : ResponseObserver<UnlockEpisodeByCoinsResult>(context) {

                override fun onFailure(e: ResponseException) {
                    val insufficientCoins = e.code == 20021
                    logError("batchUnlockEpisodeByCoin failed -> insufficientCoins(${insufficientCoins})")
                    // Only insufficient coins suppresses the toast. Other errors are toasted by
                    // the base observer, and nothing else happens here.
                    e.setToast(!insufficientCoins)
                    super.onFailure(e)
                    if (insufficientCoins) {
                        // The SKU the user tried is handed back so the UI can offer it again, for
                        // example after a top-up.
                        showBatchUnlockEpisodeSkuLiveData.value = coinSku
                    }
                }

                // The event is always posted with autoUnlock false and batchUnlock true, whatever
                // flags were passed in.
                override fun onSuccess(response: UnlockEpisodeByCoinsResult?) {
                    hideLoadingDialog()
                    // 解锁成功后，发送事件
                    EventBus.getDefault()
                        .post(
                            EpisodeUnlockedEvent(
                                autoUnlock = false,
                                unlockByCoins = true,
                                recharged = autoUnlockEpisode,
                                shortsId = episode.shortPlayId,
                                episodeId = episode.id,
                                episodeNum = episode.episodeNum,
                                batchUnlock = true,
                            )
                        )
                    // 刷新金币数量
                    AccountManager.refreshAccount()
                    // 记录下一次是否使用自动解锁剧集
                    AccountManager.setAutoUnlockEpisode(autoUnlock)
                    // Same totalEpisodes rule as the single coin unlock: the first unlocked entry
                    // wins, and the episode's own count is used otherwise.
                    val totalEpisodes = if (
                        response?.unlockDramas == null || response.unlockDramas!!.isEmpty()
                    ) {
                        episode.totalEpisodes
                    } else {
                        response?.unlockDramas?.get(0)?.totalEpisodes ?: -1
                    }
                    logDebug("batchUnlockEpisodeByCoin -> totalEpisodes($totalEpisodes)")
                    // 事件产生
                    response?.costs?.forEachIndexed { index, cost ->
                        val bundle = Bundle().apply {
                            putString("reel_id", episode.shortPlayCode)
                            putString("short_play_id", episode.shortPlayId.toString())
                            putString(
                                "episode",
                                (episode.episodeNum + index).toString()
                            )
                            putInt("price", cost.useBonus + cost.useCoins)
                            putInt("coins", cost.useCoins)
                            putInt("tickets", cost.useBonus)
                            // Every batch cost is logged as manual ("0"), unlike the single coin
                            // unlock, which marks follow-on entries as automatic.
                            putString("is_auto", "0")
                            putString(
                                "is_ep_end",
                                (if (episode.episodeNum + index == totalEpisodes) "1" else "0")
                            )
                        }
                        EventManager.logEvent("episode_unlock_success", bundle)
                    }
                    // 解锁结果提示
                    val unlockDramas = response?.unlockDramas
                    // The success toast shows the number of unlocked episodes, so five unlocked
                    // entries produce a toast with "5". No toast appears when the list is empty.
                    if (unlockDramas != null && unlockDramas.isNotEmpty()) {
                        ResourceColorUtil.showToast(
                            ResourceColorUtil.formatString(
                                R.string.batch_unlock_episode_dialog_fragment_unlock_success,
                                unlockDramas.size.toString()
                            )
                        )
                        // 销毁剧集缓存
                        unlockDramas.forEach {
                            EpisodeUtil.removeEpisodeFromCache(it.id)
                        }
                        EventBus.getDefault()
                            .post(
                                EpisodeAutoUnlockedEvent(unlockDramas)
                            )
                    }
                }

            })
            ?.let {
                disposables.value.add(it)
            }
    }

    /** Drops the requests under way, such as the next episode of one that is no longer played. */
    fun cancelRequests() {
        // isInitialized is checked so that clearing does not create the lazily held container just
        // to empty it. Only disposables are cleared here, not pendingRunnables.
        if (disposables.isInitialized()) disposables.value.clear()
    }

    /**
     * This and the player methods below hold no state; each passes its scene key straight to
     * VideoPlayersManager.
     */
    fun pauseVideoPlayer(scene: String) {
        VideoPlayersManager.pause(scene)
    }

    fun releaseVideoPlayer(scene: String) {
        VideoPlayersManager.release(scene)
    }

    fun stopVideoPlayer(scene: String) {
        VideoPlayersManager.stop(scene)
    }

    fun resumeVideoPlayer(scene: String) {
        VideoPlayersManager.resume(scene)
    }

    /**
     * seconds is passed to VideoPlayersManager.seekTo unchanged.
     */
    fun seekVideoPlayer(scene: String, seconds: Int) {
        VideoPlayersManager.seekTo(scene, seconds)
    }

    fun setVideoPlayerLevel(
        scene: String,
        level: Int
    ) {
        // level is passed through unchanged; this class attaches no meaning to its value.
        VideoPlayersManager.setLevel(scene, level)
    }

}
