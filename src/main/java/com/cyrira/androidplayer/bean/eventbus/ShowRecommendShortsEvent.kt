package com.cyrira.androidplayer.bean.eventbus

/**
 * @param recharged 是否有充值行为
 */
class ShowRecommendShortsEvent(val recharged: Boolean)
