package logger

import android.os.Bundle
import com.cyrira.androidplayer.bean.shorts.ShortsEpisode
import com.cyrira.androidplayer.manager.event.EventManager
import com.cyrira.androidplayer.ui.view.seekbar.DiscreteSeekBar

/** Logs each drag of the progress bar with where it started and ended, for the episode playing. */
class VideoDragLogger {

    private var episode: ShortsEpisode? = null
    private var scene: String? = null
    private var startProgress = -1

    fun onEpisodePlay(episode: ShortsEpisode, scene: String) {
        this.episode = episode
        this.scene = scene
    }

    fun onDragStart(seekBar: DiscreteSeekBar) {
        startProgress = seekBar.progress
    }

    fun onDragStop(seekBar: DiscreteSeekBar) {
        if (startProgress < 0) return
        EventManager.logEvent("progress_drag", EventManager.buildEpisodeParams(episode).apply {
            putString("scene", scene)
            putInt("from", startProgress)
            putInt("to", seekBar.progress)
        })
        startProgress = -1
    }
}
