/*
 * Holds a type string, with constants naming the default and modified state values.
 */
package com.cyrira.androidplayer.bean.configure

/**
 * 旧推送测试类型
 */
data class OldPushTestController(
    var type: String = ""
) {
    companion object {
        const val TYPE_DEFAULT = "0" // 保持默认状态
        const val TYPE_NEW = "1" // 使用修改状态
    }
}
