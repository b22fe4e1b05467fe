/*
 * Holds an experiment group type string, control "0" or test "1".
 */
package com.cyrira.androidplayer.bean.configure

data class UnlockWithNoAdController(
    var type: String = ""
){
    companion object {
        const val TYPE_CONTROL_GROUP = "0" // 对照组
        const val TYPE_TEST_GROUP_A = "1" // 实验组 A
    }
}
