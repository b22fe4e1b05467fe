/*
 * An activity material with its validity window and its image and jump addresses; every field is
 * mutable except the long-term flag.
 */
package com.cyrira.androidplayer.bean.act

/**
 * 活动素材：[isLongTerm] 为 1 时长期有效，否则只在 [startDatetimeLong, endDatetimeLong] 之间有效
 * [resourceMap] 素材图片地址，[resourceMapShrink] 缩略图地址
 */
class ActResource {
    var id: Int = 0
    /**
     * Private and read-only: only isLongTerm() exposes it, and nothing in this class changes its
     * default of 0.
     */
    private val isLongTerm: Int = 0
    var startDatetimeLong: Long = 0
    var endDatetimeLong: Long = 0
    var resourceMap: String? = null
    var resourceMapShrink: String? = null
    var jumpUrl: String? = null

    fun isLongTerm(): Int = isLongTerm

    /**
     * Logs only the id, the flag and the window; the addresses are left out.
     */
    override fun toString(): String {
        return "ActResource(id=$id, isLongTerm=$isLongTerm, start=$startDatetimeLong, end=$endDatetimeLong)"
    }
}
