package com.cyrira.androidplayer.bean.event

/**
 * 刷新for you列表事件
 * */
class RefreshForYouListEvent
