/*
 * Fetches the activity resource list from the API once the account is logged in, stores it in the
 * persistent cache, and prefetches images for the entries that are active now. The flow runs from
 * queryActResourceListWhenLoggedIn to queryActResourceList. On success it saves the response and
 * then calls preloadActResource. The public getters read only the cached list, so they reflect the
 * last saved response rather than making a network call.
 */
package com.cyrira.androidplayer.manager.act

import com.facebook.imagepipeline.request.ImageRequest
import com.cyrira.androidplayer.bean.act.ActResource
import com.cyrira.androidplayer.bean.act.ActResourceList
import com.cyrira.androidplayer.bean.exception.ResponseException
import com.cyrira.androidplayer.bean.fresco.FrescoConfig
import com.cyrira.androidplayer.cache.PersistentCacheManager
import com.cyrira.androidplayer.log.Logger
import com.cyrira.androidplayer.manager.account.AccountManager
import com.cyrira.androidplayer.utils.CoroutineUtil
import com.cyrira.androidplayer.utils.DeviceUtil
import com.cyrira.androidplayer.utils.fresco.FrescoUtil
import network.ApiManager
import network.ResponseObserver
import network.ResultTransformer
import network.ThreadTransformer

object ActResourceListManager {
    private const val TAG = "ActResourceListManager"

    // Keeps long-term resources and those whose start/end window contains the current time
    private fun filterActiveResources(list: List<ActResource>?): List<ActResource> {
        val currentTime = DeviceUtil.currentTimeMillis()
        // A null list yields an empty list. The window checks are strict: with start 1000 and end
        // 2000, a time of 1500 is kept, while 1000 or 2000 is dropped. A resource whose
        // isLongTerm() is 1 skips the window check entirely.
        return list?.filter { resource ->
            resource.isLongTerm() == 1 ||
                    (currentTime > resource.startDatetimeLong && currentTime < resource.endDatetimeLong)
        }.orEmpty()
    }

    private fun preloadResourceImages(list: List<ActResource>) {
        val urls = mutableListOf<String>()
        list.forEach {
            // Only values starting with "http" are collected. One resource can add both its full
            // and shrink URLs, and duplicate URLs across resources are not removed.
            it.resourceMap?.takeIf { url -> url.startsWith("http") }?.let { url ->
                urls.add(url)
            }
            it.resourceMapShrink?.takeIf { url -> url.startsWith("http") }?.let { url ->
                urls.add(url)
            }
        }
        Logger.info(TAG, "preloadActiveOpenScreenActResource $urls")

        val requests = mutableListOf<ImageRequest>()
        urls.forEach {
            val config = FrescoConfig()
            config.url = it
            // A config for which buildImageRequest returns null is skipped, so there can be fewer
            // requests than URLs.
            FrescoUtil.buildImageRequest(config)?.run {
                requests.add(this)
            }
        }
        FrescoUtil.prefetchImages(requests, false)
    }

    private fun queryActResourceList() {
        ApiManager.getApiService().queryActResourceList().compose(ThreadTransformer.ioToMain()).compose(ResultTransformer.transform())
            .subscribeWith(object : ResponseObserver<ActResourceList?>() {
                override fun onFailure(throwable: ResponseException) {
                    // The toast flag is cleared before delegating, so the base failure handling
                    // sees it already switched off.
                    throwable.toast = false
                    super.onFailure(throwable)
                    Logger.e(TAG, "queryActResourceList failed -> ${throwable.message}")
                }

                override fun onSuccess(data: ActResourceList?) {
                    if (data != null) {
                        // Saving comes first in the same coroutine because preloadActResource
                        // reads the list back from the cache.
                        CoroutineUtil.launch("preloadActResource") {
                            PersistentCacheManager.saveActResourceList(data)
                            preloadActResource()
                        }
                    } else {
                        // A null response is still passed to the cache as null rather than being
                        // ignored.
                        PersistentCacheManager.saveActResourceList(null)
                    }

                    Logger.info(TAG, "queryActResourceList -> $data")
                }
            })
    }

    /**
     * Returns the first active open-screen entry in cached order, or null when none is active.
     */
    suspend fun getActiveOpenScreenActResource(): ActResource? = getOpenScreenResources().firstOrNull()

    private suspend fun getOpenScreenResources(): List<ActResource> {
        val actResourceList: ActResourceList? = PersistentCacheManager.getActResourceList()
        val allResources = actResourceList?.openScreenList
        return filterActiveResources(allResources)
    }

    suspend fun getHomeBottomFloatResources(): List<ActResource> {
        val actResourceList: ActResourceList? = PersistentCacheManager.getActResourceList()
        val allResources = actResourceList?.homeBottomFloatList
        return filterActiveResources(allResources)
    }

    suspend fun getHomePopupResources(): List<ActResource> {
        val actResourceList: ActResourceList? = PersistentCacheManager.getActResourceList()
        val allResources = actResourceList?.homePopupList
        return filterActiveResources(allResources)
    }

    fun preloadActResource() {
        CoroutineUtil.launch("preloadActResource") {
            val list = mutableListOf<ActResource>()

            // 过滤当前可用的open-screen和home-bottom-float 只显示一个素材
            getOpenScreenResources().firstOrNull()?.run {
                list.add(this)
            }
            // Every active home popup is preloaded, whereas the open-screen and bottom-float lists
            // each contribute at most one entry.
            list.addAll(getHomePopupResources())
            getHomeBottomFloatResources().firstOrNull()?.run {
                list.add(this)
            }
            preloadResourceImages(list)
        }
    }

    fun queryActResourceListWhenLoggedIn() {
        // The query runs only through the first lambda. The second lambda only logs the value it
        // receives.
        AccountManager.runWhenLoggedIn({
            queryActResourceList()
        }) {
            Logger.e(TAG, "queryActResourceList failed ->$it")
        }
    }
}
