/*
 * Keeps the For You feed's saved position and warms caches before the feed screen exists. The
 * position is one stored string "page_index", which the two getters split and rewrite when it
 * cannot be parsed. preloadForYouEpisodes fetches the saved page, drops repeated shortPlayIds,
 * stores the list in cachedEpisodes, then launches coroutines that prefetch the first episode's
 * video and cover. Work stops at three checks once ForYouFragmentState reports the fragment
 * created, so the preload yields to the screen's own loading.
 */
package com.cyrira.androidplayer.utils.shorts

import com.facebook.imagepipeline.request.ImageRequest
import com.cyrira.androidplayer.bean.exception.ResponseException
import com.cyrira.androidplayer.bean.foryou.ForYouEpisode
import com.cyrira.androidplayer.bean.fresco.FrescoConfig
import com.cyrira.androidplayer.cache.PersistentCacheManager
import com.cyrira.androidplayer.log.Logger
import com.cyrira.androidplayer.manager.account.AccountManager
import com.cyrira.androidplayer.manager.video.VideoPlayersManager
import com.cyrira.androidplayer.utils.CoroutineUtil
import com.cyrira.androidplayer.utils.DeviceUtil
import com.cyrira.androidplayer.utils.fresco.FrescoUtil
import foryou.ForYouFragmentState
import network.ApiManager
import network.ResponseObserver
import network.ThreadTransformer
import numbers.MathUtil
import extensions.DensityUtils
import com.cyrira.androidplayer.bean.shorts.ShortsEpisode
import util.UrlUtil

object ForYouUtil {

    private val TAG = "ForYouUtil"

    private const val COLUMN = 4

    /**
     * Screen width split into COLUMN parts, e.g. 1080 / 4 = 270 before rounding; height first
     * subtracts 54 dp from the screen height.
     */
    val coverWidth = MathUtil.round(DeviceUtil.getScreenWidth().toFloat() / COLUMN)

    val coverHeight = MathUtil.round((DeviceUtil.getScreenHeight() - DensityUtils.dpToInt(54f)).toFloat() / COLUMN)

    /**
     * Null until preloadForYouEpisodes receives a non-empty page; holds that page after duplicates
     * are removed.
     */
    var cachedEpisodes: List<ForYouEpisode>? = null

    fun getLastWatchIndex(): Int {
        return try {
            val position = PersistentCacheManager.getForYouPosition()
            // Takes the part after the first "_", so "3_7" gives 7; -1 means no index saved. A
            // missing "_" or non-number rewrites the string as "page_-1" and returns -1, and
            // getPageNumber there may itself reset to page 1.
            return position.split("_")[1].toInt()
        } catch (e: Exception) {
            Logger.error(TAG, "getLastWatchIndex exception -> " + e.message)
            savePageNumber(getPageNumber()) // auto fix
            return -1
        }
    }

    fun getPageNumber(): Int {
        return try {
            val position = PersistentCacheManager.getForYouPosition()
            // "3_7" gives 3; on a parse failure the whole position resets to "1_-1" and 1 is
            // returned.
            return position.split("_")[0].toInt()
        } catch (e: Exception) {
            Logger.error(TAG, "getPageNumber exception -> " + e.message)
            resetPosition() // auto fix
            return 1
        }
    }

    private fun savePageNumber(page: Int) {
        // Keeps the page but clears the index to -1.
        PersistentCacheManager.setForYouPosition("${page}_-1")
    }

    fun resetPosition() {
        saveWatchPosition(1, -1)
    }

    fun saveWatchPosition(page: Int, index: Int) {
        // Both getters split on "_", so this format must stay; "1_-1" still splits cleanly into
        // "1" and "-1".
        PersistentCacheManager.setForYouPosition("${page}_${index}")
    }

    /**
     * Removes later entries in place, keeping the first of each shortPlayId in order; ids [5, 8,
     * 5] become [5, 8] with removeSize 1.
     */
    private fun filterSameEpisodes(list: MutableList<out ForYouEpisode>) {
        if (list.isEmpty()) {
            return
        }

        var removeSize = 0
        val iterator = list.iterator()
        val existIds = mutableListOf<Int>()

        while (iterator.hasNext()) {
            val episode = iterator.next()

            if (existIds.contains(episode.shortPlayId)) {
                iterator.remove()
                removeSize++
            } else {
                existIds.add(episode.shortPlayId)
            }
        }

        Logger.info(TAG, "filterSameForYouEpisodes -> size($removeSize)")
    }

    fun preloadForYouEpisodes(retry: Boolean = false) {
        // Without a logged-in user nothing is requested.
        if (AccountManager.getUserInfo() == null) {
            return
        }

        if (ForYouFragmentState.isCreated()) {
            Logger.error(TAG, "ForYouFragment is created, ignore preloadForYouEpisodes")
            return
        }

        val page = getPageNumber()
        // Asks for 10 episodes of the saved page.
        ApiManager.getApiService().getForYouEpisodes(page, 10, 1)
            .compose(ThreadTransformer.ioToMain())
            .subscribe(object : ResponseObserver<MutableList<ShortsEpisode>>() {

                override fun onFailure(throwable: ResponseException) {
                    // A background preload turns off the toast before the default failure handling
                    // runs.
                    throwable.toast = false
                    super.onFailure(throwable)
                }

                override fun onSuccess(list: MutableList<ShortsEpisode>?) {

                    // The fragment may have been created while the request was in flight.
                    if (ForYouFragmentState.isCreated()) {
                        Logger.error(TAG, "ForYouFragment is created, ignore preloadForYouEpisodes result")
                        return
                    }

                    if (list.isNullOrEmpty()) {
                        // An empty page resets the position to page 1 and requests once more;
                        // retry = true on that call stops further repeats.
                        if (retry == false) {
                            resetPosition() // try to auto fix
                            preloadForYouEpisodes(true) // try one more time
                        } else {
                            Logger.error(TAG, "preloadForYouEpisodes failed -> retry one time and still empty data")
                        }
                    } else {
                        // filter same episodes
                        filterSameEpisodes(list)
                        cachedEpisodes = list

                        // Both coroutines get the same list and cover only index 0 (size 1).
                        if (!ForYouFragmentState.isCreated()) {
                            CoroutineUtil.launch("preloadForYouVideos") {
                                preloadForYouVideos(list, 0, 1)
                            }
                            CoroutineUtil.launch("preloadForYouVideoCovers") {
                                preloadForYouVideoCovers(list, 0, 1)
                            }
                        }
                    }
                }
            })
    }

    fun preloadForYouVideoCovers(list: List<ForYouEpisode>, startPosition: Int, size: Int) {
        Logger.info(TAG, "preloadForYouVideoCovers -> startPosition($startPosition) size($size)")

        val requests = mutableListOf<ImageRequest>()
        // Clamps to the last index: start 8, size 5, 10 items gives 8..9; an empty list with start
        // 0 gives 0..-1, an empty range.
        var endPosition = startPosition + size - 1
        if (endPosition >= list.size) endPosition = list.size - 1

        for (i in startPosition..endPosition) {
            list[i].let { episode ->
                val url = episode.getVideoCover(episode.fromRecommendPool(), coverWidth, coverHeight)

                if (url != null) {
                    val config = FrescoConfig()
                    config.url = url
                    config.ossProcess = !UrlUtil.isOssUrl(url)
                    config.ossWidth = coverWidth
                    config.ossHeight = coverHeight
                    FrescoUtil.buildImageRequest(config)?.let { requests.add(it) }
                }
            }
        }

        // All built requests are prefetched in one call.
        FrescoUtil.prefetchImages(requests, false)
    }

    fun preloadForYouVideos(list: List<ForYouEpisode>, startPosition: Int, size: Int) {
        Logger.info(TAG, "preloadForYouVideos -> startPosition($startPosition) size($size)")

        var endPosition = startPosition + size - 1
        if (endPosition >= list.size) endPosition = list.size - 1
        val input = mutableListOf<String>()

        for (i in startPosition..endPosition) {
            list[i].let { episode ->
                val fromRecommendPool = episode.fromRecommendPool()

                // return@let skips only this episode; the loop goes on.
                if (!VideoPlayersManager.isPreloadable(fromRecommendPool, episode.id)) {
                    return@let
                }

                episode.parseVideoUrl()?.let {
                    input.add(it)
                }
            }
        }

        // The second argument is 400 * 1024 = 409,600.
        VideoPlayersManager.preload(input, 400 * 1024L)
    }
}
