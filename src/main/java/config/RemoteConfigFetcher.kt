package config

import abtest.BatchUnlockTestConfig
import abtest.ContinueWatchTestConfig
import abtest.ImmersionBackTestConfig
import abtest.NewUserRecommendTestConfig
import abtest.NotiPopupTestConfig
import com.cyrira.androidplayer.bean.configure.BatchUnlockEpisodeTestController
import com.cyrira.androidplayer.bean.configure.ContinueWatchTestController
import com.cyrira.androidplayer.bean.configure.ImmersionBackTestController
import com.cyrira.androidplayer.bean.configure.NewUserRecommendTestController
import com.cyrira.androidplayer.bean.configure.NotiPopupController
import json.JsonUtil
import remoteconfig.RemoteConfigService

/** Fills the switch holders from the remote config at start-up; a holder whose key it lacks keeps its default. */
object RemoteConfigFetcher {

    fun fetch() {
        val values = RemoteConfigService.fetch()
        fun <T> ConfigHolder<T>.fill(key: String, type: Class<T>) = values[key]?.let { update(JsonUtil.fromJson(it, type)) }
        RemoteConfig.fill("remote_config", RemoteConfig.Values::class.java)
        ContinueWatchTestConfig.fill("continue_watch_test", ContinueWatchTestController::class.java)
        ImmersionBackTestConfig.fill("immersion_back_test", ImmersionBackTestController::class.java)
        NewUserRecommendTestConfig.fill("new_user_recommend_test", NewUserRecommendTestController::class.java)
        BatchUnlockTestConfig.fill("batch_unlock_test", BatchUnlockEpisodeTestController::class.java)
        NotiPopupTestConfig.fill("noti_popup_test", NotiPopupController::class.java)
        DiscoverSortConfig.fill("discover_sort", DiscoverSortConfig.Values::class.java)
        ConfigManager.fill("campaign_config", ConfigManager.Values::class.java)
    }
}
