/*
 * Holds one mutable type string; the empty default matches neither constant.
 */
package com.cyrira.androidplayer.bean.configure

data class NotiPopupController(var type: String = "") {
    companion object {
        const val NOTI_POPUP_OLD = "0"
        const val NOTI_POPUP_NEW = "1"
    }
}
