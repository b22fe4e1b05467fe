/*
 * Picks up to six hot shorts for the Discover module and remembers, for each type, which picks
 * were shown today. getSortedResultForHotShort stores the module, then takes one slot from the
 * play-history list, one from the newly-updated list and fills the rest from the click list. Each
 * slot skips codes already shown or already picked. markShortShowed adds a shown code to every
 * type whose source list contains it. Shown lists sit in a map keyed by type, date and device id,
 * loaded from NotificationPrefs on first use and written back in a coroutine on each save.
 */
package com.cyrira.androidplayer.repo.discover

import com.cyrira.androidplayer.bean.discover.DiscoverModule
import com.cyrira.androidplayer.bean.discover.DiscoverShorts
import com.cyrira.androidplayer.bean.discover.QueryDiscoverModuleResult
import com.cyrira.androidplayer.bean.shorts.BaseShorts
import com.cyrira.androidplayer.log.Logger
import com.cyrira.androidplayer.utils.CoroutineUtil
import com.cyrira.androidplayer.utils.DeviceUtil
import com.cyrira.androidplayer.utils.TimeUtil
import config.DiscoverSortConfig
import date.DateConverter
import java.util.Date
import prefs.NotificationPrefs

class DiscoverLocalDS {

    companion object {
        private const val TAG = "DiscoverLocalDS"

        private val sortTypes = listOf(
            "his", /* 播放历史排序 */
            "new", /* 最近更新排序 */
            "clk" /* 最近点击排序 */
        )
    }

    private var moduleResultMap = HashMap<String, QueryDiscoverModuleResult>()
    /**
     * Only the keys for the first-access date are loaded. After the date changes, the new keys
     * miss the map and read as empty until they are saved.
     */
    private val showedListMap by lazy {
        HashMap<String, List<String>>().apply {
            sortTypes.forEach {
                val key = buildStorageKey(it)
                put(key, NotificationPrefs.getDiscoverHotShortsShowedList(key))
            }
        }
    }

    private var hotSortsModule: DiscoverModule? = null

    fun isHotSortsEnabled(): Boolean {
        return DiscoverSortConfig.value().type == "1"
    }

    /**
     * resort rule
     * | 播放历史 1 -> new 1 -> 最近点击 补足至 6 |
     */
    private fun sortHotShorts(module: DiscoverModule): List<DiscoverShorts> {
        // his and new each give at most one item, so the click slice asks for 4 to 6. For example,
        // an empty history list gives 0 + 1 + 5.
        val hisResult = resortShorts(
            type = "his",
            expectSize = 1,
            shorts = module.shortPlayResponseList
        )
        val newResult = resortShorts(
            type = "new",
            expectSize = 1,
            shorts = module.newlyUpShortPlayResponseList,
            previousList = hisResult,
        )
        val clkResult = resortShorts(
            type = "clk",
            expectSize = 6 - hisResult.size - newResult.size,
            shorts = module.effectiveClickList,
            previousList = hisResult + newResult
        )

        return hisResult + newResult + clkResult
    }

    private fun resortShorts(
        type: String,
        expectSize: Int,
        shorts: List<DiscoverShorts>?,
        previousList: List<DiscoverShorts> = ArrayList()
    ): List<DiscoverShorts> {
        if (shorts == null) return ArrayList()
        if (shorts.isEmpty()) {
            Logger.info(TAG, "resort -> type=${type},ignore, shorts is empty")
            return ArrayList()
        }

        // Codes shown today for this type and codes picked by earlier slices are both excluded.
        val showedList = getShowedList(type)
        val previousCodeList = showedList + previousList.map { it.shortPlayCode }
        val leftList = ArrayList<DiscoverShorts>()
        shorts.forEach {
            if (!previousCodeList.contains(it.shortPlayCode)) {
                leftList.add(it)
            }
        }
        // When too few items are unseen, the type's shown list is reset. Slots are then refilled
        // from the leftovers first, then from any item not picked earlier, deduplicated by code in
        // order. For example, codes a, b, c with a and b shown and expectSize 2 give leftovers
        // [c], refill [c, a, b] and result [c, a].
        val resultList = if (leftList.size < expectSize) {
            resetShowedList(type)

            val concatList = leftList +
                    shorts.filter { !previousList.map { it.shortPlayCode }.contains(it.shortPlayCode) }

            val codeList = mutableSetOf<String?>()
            val deduplicationList = ArrayList<DiscoverShorts>()
            concatList.forEach {
                if (codeList.add(it.shortPlayCode)) {
                    deduplicationList.add(it)
                }
            }
            deduplicationList.take(expectSize).toList()
        } else {
            leftList.take(expectSize).toList()
        }.take(expectSize)

        // showCachedSize is the size read before any reset.
        Logger.info(
            TAG, "resort -> type=$type," +
                    "expectSize=$expectSize," +
                    "shorts=${shorts.size}," +
                    "showCachedSize=${showedList.size}," +
                    "shortsExist=${previousList.map { it.shortPlayCode }}," +
                    "result=${resultList.map { it.shortPlayCode }}"
        )
        return resultList.toList()
    }

    fun markShortShowed(baseShorts: BaseShorts) {
        val currentShortsCode = baseShorts.shortPlayCode ?: return
        // A type's list changes only when the code is in that type's source list and is not yet
        // recorded.
        fun addShowedIfPresent(type: String, codeList: List<DiscoverShorts>?) {
            if (codeList == null) return
            val exist = codeList.map { it.shortPlayCode }.contains(currentShortsCode)
            if (!exist) return

            val showedList = getShowedList(type)
            if (showedList.contains(currentShortsCode)) return

            saveShowedList(type, showedList + currentShortsCode)
        }

        // Uses the module from the last getSortedResultForHotShort call. Before that first call,
        // nothing is marked.
        addShowedIfPresent(
            type = "his",
            codeList = hotSortsModule?.shortPlayResponseList
        )
        addShowedIfPresent(
            type = "new",
            codeList = hotSortsModule?.newlyUpShortPlayResponseList
        )
        addShowedIfPresent(
            type = "clk",
            codeList = hotSortsModule?.effectiveClickList
        )
    }

    private fun buildStorageKey(type: String): String {
        // The key changes every day, so shown lists start empty each day.
        val todayDate = TimeUtil.format(DateConverter.convert(Date()), TimeUtil.Template.YEAR_MONTH_DAY)
        val id = DeviceUtil.getDeviceId()

        return "${type}_${todayDate}_${id}"
    }

    private fun getShowedList(type: String): List<String> {
        return getShowedListMap()[buildStorageKey(type)] ?: emptyList()
    }

    private fun saveShowedList(type: String, list: List<String>) {
        val key = buildStorageKey(type)
        // The map changes at once, and the prefs write runs later.
        getShowedListMap()[key] = list
        CoroutineUtil.launch("setDiscoverHotShortsShowedListToady", true) {
            NotificationPrefs.setDiscoverHotShortsShowedList(key, list)
        }
    }

    private fun resetShowedList(type: String) {
        saveShowedList(type, emptyList())
    }

    /**
     * Returns the live map, so changes made by callers affect this instance.
     */
    fun getModuleResults(): HashMap<String, QueryDiscoverModuleResult> {
        return moduleResultMap
    }

    /**
     * The lazy delegate gives the property its own JVM getter, and this name keeps the two apart.
     */
    @JvmName("showedListMapValue")
    private fun getShowedListMap(): HashMap<String, List<String>> {
        return showedListMap
    }

    fun getSortedResultForHotShort(hotSortsModule: DiscoverModule): List<DiscoverShorts> {
        try {
            // The module is stored before sorting, so it stays set even if sorting throws.
            this.hotSortsModule = hotSortsModule
            return sortHotShorts(hotSortsModule)
        } catch (e: Exception) {
            Logger.e(TAG, "getSortedResultForHotShort exception -> ${e.message}")
            return emptyList()
        }
    }
}
