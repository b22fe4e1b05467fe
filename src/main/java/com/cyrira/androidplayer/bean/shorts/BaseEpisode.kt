/*
 * An episode with lock, address-expiry, favourite and cover helpers. The cover helper builds an
 * image-service address from coverId. The two favourite methods keep isCollected and collectNum in
 * step, and repeated calls leave both unchanged.
 */
package com.cyrira.androidplayer.bean.shorts

import java.io.Serializable

/**
 * 剧集基础信息，服务端返回
 * [id] 剧集id，[shortPlayId] 所属短剧id，[episodeNum] 第几集，[price] 解锁所需金币
 * [lock] 当前账号未解锁时为 true，此时 [videoUrl] 为空；[videoExpireTime] 播放地址过期时间(ms)
 */
open class BaseEpisode : Serializable {
    var id: Int = 0
    var shortPlayId: Int = 0
    var shortPlayCode: String? = null
    var shortPlayName: String? = null
    var episodeNum: Int = 0
    var totalEpisodes: Int = 0
    var coverId: String? = null
    var summary: String? = null
    var price: Int = 0
    var lock: Boolean = false
    var videoUrl: String? = null
    var videoExpireTime: Long = 0
    var isCollected: Boolean = false
    var collectNum: Int = 0
    var shareUrl: String? = null
    var subtitling: String? = null
    var coordinate: String? = null
    var referVideoWidth: Int? = null
    var referVideoHeight: Int? = null

    fun isLocked(): Boolean = lock

    /**
     * An expiry of 0 or below never expires. With videoExpireTime 1000, the episode counts as
     * expired from time 1000 itself, since the check is >=.
     */
    fun isVideoExpired(): Boolean = videoExpireTime > 0 && System.currentTimeMillis() >= videoExpireTime

    fun parseVideoUrl(): String? = videoUrl

    /**
     * 视频封面：封面图按 [width]x[height] 裁剪，未解锁时加模糊
     */
    fun getVideoCover(locked: Boolean, width: Int, height: Int): String? {
        val cover = coverId ?: return null
        val process = "image/resize,m_fill,w_$width,h_$height" + if (locked) "/blur,r_10,s_10" else ""
        // The parameters are joined with '&' if the cover already has a query. For example, cover
        // c.jpg with (true, 300, 400) gives
        // c.jpg?x-oss-process=image/resize,m_fill,w_300,h_400/blur,r_10,s_10.
        return "$cover${if (cover.contains('?')) '&' else '?'}x-oss-process=$process"
    }

    fun setCollected() {
        // The guard makes a second call a no-op, so the count rises once per change of state.
        if (!isCollected) {
            isCollected = true
            collectNum++
        }
    }

    fun cancelCollected() {
        if (isCollected) {
            isCollected = false
            // maxOf keeps the count from going below 0: a collected episode whose count is 0 stays
            // at 0.
            collectNum = maxOf(0, collectNum - 1)
        }
    }

    /**
     * Lists only ids, number, price and lock; the addresses are left out.
     */
    override fun toString(): String {
        return "BaseEpisode(id=$id, shortPlayId=$shortPlayId, episodeNum=$episodeNum, price=$price, lock=$lock)"
    }
}
