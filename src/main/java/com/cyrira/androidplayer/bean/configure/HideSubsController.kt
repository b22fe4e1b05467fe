/*
 * Holds a mutable type code; the constants name the two recognised hide-subs values.
 */
package com.cyrira.androidplayer.bean.configure

data class HideSubsController(
    var type: String = ""
) {
    companion object {
        const val TYPE_NEW_USER_HIDE_SUBS = "1"
        const val TYPE_NEW_USER_AND_R_USER_HIDE_SUBS = "3"
    }
}
