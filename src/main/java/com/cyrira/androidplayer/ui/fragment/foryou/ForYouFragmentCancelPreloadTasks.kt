/*
 * Cancels pending preloads in turn: video through the players manager, then image preloads through
 * Fresco.
 */
package com.cyrira.androidplayer.ui.fragment.foryou

import com.cyrira.androidplayer.manager.video.VideoPlayersManager
import com.cyrira.androidplayer.utils.fresco.FrescoUtil

internal suspend fun ForYouFragment.cancelPreloadTasksSuspend() {
    VideoPlayersManager.cancelPreloadTasks()
    FrescoUtil.cancelPreloadTasks()
}
