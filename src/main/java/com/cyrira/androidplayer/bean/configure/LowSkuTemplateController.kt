/*
 * Holds a type string, with constants naming the default and changed template style values.
 */
package com.cyrira.androidplayer.bean.configure

/**
 * 低频次SKU模版UI类型
 */
data class LowSkuTemplateController(
    var type: String = ""
) {
    companion object {
        const val TYPE_DEFAULT = "0" // 保持默认样式
        const val TYPE_ENABLE = "1" // 使用变化样式
    }
}
