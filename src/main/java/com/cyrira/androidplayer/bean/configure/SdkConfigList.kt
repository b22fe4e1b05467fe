package com.cyrira.androidplayer.bean.configure

/**
 * The backend's SDK switches for this device.
 */
data class SdkConfigList(val afConfig: SdkConfig?)
