package com.cyrira.androidplayer.utils

object DeviceUtil {

    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
