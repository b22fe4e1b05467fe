/*
 * Holds one mutable type string, empty by default, so neither constant matches.
 */
package com.cyrira.androidplayer.bean.configure

data class SubsInfoTestController(var type: String = "") {
    companion object {
        const val TYPE_HIDE = "0"
        const val TYPE_SHOW = "1"
    }
}
