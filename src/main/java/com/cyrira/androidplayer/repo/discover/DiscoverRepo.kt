package com.cyrira.androidplayer.repo.discover

import com.cyrira.androidplayer.bean.discover.DiscoverModule
import com.cyrira.androidplayer.bean.discover.DiscoverShorts
import com.cyrira.androidplayer.bean.discover.QueryDiscoverModuleResult
import com.cyrira.androidplayer.bean.exception.ResponseException
import com.cyrira.androidplayer.utils.discover.DiscoverUtil
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The Discover modules: the backend's list, fetched ahead by [DiscoverUtil] (whose cache and
 * running request are the ones read here) or queried here, and the hot row's order and the shows
 * it has shown today, which [DiscoverLocalDS] keeps.
 */
object DiscoverRepo {

    private val localDS = DiscoverLocalDS()

    /**
     * Whether the page's next resume re-sorts the hot rows: off until a first resume arms it (the rows
     * were just sorted), and again when "more" is opened, so that coming back does not re-sort.
     */
    private var resortOnResume = false

    fun getCachedModules(): QueryDiscoverModuleResult? = DiscoverUtil.cachedDiscoverModules

    fun clearCache() {
        DiscoverUtil.cachedDiscoverModules = null
    }

    fun isRequesting(): Boolean = DiscoverUtil.preloading

    /** Hands the running fetch's result to [block] when it ends. */
    fun doOnRequestEnded(block: (Result<QueryDiscoverModuleResult?>) -> Unit) {
        DiscoverUtil.listener = object : DiscoverUtil.DiscoverListener {
            override fun onSuccess(result: QueryDiscoverModuleResult?) = block(Result.success(result))

            override fun onError(exception: ResponseException) = block(Result.failure(exception))
        }
    }

    /** Asks the backend for the modules; call it on the main thread. */
    suspend fun queryModules(): Result<QueryDiscoverModuleResult?> = suspendCoroutine { continuation ->
        DiscoverUtil.requestDiscoverModules(
            { continuation.resume(Result.success(it)) },
            { continuation.resume(Result.failure(it)) }
        )
    }

    /** Stamps the module's id and title on its shows, by which the hot-row lookups find their module. */
    fun updateModule(module: DiscoverModule) {
        listOfNotNull(module.shortPlayResponseList, module.newlyUpShortPlayResponseList, module.effectiveClickList)
            .flatten()
            .forEach {
                it.moduleId = module.bannerId
                it.moduleName = module.title
            }
    }

    /** The hot row's shows: re-sorted on the device when that is on, else as the module has them. */
    fun getSortedHotShorts(module: DiscoverModule): List<DiscoverShorts> =
        if (localDS.isHotSortsEnabled()) localDS.getSortedResultForHotShort(module) else module.shortPlayResponseList.orEmpty()

    fun setResortOnResume(resort: Boolean) {
        resortOnResume = resort
    }

    fun isResortOnResume(): Boolean = resortOnResume

    fun onShortsShown(shorts: DiscoverShorts) {
        localDS.markShortShowed(shorts)
    }
}
