package com.cyrira.androidplayer.cache

import android.content.Context
import android.content.SharedPreferences
import app.Application
import com.cyrira.androidplayer.bean.account.UserInfo
import com.cyrira.androidplayer.bean.act.ActResourceList
import com.cyrira.androidplayer.bean.pay.AvailableExpansionSku
import json.JsonUtil

/**
 * Values kept across launches, in SharedPreferences; objects are stored as JSON.
 */
object PersistentCacheManager {

    private const val SDK_CONFIG_VALID_MILLIS = 24 * 60 * 60 * 1000L
    private const val SDK_QUERY_MAX_MILLIS = 60 * 1000L

    private val prefs: SharedPreferences
        get() = Application.getContext().getSharedPreferences("persistent_cache", Context.MODE_PRIVATE)

    private fun <T> read(key: String, type: Class<T>): T? =
        JsonUtil.fromJson(prefs.getString(key, null), type)

    private fun write(key: String, value: Any?) {
        prefs.edit().putString(key, value?.let { JsonUtil.toJson(it) }).apply()
    }

    // 设备与账号
    var deviceId: String?
        get() = prefs.getString("device_id", null)
        set(value) = prefs.edit().putString("device_id", value).apply()

    fun getUserInfo(): UserInfo? = read("user_info", UserInfo::class.java)

    fun saveUserInfo(userInfo: UserInfo?) = write("user_info", userInfo)

    // 推荐流阅读位置 "页码_序号"
    fun getForYouPosition(): String = prefs.getString("for_you_position", null) ?: "1_-1"

    fun setForYouPosition(position: String) = prefs.edit().putString("for_you_position", position).apply()

    // 新用户推荐
    fun isRecommendShown(): Boolean = prefs.getBoolean("recommend_shown", false)

    fun setRecommendShown(shown: Boolean) = prefs.edit().putBoolean("recommend_shown", shown).apply()

    /** Where the home screen was entered from last; unset means the first entry. */
    fun getEntryFrom(): String? = prefs.getString("entry_from", null)

    var isReceivedRecommendDrama: Boolean
        get() = prefs.getBoolean("received_recommend_drama", false)
        set(value) = prefs.edit().putBoolean("received_recommend_drama", value).apply()

    // 限时扩容商品，按用户保存
    fun getAvailableExpansionSku(userId: String?): AvailableExpansionSku? =
        read("expansion_sku_$userId", AvailableExpansionSku::class.java)

    fun setAvailableExpansionSku(userId: String?, sku: AvailableExpansionSku?) = write("expansion_sku_$userId", sku)

    /** Whether the expansion offer was shown on [day] (a [com.cyrira.androidplayer.utils.TimeUtil.formatDate] day). */
    fun isSkuExpansionShownOn(day: String): Boolean = prefs.getString("expansion_sku_shown_day", null) == day

    fun setSkuExpansionShownOn(day: String) = prefs.edit().putString("expansion_sku_shown_day", day).apply()

    /** Whether the login window may still show on [day] (a [com.cyrira.androidplayer.utils.TimeUtil.formatDate] day). */
    fun shouldShowLoginWindow(day: String): Boolean = prefs.getString("login_window_off_day", null) != day

    fun setShowLoginWindow(day: String, show: Boolean) =
        prefs.edit().putString("login_window_off_day", if (show) null else day).apply()

    // 活动素材
    fun getActResourceList(): ActResourceList? = read("act_resource_list", ActResourceList::class.java)

    fun saveActResourceList(list: ActResourceList?) = write("act_resource_list", list)

    // SDK 配置
    /** Set for a minute at most, longer than a request can take, so that a query cut off by the process's end blocks no later one. */
    var sdkQueryInFlight: Boolean
        get() = System.currentTimeMillis() - prefs.getLong("sdk_query_started", 0L) < SDK_QUERY_MAX_MILLIS
        set(value) = prefs.edit().putLong("sdk_query_started", if (value) System.currentTimeMillis() else 0L).apply()

    /** Writing it also dates the SDK config, which expires a day later. */
    var isAfEnabled: Boolean
        get() = prefs.getBoolean("af_enabled", true)
        set(value) = prefs.edit().putBoolean("af_enabled", value)
            .putLong("sdk_config_time", System.currentTimeMillis()).apply()

    var sdkUpdatePending: Boolean
        get() = prefs.getBoolean("sdk_update_pending", false)
        set(value) = prefs.edit().putBoolean("sdk_update_pending", value).apply()

    var isAfFallbackPending: Boolean
        get() = prefs.getBoolean("af_fallback_pending", false)
        set(value) = prefs.edit().putBoolean("af_fallback_pending", value).apply()

    fun isSdkUpdatePending(): Boolean = sdkUpdatePending

    fun isSdkFallbackNeeded(): Boolean = isAfFallbackPending

    fun isSdkConfigExpired(): Boolean =
        System.currentTimeMillis() - prefs.getLong("sdk_config_time", 0L) > SDK_CONFIG_VALID_MILLIS
}
