/*
 * Holds one mutable type string; the empty default matches neither constant.
 */
package com.cyrira.androidplayer.bean.configure

data class EpisodeFavoriteController(var type: String = "") {
    companion object {
        const val EPISODE_FAVORITE_OLD = "0"
        const val EPISODE_FAVORITE_NEW = "1"
    }
}
