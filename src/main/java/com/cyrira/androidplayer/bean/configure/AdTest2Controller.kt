package com.cyrira.androidplayer.bean.configure

/**
 * Ad Strategy Test2
 */
data class AdTest2Controller(
    var type: String = ""
)
