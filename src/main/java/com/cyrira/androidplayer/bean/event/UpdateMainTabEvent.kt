package com.cyrira.androidplayer.bean.event

/**
 * 更新主界面选中的tab current item状态的事件
 * [tabIndex] 要选中的目标tab序号
 * [clickTab] 是否为用户点击触发
 * */
data class UpdateMainTabEvent(
    val tabIndex: Int,
    val clickTab: Boolean = false
)
