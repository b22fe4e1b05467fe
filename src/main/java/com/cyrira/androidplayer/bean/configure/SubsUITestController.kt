/*
 * Holds one mutable type string; the empty default matches none of the three constants.
 */
package com.cyrira.androidplayer.bean.configure

data class SubsUITestController(var type: String = "") {
    companion object {
        const val TYPE_NO_SUBS = "0"
        const val TYPE_SUBS_AND_ONE_COIN_SKU = "1"
        const val TYPE_SUBS_AND_MORE_COIN_SKU = "2"
    }
}
