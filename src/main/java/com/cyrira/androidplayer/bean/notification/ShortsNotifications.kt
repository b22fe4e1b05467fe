/*
 * A base payload for short-drama pushes plus eight subclasses that add no members. The kind of
 * push is known only from the payload's class, so code that handles the kinds differently has to
 * branch on that class.
 */
package com.cyrira.androidplayer.bean.notification

/**
 * 短剧推送的内容：[dramId] 推送的剧集(0 为不指定)，[recommendation] 推荐语，空时用 [summary]
 */
open class ShortsNotification {
    var dramId: Int = 0
    var shortPlayId: Int = 0
    var shortPlayCode: String? = null
    var shortPlayName: String? = null
    var coverId: String? = null
    var title: String? = null
    var recommendation: String? = null
    var summary: String? = null
}

/**
 * Empty subclass: it carries exactly the fields of ShortsNotification.
 */
class NewShortsNotification : ShortsNotification()

class HotShortsNotification : ShortsNotification()

class PermanentShortsNotification : ShortsNotification()

class WatchShortsNotification : ShortsNotification()

class SimilarShortsNotification : ShortsNotification()

class ShortsPriceNotification : ShortsNotification()

class RefreshAdNotification : ShortsNotification()

class RevealShortsNotification : ShortsNotification()
