package com.cyrira.androidplayer.manager.update

/**
 * App updates. The app has no update prompt of its own, so none is ever on screen.
 */
object UpdateManager {

    fun isShowingUpdateDialog(): Boolean = false
}
