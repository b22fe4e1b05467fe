package com.cyrira.androidplayer.bean.configure

/**
 * One SDK's switch; a null status counts as off.
 */
data class SdkConfig(val status: Boolean?)
