/*
 * Holds a mutable type code, where "1" means show and "0" means hide.
 */
package com.cyrira.androidplayer.bean.configure

data class SubsRenewController(
    var type: String = "",
) {
    companion object {
        const val TYPE_SHOW = "1"
        const val TYPE_HIDE = "0"
    }
}
