/*
 * Carries a single mutable type string, empty by default, so neither constant matches.
 */
package com.cyrira.androidplayer.bean.configure

data class PlayResolutionController(var type: String = "") {
    companion object {
        const val PLAY_RESOLUTION_OLD = "0"
        const val PLAY_RESOLUTION_NEW = "1"
    }
}
