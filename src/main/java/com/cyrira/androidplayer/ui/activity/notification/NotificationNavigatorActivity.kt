/*
 * Turns a tapped notification into app navigation. It parses a JSON "data" extra into
 * NotificationData, then picks a handler by targetUI. Most handlers report the push type, release
 * PushManager, reset PlayerNavigator and parse `extras` into a type-specific notification. They
 * then either start an episode, open a URL or the recommend list, or set a PlayerNavigator pending
 * flag, and log a "push_open" event. After the handler, navigate() chooses between setup, an ad,
 * the main screen or RoutingActivity. The handler always runs before navigate(), so any pending
 * flag or playback request is already in PlayerNavigator when a screen opens.
 */
package com.cyrira.androidplayer.ui.activity.notification

import android.content.Intent
import android.os.Bundle
import com.cyrira.androidplayer.bean.event.HandleNotificationNavigatorCacheEvent
import com.cyrira.androidplayer.bean.notification.BonusExpiredNotification
import com.cyrira.androidplayer.bean.notification.CheckInNotification
import com.cyrira.androidplayer.bean.notification.CoinsBalanceNotification
import com.cyrira.androidplayer.bean.notification.CustomNotification
import com.cyrira.androidplayer.bean.notification.ExpansionSkuNotification
import com.cyrira.androidplayer.bean.notification.HotShortsNotification
import com.cyrira.androidplayer.bean.notification.NewShortsNotification
import com.cyrira.androidplayer.bean.notification.NotificationData
import com.cyrira.androidplayer.bean.notification.PermanentShortsNotification
import com.cyrira.androidplayer.bean.notification.RecommendShortsNotification
import com.cyrira.androidplayer.bean.notification.RefreshAdNotification
import com.cyrira.androidplayer.bean.notification.RevealShortsNotification
import com.cyrira.androidplayer.bean.notification.ShortsPriceNotification
import com.cyrira.androidplayer.bean.notification.SimilarShortsNotification
import com.cyrira.androidplayer.bean.notification.WatchShortsNotification
import com.cyrira.androidplayer.bean.shorts.PlayEpisodeParam
import com.cyrira.androidplayer.manager.ad.AdManager
import com.cyrira.androidplayer.manager.event.EventManager
import com.cyrira.androidplayer.manager.push.PushManager
import com.cyrira.androidplayer.manager.push.task.PushType
import com.cyrira.androidplayer.manager.push.util.PushUtil
import com.cyrira.androidplayer.repo.push.PushRepo
import com.cyrira.androidplayer.ui.activity.RoutingActivity
import com.cyrira.androidplayer.ui.activity.base.BaseActivity
import util.BundleUtil
import json.JsonUtil
import launch.LaunchNavigator
import org.greenrobot.eventbus.EventBus
import navigator.PlayerNavigator

class NotificationNavigatorActivity: BaseActivity() {
    /**
     * Assigned only by parseData(). Reading it before parseData() returns true would throw
     * UninitializedPropertyAccessException, so every other method relies on onCreate having
     * returned early on failure.
     */
    private lateinit var mData: NotificationData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // parseData() has already called finish() on failure, so returning here skips logging, the
        // reset, dispatch and navigation altogether.
        if (parseData().not()) {
            return
        }
        logInfo("data -> $mData")
        // Resets PlayerNavigator before any handler runs. Most handlers call reset() again before
        // setting their own state, so a handler's state is never mixed with state left from an
        // earlier launch.
        PlayerNavigator.reset()
        handleTargetUi()
    }

    override fun isStatusBarTransparent() = true

    override fun getPageName() = "NotificationNavigatorActivity"

    private fun parseData(): Boolean {
        // A missing "data" extra gives null without calling the parser. A parse result of null
        // takes the same failure path, which logs, finishes and returns false.
        val data = intent.getStringExtra("data")?.let {
            JsonUtil.fromJson(it, NotificationData::class.java)
        }
        if (data == null) {
            logError("data is null")
            finish()
            return false
        }
        mData = data
        return true
    }

    private fun handleTargetUi() {
        // Each value from 1 to 16 maps to one handler. Any other value, such as 0 or 99, falls
        // into the empty else branch. Nothing is reported, reset or tracked for it, but navigate()
        // below still runs with scene "push".
        when(mData.targetUI) {
            1 -> {
                executeDefaultAction()
            }
            2 -> {
                executeCheckInAction()
            }
            3 -> {
                executeNewShortsAction()
            }
            4 -> {
                executeRecommendShortsAction()
            }
            5 -> {
                executePermanentShortsAction()
            }
            6 -> {
                executeCustomAction()
            }
            7 -> {
                executeSubsBonusAction()
            }
            8 -> {
                executeHotShortsAction()
            }
            9 -> {
                executeExpansionSkuAction()
            }
            10 -> {
                // Bonus Expired
                executeBonusExpiredAction()
            }
            11 -> {
                // Coins Balance
                executeCoinsBalanceAction()
            }
            12 -> {
                // Watched Shorts
                executeWatchShortsAction()
            }
            13 -> {
                // Similar Shorts
                executeSimilarShortsAction()
            }
            14 -> {
                // Price Reduction
                executeShortsPriceAction()
            }
            15 -> {
                // Refresh Ad
                executeRefreshAdAction()
            }
            16 -> {
                // Reveal Shorts
                executeRevealShortsAction()
            }
            else -> {}
        }
        // Runs after dispatch even when a handler returned early because its extras failed to
        // parse, so a bad payload still brings the user into the app. Only targetUI 5 uses scene
        // "alert"; every other value, including unknown ones, uses "push".
        navigate(
            scene = if (mData.targetUI == 5) {
                "alert"
            } else {
                "push"
            }
        )
        // The activity closes here only if shouldFinish() returns true. Otherwise it stays on the
        // stack after starting navigation.
        if (shouldFinish()) {
            finish()
        }
    }

    /**
     * Sets the check-in pending flag instead of starting playback, and records the open with
     * PushManager.markCheckIn().
     */
    private fun executeCheckInAction() {
        // 推送
        PushUtil.report(PushType.CHECK_IN)
        PushManager.release()
        // 导航设置
        PlayerNavigator.reset()
        // If extras fail to parse, the method returns after reporting and releasing. No pending
        // flag is set and no push_open event is logged.
        val notification = JsonUtil.fromJson(mData.extras, CheckInNotification::class.java)
            ?: run {
                logError("executeNewShortsAction failed -> notification is null")
                return
            }
        PlayerNavigator.setCheckInPending(true)
        // Tracker
        Bundle().let {
            // markCheckIn() runs inside the tracker block, before logEvent, and only when parsing
            // succeeded.
            PushManager.markCheckIn()
            it.putString("push_name", "check_in_alert")
            it.putString("title", notification.title)    // 标题
            it.putString("content", notification.content)    // 推荐语
            EventManager.logEvent(
                name = "push_open",
                params = it
            )
        }
    }

    /**
     * The only handler that calls PushUtil.reset() instead of report(). It parses no extras. It
     * sets the same subs-bonus pending flag as targetUI 7 but logs no event.
     */
    private fun executeDefaultAction() {
        // 推送
        PushUtil.reset()
        PushManager.release()
        // 导航设置
        PlayerNavigator.reset()
        PlayerNavigator.setSubsBonusPending(true)
    }

    /**
     * Starts playback of the notified short, then logs push_open with push_name "reel_update" and
     * the short's code as reel_id.
     */
    private fun executeNewShortsAction() {
        // 推送
        PushUtil.report(PushType.NEW_SHORTS)
        PushManager.release()
        // 导航设置
        PlayerNavigator.reset()
        // 跳转详情
        val notification = JsonUtil.fromJson(mData.extras, NewShortsNotification::class.java)
            ?: run {
                logError("executeNewShortsAction failed -> notification is null")
                return
            }
        // dramId > 0 selects type 4 and also sets episodeId. Otherwise type 3 is used and
        // episodeId keeps its default. For example, dramId 12 gives type 4 with episodeId 12, and
        // dramId 0 gives type 3.
        PlayerNavigator.playEpisode(PlayEpisodeParam().apply {
            type = if (notification.dramId > 0) {
                4
            } else {
                3
            }
            if (notification.dramId > 0) {
                episodeId = notification.dramId
            }
            shortsId = notification.shortPlayId
            shortPlayCode = notification.shortPlayCode
            shortsName = notification.shortPlayName
            cover = notification.coverId
            from = "Push"
        })
        // Tracker
        Bundle().let {
            it.putString("push_name", "reel_update")
            it.putString("reel_id", notification.shortPlayCode)    // 短剧标识
            it.putString("title", notification.title)    // 标题
            // Uses summary when recommendation is null or empty. For example, recommendation ""
            // with summary "S" logs content "S". The same fallback is repeated in the other
            // short-based handlers.
            val content = if (notification.recommendation.isNullOrEmpty()) notification.summary else notification.recommendation
            it.putString("content", content)    // 推荐语
            EventManager.logEvent(
                name = "push_open",
                params = it
            )
        }
    }

    /**
     * Opens the recommend view rather than a single episode. The tracker bundle is built from
     * buildEpisodeParams(notification), merged with an empty Bundle, before push_name, title and
     * content are added.
     */
    private fun executeRecommendShortsAction() {
        // 推送
        PushUtil.report(PushType.RECOMMEND_SHORTS)
        PushManager.release()
        // 导航设置
        PlayerNavigator.reset()
        // 跳转详情
        val notification = JsonUtil.fromJson(mData.extras, RecommendShortsNotification::class.java)
            ?: run {
                logError("executeRecommendShortsAction failed -> notification is null")
                return
            }
        // These fields change before both openRecommend and buildEpisodeParams, so navigation and
        // analytics both see pool 2 and a null cover, not the values from the payload.
        notification.recommendPool = 2
        notification.cover = null
        PlayerNavigator.openRecommend(notification)
        // Tracker
        BundleUtil.merge(               // 透传字段
            target = EventManager.buildEpisodeParams(notification),
            others = Bundle()
        ).let {
            it.putString("push_name", "active_push")
            it.putString("title", notification.title)
            val content = if (notification.recommendation.isNullOrEmpty()) notification.summary else notification.recommendation
            it.putString("content", content)    // 推荐语
            EventManager.logEvent(
                name = "push_open",
                params = it
            )
        }
    }

    /**
     * Calls no PushUtil.report; it only releases PushManager. The target comes from the nested
     * `push` object: a URL if present, otherwise an episode.
     */
    private fun executeCustomAction() {
        // 推送
        PushManager.release()
        // 导航设置
        PlayerNavigator.reset()
        // 跳转详情
        val notification = JsonUtil.fromJson(mData.extras, CustomNotification::class.java)
            ?: run {
                logError("executeCustomAction failed -> notification is null")
                return
            }
        // A null URL and an empty URL both lead to playback. Playback always uses type 3 and
        // carries pushId; there is no dramId branch here.
        if (notification.push.url.isNullOrEmpty()) {
            PlayerNavigator.playEpisode(PlayEpisodeParam().apply {
                type = 3
                shortsId = notification.push.shortId
                shortPlayCode = notification.push.shortPlayCode
                pushId = notification.push.pushId
                from = "Push"
            })
        } else {
            PlayerNavigator.openUrl(notification.push.url)
        }
        // Tracker
        Bundle().let {
            it.putString("push_name", "customize")
            // reel_id is added only for a positive shortId. For example, shortId 0 logs no reel_id
            // key, even if shortPlayCode is set.
            if (notification.push.shortId > 0) {
                it.putString("reel_id", notification.push.shortPlayCode)
            }
            it.putString("push_id", notification.push.pushId)
            it.putString("title", notification.push.title)    // 标题
            it.putString("content", notification.push.content)    // 推荐语
            EventManager.logEvent(
                name = "push_open",
                params = it
            )
        }
        // 上报打开
        notification.push.pushId?.let {
            PushRepo.reportOpen(1, it)
        }
    }

    /**
     * Logs "notificationBar_click" instead of calling PushUtil.report and logs no push_open event.
     * It marks playback with from = "alert", which matches the "alert" scene handleTargetUi passes
     * for targetUI 5.
     */
    private fun executePermanentShortsAction() {
        // 推送
        EventManager.logEvent(
            name = "notificationBar_click"
        )
        PushManager.release()
        // 导航设置
        PlayerNavigator.reset()
        // 跳转详情
        val notification = JsonUtil.fromJson(mData.extras, PermanentShortsNotification::class.java)
            ?: run {
                logError("executePermanentShortsAction failed -> notification is null")
                // On a parse failure nothing is played, but the notificationBar_click event has
                // already been logged.
                return
            }
        PlayerNavigator.playEpisode(PlayEpisodeParam().apply {
            type = if (notification.dramId > 0) {
                4
            } else {
                3
            }
            if (notification.dramId > 0) {
                episodeId = notification.dramId
            }
            shortsId = notification.shortPlayId
            shortPlayCode = notification.shortPlayCode
            shortsName = notification.shortPlayName
            cover = notification.coverId
            from = "alert"
        })
    }

    /**
     * Parses no extras, so it cannot fail early. It always sets the subs-bonus pending flag and
     * logs push_name "subscribe" with no title or content.
     */
    private fun executeSubsBonusAction() {
        // 推送
        PushUtil.report(PushType.SUBS_BONUS)
        PushManager.release()
        // 导航设置
        PlayerNavigator.reset()
        PlayerNavigator.setSubsBonusPending(true)
        // Tracker
        Bundle().let {
            it.putString("push_name", "subscribe")
            EventManager.logEvent(
                name = "push_open",
                params = it
            )
        }
    }

    /**
     * Same flow as the new-shorts handler: playback type 4 with episodeId when dramId > 0,
     * otherwise type 3. It differs in the report type and the push_name "reel_hot".
     */
    private fun executeHotShortsAction() {
        // 推送
        PushUtil.report(PushType.HOT_SHORTS)
        PushManager.release()
        // 导航设置
        PlayerNavigator.reset()
        // 跳转详情
        val notification = JsonUtil.fromJson(mData.extras, HotShortsNotification::class.java)
            ?: run {
                logError("executeHotShortsAction failed -> notification is null")
                return
            }
        PlayerNavigator.playEpisode(PlayEpisodeParam().apply {
            type = if (notification.dramId > 0) {
                4
            } else {
                3
            }
            if (notification.dramId > 0) {
                episodeId = notification.dramId
            }
            shortsId = notification.shortPlayId
            shortPlayCode = notification.shortPlayCode
            shortsName = notification.shortPlayName
            cover = notification.coverId
            from = "Push"
        })
        // Tracker
        Bundle().let {
            it.putString("push_name", "reel_hot")
            it.putString("reel_id", notification.shortPlayCode)    // 短剧标识
            it.putString("title", notification.title)    // 标题
            val content = if (notification.recommendation.isNullOrEmpty()) notification.summary else notification.recommendation
            it.putString("content", content)    // 推荐语
            EventManager.logEvent(
                name = "push_open",
                params = it
            )
        }
    }

    /**
     * Sets the expansion-SKU pending flag only after extras parse. Its push_open event takes title
     * and content directly, with no summary fallback.
     */
    private fun executeExpansionSkuAction() {
        // 推送
        PushUtil.report(PushType.EXPANSION_SKU)
        PushManager.release()
        // 导航设置
        PlayerNavigator.reset()
        // 解析数据
        val notification = JsonUtil.fromJson(mData.extras, ExpansionSkuNotification::class.java)
            ?: run {
                logError("executeExpansionSkuAction failed -> notification is null")
                return
            }
        PlayerNavigator.setExpansionSkuPending(true)
        // Tracker
        Bundle().let {
            it.putString("push_name", "reel_retain")
            it.putString("title", notification.title)    // 标题
            it.putString("content", notification.content)    // 推荐语
            EventManager.logEvent(
                name = "push_open",
                params = it
            )
        }
    }

    /**
     * Sets the bonus-expired pending flag. The logged content comes from `body`, not `content`.
     */
    private fun executeBonusExpiredAction() {
        // 推送
        PushUtil.report(PushType.BONUS_EXPIRED)
        PushManager.release()
        // 导航设置
        PlayerNavigator.reset()
        // 解析数据
        val notification = JsonUtil.fromJson(mData.extras, BonusExpiredNotification::class.java)
            ?: run {
                logError("executeBonusExpiredAction failed -> notification is null")
                return
            }
        PlayerNavigator.setBonusExpiredPending(true)
        // Tracker
        Bundle().let {
            it.putString("push_name", "bonus_expired")
            it.putString("title", notification.title)    // 推送标题
            it.putString("content", notification.body)    // 推送文案
            EventManager.logEvent(
                name = "push_open",
                params = it
            )
        }
    }

    /**
     * Sets the coins-balance pending flag. Like the bonus-expired handler, the logged content
     * comes from `body`.
     */
    private fun executeCoinsBalanceAction() {
        // 推送
        PushUtil.report(PushType.COINS_BALANCE)
        PushManager.release()
        // 导航设置
        PlayerNavigator.reset()
        // 解析数据
        val notification = JsonUtil.fromJson(mData.extras, CoinsBalanceNotification::class.java)
            ?: run {
                logError("executeCoinsBalanceAction failed -> notification is null")
                return
            }
        PlayerNavigator.setCoinsBalancePending(true)
        // Tracker
        Bundle().let {
            it.putString("push_name", "coins_balance")
            it.putString("title", notification.title)    // 推送标题
            it.putString("content", notification.body)    // 推送文案
            EventManager.logEvent(
                name = "push_open",
                params = it
            )
        }
    }

    /**
     * Starts playback with the dramId rule and logs push_name "reel_latestwatch" with reel_id.
     */
    private fun executeWatchShortsAction() {
        // 推送
        PushUtil.report(PushType.WATCH_SHORTS)
        PushManager.release()
        // 导航设置
        PlayerNavigator.reset()
        // 跳转详情
        val notification = JsonUtil.fromJson(mData.extras, WatchShortsNotification::class.java)
            ?: run {
                logError("executeWatchShortsNotification failed -> notification is null")
                return
            }
        PlayerNavigator.playEpisode(PlayEpisodeParam().apply {
            type = if (notification.dramId > 0) {
                4
            } else {
                3
            }
            if (notification.dramId > 0) {
                episodeId = notification.dramId
            }
            shortsId = notification.shortPlayId
            shortPlayCode = notification.shortPlayCode
            shortsName = notification.shortPlayName
            cover = notification.coverId
            from = "Push"
        })
        // Tracker
        Bundle().let {
            it.putString("push_name", "reel_latestwatch")
            it.putString("reel_id", notification.shortPlayCode)    // 短剧标识
            it.putString("title", notification.title)    // 标题
            val content = if (notification.recommendation.isNullOrEmpty()) notification.summary else notification.recommendation
            it.putString("content", content)    // 推荐语
            EventManager.logEvent(
                name = "push_open",
                params = it
            )
        }
    }

    /**
     * Starts playback with the dramId rule and logs push_name "reel_similar" with reel_id.
     */
    private fun executeSimilarShortsAction() {
        // 推送
        PushUtil.report(PushType.SIMILAR_SHORTS)
        PushManager.release()
        // 导航设置
        PlayerNavigator.reset()
        // 跳转详情
        val notification = JsonUtil.fromJson(mData.extras, SimilarShortsNotification::class.java)
            ?: run {
                logError("executeSimilarShortsAction failed -> notification is null")
                return
            }
        PlayerNavigator.playEpisode(PlayEpisodeParam().apply {
            type = if (notification.dramId > 0) {
                4
            } else {
                3
            }
            if (notification.dramId > 0) {
                episodeId = notification.dramId
            }
            shortsId = notification.shortPlayId
            shortPlayCode = notification.shortPlayCode
            shortsName = notification.shortPlayName
            cover = notification.coverId
            from = "Push"
        })
        // Tracker
        Bundle().let {
            it.putString("push_name", "reel_similar")
            it.putString("reel_id", notification.shortPlayCode)    // 短剧标识
            it.putString("title", notification.title)    // 标题
            val content = if (notification.recommendation.isNullOrEmpty()) notification.summary else notification.recommendation
            it.putString("content", content)    // 推荐语
            EventManager.logEvent(
                name = "push_open",
                params = it
            )
        }
    }

    /**
     * Starts playback with the dramId rule. Unlike the other short-based handlers, its push_open
     * event has no reel_id key, only push_name "reel_reduction", title and content.
     */
    private fun executeShortsPriceAction() {
        // 推送
        PushUtil.report(PushType.SHORTS_PRICE)
        PushManager.release()
        // 导航设置
        PlayerNavigator.reset()
        // 跳转详情
        val notification = JsonUtil.fromJson(mData.extras, ShortsPriceNotification::class.java)
            ?: run {
                logError("executeShortsPriceAction failed -> notification is null")
                return
            }
        PlayerNavigator.playEpisode(PlayEpisodeParam().apply {
            type = if (notification.dramId > 0) {
                4
            } else {
                3
            }
            if (notification.dramId > 0) {
                episodeId = notification.dramId
            }
            shortsId = notification.shortPlayId
            shortPlayCode = notification.shortPlayCode
            shortsName = notification.shortPlayName
            cover = notification.coverId
            from = "Push"
        })
        // Tracker
        Bundle().let {
            it.putString("push_name", "reel_reduction")
            it.putString("title", notification.title)    // 标题
            val content = if (notification.recommendation.isNullOrEmpty()) notification.summary else notification.recommendation
            it.putString("content", content)    // 推荐语
            EventManager.logEvent(
                name = "push_open",
                params = it
            )
        }
    }

    /**
     * Starts playback with the dramId rule and logs push_name "reel_refresh" with reel_id. No ad
     * call is made here; AdManager is consulted only in navigate().
     */
    private fun executeRefreshAdAction() {
        // 推送
        PushUtil.report(PushType.REFRESH_AD)
        PushManager.release()
        // 导航设置
        PlayerNavigator.reset()
        // 跳转详情
        val notification = JsonUtil.fromJson(mData.extras, RefreshAdNotification::class.java)
            ?: run {
                logError("executeRefreshAdAction failed -> notification is null")
                return
            }
        PlayerNavigator.playEpisode(PlayEpisodeParam().apply {
            type = if (notification.dramId > 0) {
                4
            } else {
                3
            }
            if (notification.dramId > 0) {
                episodeId = notification.dramId
            }
            shortsId = notification.shortPlayId
            shortPlayCode = notification.shortPlayCode
            shortsName = notification.shortPlayName
            cover = notification.coverId
            from = "Push"
        })
        // Tracker
        Bundle().let {
            it.putString("push_name", "reel_refresh")
            it.putString("reel_id", notification.shortPlayCode)    // 短剧标识
            it.putString("title", notification.title)    // 标题
            val content = if (notification.recommendation.isNullOrEmpty()) notification.summary else notification.recommendation
            it.putString("content", content)    // 推荐语
            EventManager.logEvent(
                name = "push_open",
                params = it
            )
        }
    }

    /**
     * Starts playback with the dramId rule and logs push_name "reel_reveal" with reel_id.
     */
    private fun executeRevealShortsAction() {
        // 推送
        PushUtil.report(PushType.REVEAL_SHORTS)
        PushManager.release()
        // 导航设置
        PlayerNavigator.reset()
        // 跳转详情
        val notification = JsonUtil.fromJson(mData.extras, RevealShortsNotification::class.java)
            ?: run {
                logError("executeRevealShortsAction failed -> notification is null")
                return
            }
        PlayerNavigator.playEpisode(PlayEpisodeParam().apply {
            type = if (notification.dramId > 0) {
                4
            } else {
                3
            }
            if (notification.dramId > 0) {
                episodeId = notification.dramId
            }
            shortsId = notification.shortPlayId
            shortPlayCode = notification.shortPlayCode
            shortsName = notification.shortPlayName
            cover = notification.coverId
            from = "Push"
        })
        // Tracker
        Bundle().let {
            it.putString("push_name", "reel_reveal")
            it.putString("reel_id", notification.shortPlayCode)    // 短剧标识
            it.putString("title", notification.title)    // 标题
            val content = if (notification.recommendation.isNullOrEmpty()) notification.summary else notification.recommendation
            it.putString("content", content)    // 推荐语
            EventManager.logEvent(
                name = "push_open",
                params = it
            )
        }
    }

    /**
     * Picks one exit in a fixed order: setup if needed, else a cold-launch ad if one can show,
     * else the main screen if ready, else RoutingActivity. For example, with setup done, no ad
     * available and isReady() false, the user lands in RoutingActivity. The scene is only logged,
     * not used to pick a branch.
     */
    private fun navigate(
        scene: String
    ) {
        if (LaunchNavigator.isReady().not()) {
            logInfo(scene)
        }
        // Setup has priority, so when setup is needed neither an ad nor the main screen is opened,
        // whatever the handler prepared.
        if (LaunchNavigator.needsSetup()) {
            LaunchNavigator.openSetup(this)
        } else {
            // showAd gets no reference to this activity. Whatever follows the ad is left to
            // LaunchNavigator.
            if (AdManager.canShowAd()) {
                LaunchNavigator.showAd(coldLaunch = true)
            } else {
                if (LaunchNavigator.isReady()) {
                    // The cache event is posted before openMain and only on this branch. The
                    // setup, ad and routing branches never post it.
                    EventBus.getDefault().post(HandleNotificationNavigatorCacheEvent())
                    LaunchNavigator.openMain(this)
                } else {
                    // Used when setup is done, no ad can show and the launcher is not ready, so
                    // routing starts through RoutingActivity.
                    startActivity(Intent(this, RoutingActivity::class.java))
                }
            }
        }
    }
}
