package com.cyrira.androidplayer.utils.campaign

import app.Application
import com.appsflyer.AppsFlyerLib
import com.cyrira.androidplayer.log.Logger

/**
 * Turns AppsFlyer off for this device: the SDK stops, and the caller stops its conversion-data
 * source.
 */
object AfDisabler {

    fun disable() {
        AppsFlyerLib.getInstance().stop(true, Application.getContext())
        Logger.i("AfDisabler", "AppsFlyer disabled by the sdk config")
    }
}
