package com.cyrira.androidplayer.viewmodel.video

import com.cyrira.androidplayer.manager.video.VideoPlayersManager
import com.cyrira.androidplayer.viewmodel.base.BaseViewModel

/** What a screen asks of its player: [Init] names the player, the others act on it. */
sealed class VideoEvent {
    class Init(val playerTag: String) : VideoEvent()
    object Pause : VideoEvent()
    object Resume : VideoEvent()
    object Stop : VideoEvent()
}

/**
 * Drives one screen's video player (named by [VideoEvent.Init]) through events.
 */
class VideoViewModel : BaseViewModel() {

    private var playerTag: String? = null

    fun sendEvent(event: VideoEvent) {
        when (event) {
            is VideoEvent.Init -> playerTag = event.playerTag
            VideoEvent.Pause -> playerTag?.let { VideoPlayersManager.pause(it) }
            VideoEvent.Resume -> playerTag?.let { VideoPlayersManager.resume(it) }
            VideoEvent.Stop -> playerTag?.let { VideoPlayersManager.stop(it) }
        }
    }
}
