/*
 * Holds a test group type, empty by default, with codes "0", "1", "2".
 */
package com.cyrira.androidplayer.bean.configure

data class DiscoverRecentWatchApiTestController(
    var type: String = ""
) {

    companion object {
        const val TYPE_DEFAULT = "0"

        const val TYPE_TEST_GROUP_A = "1"

        const val TYPE_TEST_GROUP_B = "2"
    }

}
