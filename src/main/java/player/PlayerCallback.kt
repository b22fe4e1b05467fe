package player

/**
 * Events of one playback. Positions in [onPositionInfo] are seconds; [onProgress] reports the
 * played milliseconds every half second. Each event does nothing unless overridden.
 */
interface PlayerCallback {

    fun onPrepare() {
    }

    fun onBufferStart(code: Int, afterFirstFrame: Int, action: Int) {
    }

    fun onPositionInfo(totalPosition: Int, currentPosition: Int) {
    }

    fun onStartPlaying() {
    }

    fun onVideoSizeChanged(width: Int, height: Int) {
    }

    fun onCompleted() {
    }

    fun onRenderStart(firstFrameLoadCost: Long) {
    }

    fun onProgress(playedMillis: Int) {
    }

    fun onError(error: String?) {
    }

    fun onBufferEnd(action: Int) {
    }
}
