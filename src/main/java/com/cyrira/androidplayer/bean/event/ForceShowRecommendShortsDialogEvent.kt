package com.cyrira.androidplayer.bean.event

/**
 * 强制显示推荐剧集对话框事件
 */
class ForceShowRecommendShortsDialogEvent
