package com.cyrira.androidplayer.bean.act

/**
 * 活动素材列表：开屏、首页底部浮窗、首页弹窗
 */
data class ActResourceList(
    val openScreenList: List<ActResource>?,
    val homeBottomFloatList: List<ActResource>?,
    val homePopupList: List<ActResource>?
)
