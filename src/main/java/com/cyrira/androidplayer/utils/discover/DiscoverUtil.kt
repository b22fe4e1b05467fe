/*
 * Fetches the discover modules from the API and hands the result to a one-shot listener if one is
 * registered when the response arrives, or stores it in a cached field otherwise. A successful
 * preload also refills an in-memory list of banner shorts and launches a coroutine that prefetches
 * cover images. A random entry from that list becomes a new shorts notification. The preloading
 * flag is raised before the request and lowered in both callbacks, so callers can tell whether a
 * result is still on its way.
 */
package com.cyrira.androidplayer.utils.discover

import com.facebook.imagepipeline.request.ImageRequest
import com.cyrira.androidplayer.bean.discover.DiscoverModule
import com.cyrira.androidplayer.bean.discover.DiscoverShorts
import com.cyrira.androidplayer.bean.discover.QueryDiscoverModuleResult
import com.cyrira.androidplayer.bean.exception.ResponseException
import com.cyrira.androidplayer.bean.fresco.FrescoConfig
import com.cyrira.androidplayer.bean.notification.NewShortsNotification
import com.cyrira.androidplayer.manager.account.AccountManager
import com.cyrira.androidplayer.utils.CoroutineUtil
import com.cyrira.androidplayer.utils.DeviceUtil
import com.cyrira.androidplayer.utils.fresco.FrescoUtil
import config.DiscoverGate
import network.ApiManager
import network.ResponseObserver
import network.ResultTransformer
import network.ThreadTransformer

object DiscoverUtil {
    /**
     * Receives a single preload outcome: preloadDiscoverModules clears the listener after either
     * call, so it must be set again for the next preload.
     */
    interface DiscoverListener {
        fun onSuccess(result: QueryDiscoverModuleResult?)
        fun onError(exception: ResponseException)
    }

    private class DiscoverModulesCallback(
        private val success: (QueryDiscoverModuleResult?) -> Unit,
        private val error: (ResponseException) -> Unit
    ): ResponseObserver<QueryDiscoverModuleResult>() {
        /**
         * Toasts are turned off before the base handling runs, and the caller's error callback
         * then gets the same exception.
         */
        override fun onFailure(e: ResponseException) {
            e.setToast(false)
            super.onFailure(e)

            error.invoke(e)
        }

        override fun onSuccess(data: QueryDiscoverModuleResult?) {
            success.invoke(data)
        }
    }

    /**
     * Holds a preload result only when no listener was registered at the time it arrived; nothing
     * in this object clears it.
     */
    var cachedDiscoverModules: QueryDiscoverModuleResult? = null
    var preloading = false
        private set
    var listener: DiscoverListener? = null

    /**
     * Shorts cache for new shorts notifications.
     * Populated from discover banner API response.
     */
    private val shortsCache: Lazy<MutableList<DiscoverShorts>> = lazy {
        // The list stays uninitialized until cacheBannerShorts first finds banners, which lets
        // buildNewShortsNotification tell "never filled" apart through isInitialized.
        mutableListOf()
    }

    fun requestDiscoverModules(
        successCallback: (QueryDiscoverModuleResult?) -> Unit,
        errorCallback: (ResponseException) -> Unit
    ) {
        ApiManager.getApiService()
            .getDiscoverModules()
            .compose(ThreadTransformer.ioToMain())
            .compose(ResultTransformer.transform())
            .subscribe(DiscoverModulesCallback(successCallback, errorCallback))
    }

    /**
     * Build a NewShortsNotification from a random shorts in the cache.
     *
     * @return NewShortsNotification or null if the cache is not initialized or empty
     */
    fun buildNewShortsNotification(): NewShortsNotification? {
        // Until banner shorts have been cached, this returns null without creating the list.
        val shortsList = if (shortsCache.isInitialized()) shortsCache.value else return null
        if (shortsList.isEmpty()) return null

        val random = shortsList.random()
        // Title and recommendation both come from shortPlayName; a null name or picUrl becomes "".
        return NewShortsNotification().apply {
            shortPlayId = random.id
            shortPlayCode = random.shortPlayCode
            shortPlayName = random.shortPlayName
            title = random.shortPlayName ?: ""
            recommendation = random.shortPlayName ?: ""
            summary = random.summary
            coverId = random.picUrl ?: ""
        }
    }

    /**
     * For example, modules [A with an empty list, B with a null list] give true, while a single
     * module holding one short gives false.
     */
    fun allModulesEmpty(modules: List<DiscoverModule>?): Boolean {
        if (modules.isNullOrEmpty()) {
            return true
        }
        return modules.all {
            it.shortPlayResponseList.isNullOrEmpty()
        }
    }

    fun preloadDiscoverModules() {
        // With no logged-in user, or while the gate blocks discover, no request is made and
        // preloading stays unchanged.
        if (AccountManager.getUserInfo() == null) return

        if (DiscoverGate.isBlocked()) return

        preloading = true
        requestDiscoverModules(
            successCallback = {
                preloading = false
                if (listener != null) {
                    // A waiting listener takes the result and is cleared, so the result is not
                    // also stored in cachedDiscoverModules.
                    listener?.onSuccess(it)
                    listener = null
                } else {
                    cachedDiscoverModules = it
                }

                if (it != null && !DiscoverGate.isBlocked()) {
                    // The gate is checked again because it may have become blocked while the
                    // request was in flight.
                    cacheBannerShorts(it)

                    val banners = it.bannerResponseList
                    if (!banners.isNullOrEmpty()) {
                        preloadCovers(banners)
                    }
                }
            },
            errorCallback = {
                preloading = false
                listener?.onError(it)
                listener = null
            }
        )
    }

    /**
     * Caches the shorts of the banner modules for new shorts notifications.
     * Called on successful discover module fetch.
     */
    fun cacheBannerShorts(result: QueryDiscoverModuleResult) {
        val banners = result.bannerResponseList
        if (!banners.isNullOrEmpty()) {
            // Old shorts are cleared only when new banners exist, so a response with no banners
            // keeps the previous cache.
            shortsCache.value.clear()
            result.bannerResponseList?.forEach { module ->
                module.shortPlayResponseList?.forEach { shorts ->
                    shortsCache.value.add(shorts)
                }
            }
        }
    }

    // Prefetches the covers of the first four shorts of modules with style 1, 2 or 3.
    private fun preloadCovers(
        modules: List<DiscoverModule>
    ) {
        CoroutineUtil.launch("preloadCovers") {
            val requests = mutableListOf<ImageRequest>()
            modules.forEach { module ->
                if (module.shortPlayResponseList.isNullOrEmpty()) return@forEach

                // Only modules with style 1, 2 or 3 get their covers prefetched.
                when(module.style) {
                    1, 2, 3 -> {}
                    else -> return@forEach
                }

                // A module with 6 shorts yields its first 4, and one with 3 shorts yields all 3.
                val shortList = if (module.shortPlayResponseList.size < 4) {
                    module.shortPlayResponseList
                } else {
                    module.shortPlayResponseList.subList(0, 4)
                }

                // Each cover is requested at full screen width and height, and a null request from
                // buildImageRequest just skips that short.
                shortList.forEach shortList@{ shorts ->
                    requests += FrescoUtil.buildImageRequest(
                        config = FrescoConfig().apply {
                           url = shorts.picUrl
                           ossWidth = DeviceUtil.getScreenWidth()
                           ossHeight = DeviceUtil.getScreenHeight()
                        }
                    ) ?: return@shortList
                }
            }

            // The whole batch goes to a single prefetch call, which is skipped when no module
            // qualified.
            if (requests.isNotEmpty()) {
                FrescoUtil.prefetchImages(requests, false)
            }
        }
    }
}
