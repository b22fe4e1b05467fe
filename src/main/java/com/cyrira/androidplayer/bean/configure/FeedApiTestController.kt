/*
 * Holds one mutable type string; the empty default matches none of the three constants.
 */
package com.cyrira.androidplayer.bean.configure

data class FeedApiTestController(var type: String = "") {
    companion object {
        const val TYPE_DEFAULT = "0"
        const val TYPE_TEST_GROUP_A = "1"
        const val TYPE_TEST_GROUP_B = "2"
    }
}
