/*
 * Each tag owns at most one engine in the players map. play releases the tag's old engine, builds
 * a new one, attaches a TextureView's surface and maps engine events onto the PlayerCallback.
 * While the engine plays, a main-thread handler loop reports progress every 500 ms. The other
 * controls look the engine up by tag and do nothing when the tag has none. Preloading is separate:
 * plain HTTP range fetches on an IO scope, remembered in a set of URLs.
 */
package com.cyrira.androidplayer.manager.video

import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.TextureView
import android.view.View
import app.Application
import com.cyrira.androidplayer.log.Logger
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineCallback
import com.ss.ttvideoengine.source.DirectUrlSource
import com.ss.ttvideoengine.strategy.source.StrategySource
import com.ss.ttvideoengine.utils.Error
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import player.PlayerCallback
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's video players, one per tag, on TTVideoEngine: play a source into a view, pause,
 * resume, seek, speed and release; and the preloading of videos that are about to play.
 * Everything but the preloading runs on the main thread.
 */
object VideoPlayersManager {

    private const val TAG = "VideoPlayersManager"
    private const val PROGRESS_INTERVAL_MS = 500L

    /**
     * vid is kept so isPreloadable can compare it with an episode id.
     */
    private class Player(val engine: TTVideoEngine, val vid: String)

    /**
     * A plain HashMap, touched only from the main thread.
     */
    private val players = HashMap<String, Player>()
    private val handler = Handler(Looper.getMainLooper())
    private val preloadScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * A concurrent set, because preload coroutines remove URLs from IO threads.
     */
    private val preloaded = ConcurrentHashMap.newKeySet<String>()
    private val httpClient by lazy { OkHttpClient() }

    /**
     * The source carries one direct URL under the given vid.
     */
    fun createStrategySource(vid: String, url: String): StrategySource =
        DirectUrlSource.Builder()
            .setVid(vid)
            .addItem(DirectUrlSource.UrlItem.Builder().setUrl(url).build())
            .build()

    /**
     * Plays [source] under [tag] into [view], from [startPosition] ms at [speed] and [volume],
     * replacing what the tag played before; [keepScreenOn] keeps the screen on while the view shows.
     * Events reach [callback]; subtitles are drawn by the caller.
     */
    fun play(
        scene: String,
        tag: String,
        source: StrategySource,
        keepScreenOn: Boolean,
        volume: Float = 1f,
        view: View,
        startPosition: Int,
        subtitlesEnable: Boolean = false,
        subtitling: String? = null,
        speed: Float = 1f,
        callback: PlayerCallback
    ) {
        Logger.d(TAG, "play -> scene($scene) tag($tag) vid(${source.vid()}) start($startPosition) subtitles($subtitlesEnable)")
        // Releasing first means a tag never holds two engines; the old engine's progress loop also
        // stops, because it no longer finds its player under the tag.
        release(tag)
        val engine = TTVideoEngine(Application.getContext(), 0)
        val player = Player(engine, source.vid())
        players[tag] = player
        engine.setStrategySource(source)
        engine.setStartTime(startPosition)
        engine.setSpeed(speed)
        engine.setVolume(volume)
        view.keepScreenOn = keepScreenOn
        (view as? TextureView)?.let { attachSurface(engine, it) }
        // The time play was called, used to measure how long the first frame takes.
        val startTime = System.currentTimeMillis()
        val progress = object : Runnable {
            override fun run() {
                // The identity check stops the loop once the tag is released or replaced; a pause
                // also stops it, and the next PLAYING state starts it again.
                if (players[tag] !== player || engine.playbackState != TTVideoEngine.PLAYBACK_STATE_PLAYING) return
                callback.onProgress(engine.currentPlaybackTime)
                // Both values are reported in whole seconds, e.g. a duration of 95400 ms and a
                // position of 30900 ms give 95 and 30.
                callback.onPositionInfo(engine.duration / 1000, engine.currentPlaybackTime / 1000)
                handler.postDelayed(this, PROGRESS_INTERVAL_MS)
            }
        }
        engine.setVideoEngineCallback(object : VideoEngineCallback {
            private var rendered = false
            private var stalled = false

            override fun onPrepared(engine: TTVideoEngine) = callback.onPrepare()

            override fun onLoadStateChanged(engine: TTVideoEngine, loadState: Int) {
                if (loadState == TTVideoEngine.LOAD_STATE_STALLED) {
                    stalled = true
                    // The second argument is 1 when the stall comes after the first frame was
                    // drawn, and 0 for a stall during start-up.
                    callback.onBufferStart(0, if (rendered) 1 else 0, 0)
                } else if (stalled) {
                    stalled = false
                    callback.onBufferEnd(0)
                }
            }

            override fun onVideoSizeChanged(engine: TTVideoEngine, width: Int, height: Int) =
                callback.onVideoSizeChanged(width, height)

            override fun onRenderStart(engine: TTVideoEngine) {
                rendered = true
                // E.g. a first frame 850 ms after play reports 850.
                callback.onRenderStart(System.currentTimeMillis() - startTime)
            }

            override fun onPlaybackStateChanged(engine: TTVideoEngine, playbackState: Int) {
                if (playbackState == TTVideoEngine.PLAYBACK_STATE_PLAYING) {
                    callback.onStartPlaying()
                    // Removing the pending run first keeps one loop per engine when PLAYING
                    // repeats, e.g. after a resume.
                    handler.removeCallbacks(progress)
                    handler.postDelayed(progress, PROGRESS_INTERVAL_MS)
                }
            }

            override fun onCompletion(engine: TTVideoEngine) {
                // At completion the position is reported as the full duration, so the last
                // progress shown is 100%.
                callback.onPositionInfo(engine.duration / 1000, engine.duration / 1000)
                callback.onCompleted()
            }

            override fun onError(error: Error) = callback.onError(error.toString())
        })
        engine.play()
    }

    private fun attachSurface(engine: TTVideoEngine, view: TextureView) {
        // A surface that already exists is attached at once; otherwise the listener attaches it
        // when it becomes available.
        view.surfaceTexture?.let { engine.setSurface(Surface(it)) }
        view.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) =
                engine.setSurface(Surface(surface))

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                engine.setSurface(null)
                // Returning true lets the TextureView release its SurfaceTexture once the engine
                // has let go of it.
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }
        }
    }

    fun pause(tag: String) {
        players[tag]?.engine?.pause()
    }

    fun resume(tag: String) {
        players[tag]?.engine?.play()
    }

    fun stop(tag: String) {
        players[tag]?.engine?.stop()
    }

    fun release(tag: String) {
        // The player is removed before it is released, so later calls on this tag do nothing.
        players.remove(tag)?.engine?.releaseAsync()
    }

    /** Moves the tag's video to [seconds]. */
    fun seekTo(tag: String, seconds: Int) {
        // Seconds become engine milliseconds, e.g. 12 gives 12000.
        players[tag]?.engine?.seekTo(seconds * 1000, null)
    }

    fun setPlaySpeed(tag: String, speed: Float) {
        players[tag]?.engine?.setSpeed(speed)
    }

    /** The resolution level of the tag's video; it is only logged, as the engine plays every level alike. */
    fun setLevel(tag: String, level: Int) {
        Logger.d(TAG, "setLevel -> tag($tag) level($level)")
    }

    /**
     * 0 when the tag has no player.
     */
    fun getCurrentPosition(tag: String): Int = players[tag]?.engine?.currentPlaybackTime ?: 0

    /** Whether an episode is worth preloading: it is not the one playing now. */
    fun isPreloadable(fromRecommendPool: Boolean, episodeId: Int): Boolean =
        players.values.none { it.vid == episodeId.toString() }

    /** Fetches the first [bytes] of each video not fetched before, so playback starts at once. */
    fun preload(urls: List<String>, bytes: Long) {
        // add returns false for a URL seen before, so each URL is fetched at most once unless its
        // fetch failed.
        urls.filter { preloaded.add(it) }.forEach { url ->
            preloadScope.launch {
                try {
                    // The Range end is inclusive, so e.g. bytes = 512000 asks for bytes=0-511999.
                    val request = Request.Builder().url(url).header("Range", "bytes=0-${bytes - 1}").build()
                    // The body is read to its end and then dropped.
                    httpClient.newCall(request).execute().use { it.body()?.bytes() }
                } catch (e: Exception) {
                    // A failed URL is forgotten, so a later preload tries it again.
                    preloaded.remove(url)
                    Logger.e(TAG, "preload failed -> $url ${e.message}")
                }
            }
        }
    }

    fun cancelPreloadTasks() {
        // Only the children are cancelled; the SupervisorJob stays active, so preload can still
        // launch afterwards.
        preloadScope.coroutineContext.cancelChildren()
    }
}
