package com.cyrira.androidplayer.utils.campaign

import com.cyrira.androidplayer.log.Logger

/**
 * Turns AppsFlyer off for this device. The app carries no AppsFlyer SDK, so there is nothing to
 * stop beyond the conversion-data source, which the caller stops.
 */
object AfDisabler {

    fun disable() {
        Logger.i("AfDisabler", "AppsFlyer disabled by the sdk config")
    }
}
