/*
 * Holds one mutable type string; the empty default matches neither constant.
 */
package com.cyrira.androidplayer.bean.configure

data class PushTestController(var type: String = "") {
    companion object {
        const val TYPE_DEFAULT = "0"
        const val TYPE_NEW = "1"
    }
}
