package com.cyrira.androidplayer.bean.event

import android.os.Bundle

/**
 * 一条待上报的打点：事件名与参数
 */
class EventInfo(val name: String, val params: Bundle)
