package com.cyrira.androidplayer.manager.event

import android.os.Bundle
import com.cyrira.androidplayer.bean.event.EventInfo
import com.cyrira.androidplayer.bean.exception.ResponseException
import com.cyrira.androidplayer.bean.pay.CoinSku
import com.cyrira.androidplayer.bean.shorts.BaseEpisode
import com.cyrira.androidplayer.bean.shorts.RecommendShorts
import com.cyrira.androidplayer.manager.account.AccountManager
import com.cyrira.androidplayer.log.Logger

/**
 * Analytics events. There is no analytics service: each event is written to the log.
 */
object EventManager {

    private const val TAG = "EventManager"

    fun logEvent(name: String, params: Bundle? = null) {
        val text = params?.keySet()?.joinToString(prefix = "{", postfix = "}") { "$it=${params.get(it)}" } ?: "{}"
        Logger.i(TAG, "$name $text")
    }

    fun logEvents(events: List<EventInfo>) {
        events.forEach { logEvent(it.name, it.params) }
    }

    /** The parameters that every event of a screen starts from: the account's user id. */
    fun getBaseBundle(): Bundle = Bundle().apply { putString("user_id", AccountManager.getUserId()) }

    fun reportRequestError(e: ResponseException, scene: String?) {
        logEvent("request_error", Bundle().apply {
            putString("scene", scene)
            putInt("code", e.code)
            putString("msg", e.message)
        })
    }

    fun buildErrorBundle(e: ResponseException): Bundle = Bundle().apply {
        putInt("code", e.code)
        putString("msg", e.message)
    }

    /** The parameters of a failure event that has only a message. */
    fun createErrorBundle(message: String?): Bundle = Bundle().apply { putString("err_msg", message) }

    /** A page or sheet shown, with the episode it is about. */
    fun logPageShow(page: String, episode: BaseEpisode? = null) {
        logEvent("page_show", buildEpisodeParams(episode).apply { putString("page", page) })
    }

    /** A coin sku tapped to buy it on [scene]. */
    fun logCoinSkuClick(scene: String, sku: CoinSku, episode: BaseEpisode? = null) {
        logEvent("coin_sku_click", buildSkuParams(scene, sku, episode))
    }

    /** Coins bought on [scene]; [withoutScreen] when no screen was left to tell. */
    fun logPurchaseSuccess(
        scene: String, sku: CoinSku, currency: String, price: String,
        episode: BaseEpisode? = null, withoutScreen: Boolean = false
    ) {
        logEvent("purchase_success", buildSkuParams(scene, sku, episode).apply {
            putString("currency", currency)
            putString("price", price)
            putBoolean("without_screen", withoutScreen)
        })
    }

    private fun buildSkuParams(scene: String, sku: CoinSku, episode: BaseEpisode?): Bundle =
        buildEpisodeParams(episode).apply {
            putString("scene", scene)
            putString("sku_id", sku.gpSkuId)
            putInt("sku_type", sku.skuType)
        }

    /** The parameters that describe a recommended show in its events. */
    fun buildShortsParams(shorts: RecommendShorts): Bundle = Bundle().apply {
        putString("reel_id", shorts.shortPlayId.toString())
        putString("reel_code", shorts.shortPlayCode)
        putString("reel_name", shorts.shortPlayName)
        putString("episode_id", shorts.dramaId.toString())
    }

    /** The parameters that describe an episode in its events. */
    fun buildEpisodeParams(episode: BaseEpisode?): Bundle = Bundle().apply {
        episode ?: return@apply
        putString("reel_id", episode.shortPlayId.toString())
        putString("reel_code", episode.shortPlayCode)
        putString("reel_name", episode.shortPlayName)
        putString("episode_id", episode.id.toString())
        putInt("episode_num", episode.episodeNum)
    }
}
