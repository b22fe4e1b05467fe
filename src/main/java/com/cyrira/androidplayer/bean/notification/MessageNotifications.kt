/*
 * Payloads for message pushes, one data class per kind. Every field is nullable except the custom
 * push's push and shortId, so parsed payloads may lack any of the others.
 */
package com.cyrira.androidplayer.bean.notification

/** 签到提醒推送 */
data class CheckInNotification(val title: String?, val content: String?)

/** 限时扩容商品推送 */
data class ExpansionSkuNotification(val title: String?, val content: String?)

/** 赠币即将过期推送 */
data class BonusExpiredNotification(val title: String?, val body: String?)

/** 金币余额推送 */
data class CoinsBalanceNotification(val title: String?, val body: String?)

/** 自定义推送：[push] 的 url 非空时打开该链接，否则播放短剧 */
data class CustomNotification(val push: Push) {
    /**
     * Nested, so its name reads CustomNotification.Push; shortId is an Int and defaults to 0 when
     * absent.
     */
    data class Push(
        val url: String?,
        val shortId: Int,
        val shortPlayCode: String?,
        val pushId: String?,
        val title: String?,
        val content: String?
    )
}
