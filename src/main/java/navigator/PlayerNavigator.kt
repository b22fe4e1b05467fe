/*
 * Holds at most one pending navigation target in process-wide fields. Setters fill flags and
 * payloads independently, and several can be set before a single take. take copies every field
 * into a Target and then resets them, so a second take with no new setters gets all false and
 * null. Nothing here ranks the fields, so a Target can carry more than one request at once.
 */
package navigator

import com.cyrira.androidplayer.bean.notification.RecommendShortsNotification
import com.cyrira.androidplayer.bean.shorts.PlayEpisodeParam

/**
 * Where a tapped notification leads once the main screen is up: the notification router sets one
 * target, the main screen takes it ([take]) and opens it.
 */
object PlayerNavigator {

    /**
     * An immutable snapshot of the pending fields at take time; false or null means nothing of
     * that kind was set.
     */
    class Target(
        val checkIn: Boolean,
        val subsBonus: Boolean,
        val expansionSku: Boolean,
        val bonusExpired: Boolean,
        val coinsBalance: Boolean,
        val playEpisode: PlayEpisodeParam?,
        val recommend: RecommendShortsNotification?,
        val url: String?
    )

    private var checkIn = false
    private var subsBonus = false
    private var expansionSku = false
    private var bonusExpired = false
    private var coinsBalance = false
    private var playEpisode: PlayEpisodeParam? = null
    private var recommend: RecommendShortsNotification? = null
    private var url: String? = null

    fun reset() {
        checkIn = false
        subsBonus = false
        expansionSku = false
        bonusExpired = false
        coinsBalance = false
        playEpisode = null
        recommend = null
        url = null
    }

    fun setCheckInPending(pending: Boolean) {
        checkIn = pending
    }

    fun setSubsBonusPending(pending: Boolean) {
        subsBonus = pending
    }

    fun setExpansionSkuPending(pending: Boolean) {
        expansionSku = pending
    }

    fun setBonusExpiredPending(pending: Boolean) {
        bonusExpired = pending
    }

    fun setCoinsBalancePending(pending: Boolean) {
        coinsBalance = pending
    }

    /**
     * Each payload setter overwrites, so only the last value set before take survives.
     */
    fun playEpisode(param: PlayEpisodeParam) {
        playEpisode = param
    }

    fun openRecommend(notification: RecommendShortsNotification) {
        recommend = notification
    }

    fun openUrl(url: String) {
        this.url = url
    }

    /** The pending target, which is cleared. */
    fun take(): Target = Target(checkIn, subsBonus, expansionSku, bonusExpired, coinsBalance, playEpisode, recommend, url)
        .also { reset() }
}
