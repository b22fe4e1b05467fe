/*
 * Holds a mutable type code selecting the old ("0") or new ("1") style.
 */
package com.cyrira.androidplayer.bean.configure

data class SubsStyleController(
    var type: String = ""
){
    companion object{
        const val TYPE_OLD = "0"
        const val TYPE_NEW = "1"
    }
}
