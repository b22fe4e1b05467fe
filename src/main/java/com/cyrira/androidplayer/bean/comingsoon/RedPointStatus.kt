package com.cyrira.androidplayer.bean.comingsoon

/**
 * 标志类，用来判断是否显示即将上映按钮上前的红点。
 *
 * @param isShowRedPoint: 为true时显示红点
 */
data class RedPointStatus(
    val isShowRedPoint: Boolean = false,
)
