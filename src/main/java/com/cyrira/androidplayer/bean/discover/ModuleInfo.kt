package com.cyrira.androidplayer.bean.discover

import java.io.Serializable

/**
 * "更多"页打开的模块：[moduleId] 模块 id，[moduleType] 样式名，[moduleName] 标题，
 * [position] 打开时的位置，[style] 样式，[shortPlayCode] 模块首部短剧
 */
data class ModuleInfo(
    val moduleId: String?,
    val moduleType: String,
    val moduleName: String?,
    val position: Int,
    val style: Int,
    val shortPlayCode: String?
) : Serializable
