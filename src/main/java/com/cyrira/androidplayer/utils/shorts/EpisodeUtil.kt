/*
 * Keeps process-wide, in-memory caches for short-drama episodes and issues the episode-related
 * network and preload requests that go with them. Episodes live in a map keyed by expiry time, so
 * setEpisodeCache, getCachedEpisode and getCachedEpisodesByShortsId scan the whole map under one
 * lock and drop expired entries for the episode or drama they look at. Separate maps hold episode
 * ids by string key and current-to-next episode links, and -1 is returned for anything missing.
 * Watch-time reports and the new-user recommendation query each have an in-flight guard that their
 * response callbacks reset. The recommendation result is kept for later calls and announced over
 * EventBus.
 */
package com.cyrira.androidplayer.utils.shorts

import com.facebook.imagepipeline.request.ImageRequest
import com.cyrira.androidplayer.bean.event.HandleHomeDialogProcessorEvent
import com.cyrira.androidplayer.bean.event.RefreshEpisodeNumEvent
import com.cyrira.androidplayer.bean.exception.ResponseException
import com.cyrira.androidplayer.bean.fresco.FrescoConfig
import com.cyrira.androidplayer.bean.shorts.BaseEpisode
import com.cyrira.androidplayer.bean.shorts.QueryNewUserRecommendShortsResult
import com.cyrira.androidplayer.bean.shorts.RecommendShorts
import com.cyrira.androidplayer.cache.PersistentCacheManager
import com.cyrira.androidplayer.log.Logger
import com.cyrira.androidplayer.manager.account.AccountManager
import com.cyrira.androidplayer.manager.video.VideoPlayersManager
import com.cyrira.androidplayer.utils.DeviceUtil
import com.cyrira.androidplayer.utils.fresco.FrescoUtil
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import app.AppState
import extensions.DensityUtils
import network.ApiManager
import network.ResponseObserver
import network.ResultTransformer
import network.ThreadTransformer
import numbers.MathUtil
import org.greenrobot.eventbus.EventBus
import util.UrlUtil

object EpisodeUtil {

    // 剧集缓存，key 为过期时间戳
    private val episodeCache = lazy {
        // Keys are expiry times in milliseconds, not ids, so finding an episode means scanning
        // every entry. Two episodes stored in the same millisecond get keys a millisecond apart.
        ConcurrentHashMap<Long, BaseEpisode>()
    }
    /**
     * Held by the three methods that scan and prune episodeCache, so a scan and its removals are
     * not interleaved; removeEpisodeFromCache, updateShortsName and clearCache run without it.
     */
    private val lock = Any()
    // 剧集 id 缓存
    private val episodeIdCache = lazy {
        // Maps a caller-chosen string key to an episode id; nothing here removes entries, and
        // clearCache leaves this map intact.
        ConcurrentHashMap<String, Int>()
    }
    // 当前剧集与下一剧集 id 缓存
    private val nextEpisodeIdCache = lazy {
        // Links an episode id to the id of the episode after it; as with episodeIdCache, nothing
        // here removes entries.
        ConcurrentHashMap<Int, Int>()
    }
    // 保存上报观看时长记录的剧集 id
    private val watchHistoryIds = lazy {
        // Ids whose watch-time report is in flight: an id is added before the request and removed
        // by WatchHistoryCallback on both success and failure.
        Collections.synchronizedList(mutableListOf<Int>())
    }
    // 是否正在请求新用户推荐列表
    private var queryingNewUserRecommend = false
    // 新用户推荐列表
    private var newUserRecommendList: List<RecommendShorts>? = null
    // 视频封面
    private val coverWidth = DeviceUtil.getScreenWidth()
    /**
     * The cover is the full screen width by the screen height less 110 dp, and thumbnails are a
     * quarter of each side, rounded. For example, 1080 x 2330 px at 3x density (110 dp = 330 px)
     * gives a 1080 x 2000 cover and a 270 x 500 thumb.
     */
    private val coverHeight = DeviceUtil.getScreenHeight() - DensityUtils.dpToInt(110f)
    private val thumbWidth = MathUtil.round(coverWidth / 4f)
    private val thumbHeight = MathUtil.round(coverHeight / 4f)

    /**
     * 上报观看时长
     */
    fun reportWatchHistory(episode: BaseEpisode, watchTime: Int) {
        // A second report for an id still in flight is dropped outright, not queued, so its
        // watchTime is never sent.
        if (watchHistoryIds.value.contains(episode.id)) {
            // 该剧集正在上报中
            return
        }
        Logger.d(TAG, "reportWatchHistory -> episodeId(${episode.id}) watchTime($watchTime)")
        // 保存上报的剧集 id
        watchHistoryIds.value.add(episode.id)
        ApiManager.getApiService()
            .apiReportWatchHistory(episodeId = episode.id, watchTime = watchTime)
            .compose(ThreadTransformer.ioToMain())
            .compose(ResultTransformer.transform())
            .subscribe(WatchHistoryCallback(episode))
    }

    private class WatchHistoryCallback(private val episode: BaseEpisode) : ResponseObserver<Any>() {

        /**
         * Whatever the failure, the id leaves watchHistoryIds afterwards, so a later call for this
         * episode sends a fresh report.
         */
        override fun onFailure(e: ResponseException) {
            // Cleared before super.onFailure so that call already sees the flag off.
            e.toast = false
            super.onFailure(e)
            // 请求失败，移除上报记录
            watchHistoryIds.value.remove(episode.id)
        }

        /**
         * On success the id is released, listeners get the drama id and episode number through
         * RefreshEpisodeNumEvent, and the For You cached episodes are dropped unless AppState asks
         * to keep them.
         */
        override fun onSuccess(data: Any?) {
            watchHistoryIds.value.remove(episode.id)
            EventBus.getDefault().post(RefreshEpisodeNumEvent(episode.shortPlayId, episode.episodeNum))
            // 按需重置 ForYou 页缓存
            if (!AppState.shouldKeepForYouCache()) {
                ForYouUtil.cachedEpisodes = null
            }
        }
    }

    /**
     * 缓存剧集
     */
    fun setEpisodeCache(episode: BaseEpisode) {
        // Scanning first keeps one live entry per episode id. A still-valid entry makes this call
        // a no-op, so its expiry is not pushed back, while expired entries for the same id found
        // before it are deleted. Example: stored at t=1,000 with key 1,801,000, a repeat call at
        // t=500,000 changes nothing; at t=1,900,000 the old key is removed and the episode is
        // stored again under 3,700,000.
        synchronized(lock) {
            var alreadyCached = false
            val currentTimestamp = DeviceUtil.currentTimeMillis()
            for ((timestamp, cachedEpisode) in episodeCache.value) {
                if (cachedEpisode.id == episode.id) {
                    if (currentTimestamp < timestamp) {
                        alreadyCached = true
                        break
                    }
                    // Removing from a ConcurrentHashMap while iterating it does not throw
                    // ConcurrentModificationException.
                    episodeCache.value.remove(timestamp)
                }
            }
            if (!alreadyCached) {
                Logger.d(TAG, "setEpisodeCache -> shortsId(${episode.shortPlayId}) episodeNum(${episode.episodeNum})")
                // 缓存 30 分钟
                var expiry = currentTimestamp + 1800000L
                // A key already taken in this millisecond moves the new one on, so both stay.
                while (episodeCache.value.containsKey(expiry)) expiry++
                episodeCache.value[expiry] = episode
            }
        }
    }

    /**
     * 获取剧集缓存
     */
    fun getCachedEpisode(episodeId: Int): BaseEpisode? {
        synchronized(lock) {
            // Checking isInitialized first means a lookup before anything was cached returns null
            // without creating the map.
            if (!episodeCache.isInitialized()) {
                return null
            }
            var episode: BaseEpisode? = null
            val currentTimestamp = DeviceUtil.currentTimeMillis()
            // Expired entries for this id are pruned until a live one turns up; the break leaves
            // any entries after it unvisited.
            for ((timestamp, item) in episodeCache.value) {
                if (item.id == episodeId) {
                    if (currentTimestamp < timestamp) {
                        episode = item
                        break
                    }
                    episodeCache.value.remove(timestamp)
                }
            }
            return episode
        }
    }

    /**
     * 获取剧集缓存列表
     */
    fun getCachedEpisodesByShortsId(shortsId: Int): MutableList<BaseEpisode>? {
        synchronized(lock) {
            // Null here means nothing was ever cached; once the map exists, a drama with no live
            // episodes yields an empty list instead.
            if (!episodeCache.isInitialized()) {
                return null
            }
            val episodes = mutableListOf<BaseEpisode>()
            val currentTimestamp = DeviceUtil.currentTimeMillis()
            val iterator = episodeCache.value.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val shortsEpisode = entry.value
                // Only entries of the requested drama are pruned, and expired entries of other
                // dramas stay until their own lookup. The result follows the map's iteration
                // order, not episode number.
                if (shortsEpisode.shortPlayId == shortsId) {
                    if (currentTimestamp < entry.key) {
                        episodes.add(shortsEpisode)
                    } else {
                        iterator.remove()
                    }
                }
            }
            return episodes
        }
    }

    /**
     * 缓存剧集 id
     */
    fun setEpisodeIdCache(key: String, episodeId: Int) {
        Logger.d(TAG, "setEpisodeIdCache -> key($key) episodeId($episodeId)")
        episodeIdCache.value[key] = episodeId
    }

    /**
     * 获取剧集 id 缓存
     */
    fun getCachedEpisodeId(key: String): Int {
        // Returns -1 both when the map was never created and when the key is absent, so callers
        // cannot tell the two apart.
        if (!episodeIdCache.isInitialized()) {
            return -1
        }
        return episodeIdCache.value[key] ?: -1
    }

    /**
     * 缓存当前剧集对应的下一剧集 id
     */
    fun setNextEpisodeIdCache(currentEpisodeId: Int, nextEpisodeId: Int) {
        Logger.d(TAG, "setNextEpisodeIdCache -> currentEpisodeId($currentEpisodeId) nextEpisodeId($nextEpisodeId)")
        nextEpisodeIdCache.value[currentEpisodeId] = nextEpisodeId
    }

    /**
     * 获取下一剧集 id 缓存
     */
    fun getNextEpisodeId(currentEpisodeId: Int): Int {
        // Same -1 convention as getCachedEpisodeId, for an unknown current episode or a map never
        // created.
        if (!nextEpisodeIdCache.isInitialized()) {
            return -1
        }
        return nextEpisodeIdCache.value[currentEpisodeId] ?: -1
    }

    /**
     * 清空缓存数据
     */
    fun clearCache() {
        // Only the in-flight report ids and the episode map are emptied; the two id maps and the
        // recommendation list keep their contents. Clearing watchHistoryIds while a report is
        // pending lets a new report for that id start at once.
        if (watchHistoryIds.isInitialized()) {
            watchHistoryIds.value.clear()
        }
        if (episodeCache.isInitialized()) {
            episodeCache.value.clear()
        }
    }

    /**
     * 从缓存中移除剧集
     */
    fun removeEpisodeFromCache(episodeId: Int) {
        // Unlike the lookups, this reads episodeCache.value directly, so it creates the map if
        // needed, and it deletes every entry with the id, live or expired.
        for ((timestamp, item) in episodeCache.value) {
            if (item.id == episodeId) {
                Logger.d(TAG, "removeEpisodeFromCache -> episodeId($episodeId)")
                episodeCache.value.remove(timestamp)
            }
        }
    }

    /**
     * 剧集封面预加载(安全)
     */
    fun preloadEpisodeListVideoCoversSafely(
        episodes: MutableList<BaseEpisode>,
        position: Int,
        num: Int
    ) {
        // Any exception from the index range or from building requests, such as an
        // IndexOutOfBoundsException for a negative position, is logged and swallowed, so callers
        // need no try block.
        try {
            preloadEpisodeListVideoCovers(episodes, position, num)
        } catch (e: Exception) {
            Logger.e(TAG, "preloadEpisodeListVideoCoversSafely exception -> ${e.message}")
        }
    }

    /**
     * 剧集封面预加载
     */
    private fun preloadEpisodeListVideoCovers(
        episodes: MutableList<BaseEpisode>,
        position: Int,
        num: Int
    ) {
        Logger.d(TAG, "preloadEpisodeListVideoCoversSafely -> startPosition($position) size($num)")
        // 生成 ImageRequest 列表
        val requests = mutableListOf<ImageRequest>()
        // The window is clamped to the list end. Position 3 and num 5 on 6 episodes give
        // finalIndex 7 and endPosition 5, so indexes 3 to 5 are used; an empty list gives
        // endPosition -1, and the loop does not run.
        val finalIndex = position + num - 1
        val endPosition = if (finalIndex < episodes.size) finalIndex else episodes.size - 1
        for (i in position..endPosition) {
            val episode = episodes[i]
            // 获取封面链接
            val url = episode.getVideoCover(locked = false, width = thumbWidth, height = thumbHeight)
            if (url != null) {
                val config = FrescoConfig()
                config.url = url
                config.ossProcess = !UrlUtil.isOssUrl(url)
                config.ossWidth = coverWidth
                config.ossHeight = coverHeight
                // 生成 ImageRequest，添加到列表
                val imageRequest = FrescoUtil.buildImageRequest(config)
                if (imageRequest != null) {
                    requests.add(imageRequest)
                }
            }
        }
        // 预加载封面
        FrescoUtil.prefetchImages(requests, false)
    }

    /**
     * 剧集视频预加载（安全）
     */
    fun preloadEpisodeListVideosSafely(
        episodes: MutableList<BaseEpisode>,
        position: Int,
        num: Int
    ) {
        try {
            // Same guard as the cover preload: failures are logged and never reach the caller.
            preloadEpisodeListVideos(episodes, position, num)
        } catch (e: Exception) {
            Logger.e(TAG, "preloadEpisodeListVideosSafely exception -> ${e.message}")
        }
    }

    /**
     * 剧集视频预加载
     */
    private fun preloadEpisodeListVideos(
        episodes: MutableList<BaseEpisode>,
        startPosition: Int,
        count: Int
    ) {
        Logger.d(TAG, "preloadEpisodeListVideos -> startPosition($startPosition) size($count)")
        // Same clamping as for covers: startPosition 2 and count 3 on 10 episodes cover indexes 2
        // to 4.
        val lastIndex = startPosition + count - 1
        val endPosition = if (lastIndex < episodes.size) lastIndex else episodes.size - 1
        // 生成视频链接列表
        val videos = mutableListOf<String>()
        for (j in startPosition..endPosition) {
            val episode = episodes[j]
            // Only episodes that VideoPlayersManager.isPreloadable accepts are preloaded.
            if (VideoPlayersManager.isPreloadable(false, episode.id)) {
                // Episodes whose parseVideoUrl yields null are skipped, so the list passed to
                // preload can be shorter than the window.
                val videoUrl = episode.parseVideoUrl()
                if (videoUrl != null) {
                    videos.add(videoUrl)
                }
            }
        }
        // 预加载视频，每个 400KB
        VideoPlayersManager.preload(videos, 409600L)
    }

    /**
     * 处理新用户推荐列表
     */
    fun handleNewUserRecommendShorts() {
        // A non-null list, even an empty one, means a query already succeeded, so later calls only
        // post the event. After a failure the list is null, and the next call queries again.
        if (newUserRecommendList == null) {
            // 查询新用户推荐列表
            queryNewUserRecommendShorts {
                // 缓存数据
                newUserRecommendList = it
                // 若为空列表，保存标记
                if (it != null && it.isEmpty()) {
                    // This flag is set only for an empty list; a null list from a failure leaves
                    // it as it was.
                    PersistentCacheManager.isReceivedRecommendDrama = true
                }
                // 触发首页后续弹窗处理
                EventBus.getDefault().post(HandleHomeDialogProcessorEvent())
            }
        } else {
            // 触发首页后续弹窗处理
            EventBus.getDefault().post(HandleHomeDialogProcessorEvent())
        }
    }

    /**
     * 查询新用户推荐列表数据
     */
    private fun queryNewUserRecommendShorts(onFinish: (List<RecommendShorts>?) -> Unit) {
        // While a query is pending, a second call returns at once without invoking its onFinish,
        // so that caller's handleNewUserRecommendShorts posts no HandleHomeDialogProcessorEvent.
        if (queryingNewUserRecommend) {
            return
        }
        // 更新状态标记
        queryingNewUserRecommend = true
        // The flag is reset on every completion path, namely the account-failure lambda below and
        // both response callbacks, so a later call can query again.
        val syncRunnable = Runnable {
            // 执行推荐数据查询
            doQueryNewUserRecommendShorts(onFinish)
        }
        // 等待账户初始化完成
        AccountManager.runWithAccount(syncRunnable) {
            // 账号初始化失败，更新状态标记
            queryingNewUserRecommend = false
            // 执行结果回调
            onFinish(null)
        }
    }

    /**
     * 执行新用户推荐列表数据查询
     */
    private fun doQueryNewUserRecommendShorts(onFinish: (List<RecommendShorts>?) -> Unit) {
        ApiManager
            .getApiService()
            .apiQueryNewUserRecommendShorts()
            .compose(ThreadTransformer.ioToMain())
            .compose(ResultTransformer.transform())
            .subscribe(object : ResponseObserver<QueryNewUserRecommendShortsResult>() {
                // toast is cleared before super.onFailure, as in WatchHistoryCallback.
                // onFinish(null) then leaves newUserRecommendList null, so the next handle call
                // retries.
                override fun onFailure(e: ResponseException) {
                    // 更新状态标记
                    queryingNewUserRecommend = false
                    e.toast = false
                    super.onFailure(e)
                    // 执行回调
                    onFinish(null)
                }

                override fun onSuccess(result: QueryNewUserRecommendShortsResult?) {
                    // 更新状态标记
                    queryingNewUserRecommend = false
                    // 处理返回的列表数据
                    val listResult = result?.let {
                        // A null result or null list yields null. Items are changed in place, so
                        // the returned list holds the same objects with their labels set.
                        val recommendList = it.newUserShortPlayRecommendList
                        // 返回数据不为空，设置随机选择标签和排名角标
                        if (recommendList != null) {
                            // Each item gets a distinct label from RANDOM_CHOOSE_LIST in random
                            // order; indexing randomChooseList assumes that list holds at least as
                            // many entries as recommendList.
                            val randomChooseList = RecommendShorts.RANDOM_CHOOSE_LIST.shuffled().take(recommendList.size)
                            for ((index, shortsItem) in recommendList.withIndex()) {
                                shortsItem.randomChoose = randomChooseList[index]
                                // Ranks are 1-based: the first item becomes "Top 1" and the fifth
                                // becomes "Top 5".
                                shortsItem.subscript = "Top ${index + 1}"
                            }
                        }
                        // 返回数据
                        it.newUserShortPlayRecommendList
                    }
                    // 执行回调
                    onFinish(listResult)
                }
            })
    }

    /**
     * 获取新用户推荐列表数据
     */
    fun getNewUserRecommendList(): List<RecommendShorts>? {
        // Null until the first successful query, and null again after a failed one.
        return newUserRecommendList
    }

    /**
     * 更新短剧剧名
     *
     * @param shortsId   短剧id
     * @param shortsName 短剧名称
     */
    fun updateShortsName(shortsId: Int, shortsName: String) {
        // Reading episodeCache.value creates the map if needed. Names change on the cached objects
        // in place, expired entries included, without taking the lock.
        val episodes: Collection<BaseEpisode> = episodeCache.value.values
        for (episode in episodes) {
            if (episode.shortPlayId == shortsId) {
                Logger.d(TAG, "updateShortsName -> shortsId($shortsId) episodeId(${episode.id}) shortsName($shortsName)")
                episode.shortPlayName = shortsName
            }
        }
    }

    /**
     * Plain accessors for the sizes computed once when the object is first used.
     */
    fun getCoverHeight(): Int {
        return coverHeight
    }

    fun getThumbHeight(): Int {
        return thumbHeight
    }

    fun getCoverWidth(): Int {
        return coverWidth
    }

    fun getThumbWidth(): Int {
        return thumbWidth
    }

    private const val TAG = "EpisodeUtil"

}
