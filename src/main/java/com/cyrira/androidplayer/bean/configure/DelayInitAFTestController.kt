/*
 * Holds a time setting as a string, empty by default.
 */
package com.cyrira.androidplayer.bean.configure

data class DelayInitAFTestController(
    var time: String = ""
)
