/*
 * Wraps a single mutable type string, empty by default, so none of the three constants match.
 */
package com.cyrira.androidplayer.bean.configure

data class FreeWatchSubsController(var type: String = "") {
    companion object {
        const val TYPE_CONTROL_GROUP = "0"
        const val TYPE_TEST_GROUP_A = "1"
        const val TYPE_TEST_GROUP_B = "2"
    }
}
