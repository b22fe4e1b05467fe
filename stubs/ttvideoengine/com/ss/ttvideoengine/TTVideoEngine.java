/*
 * Stand-in for the TTVideoEngine player SDK, which is not served and renders video on a device. It
 * "plays" a source without decoding it: it fetches the source's url, fails with the HTTP error (or a
 * file that is no MP4) as the player would, and otherwise advances the play position on the main
 * looper at the set speed, with the player's events: prepared, loading and playable, first frame,
 * playing and paused, completion. Every video lasts DURATION_MS.
 */
package com.ss.ttvideoengine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.ss.ttvideoengine.source.DirectUrlSource;
import com.ss.ttvideoengine.strategy.source.StrategySource;
import com.ss.ttvideoengine.utils.Error;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * play() drives everything: before preparation it sets playWhenPrepared and starts a single
 * background fetch. The fetch's result is applied on the main looper, and play() is then called
 * again to start the tick that moves the position on until completion.
 */
public class TTVideoEngine {

    public static final int PLAYBACK_STATE_STOPPED = 0;
    public static final int PLAYBACK_STATE_PLAYING = 1;
    public static final int PLAYBACK_STATE_PAUSED = 2;
    public static final int PLAYBACK_STATE_ERROR = 3;
    public static final int LOAD_STATE_PLAYABLE = 1;
    public static final int LOAD_STATE_STALLED = 2;

    public static final int DURATION_MS = 20_000;
    private static final int TICK_MS = 100;

    public interface SeekCompletionListener {
        void onCompletion(boolean success);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private StrategySource source;
    private VideoEngineCallback callback;
    private int position;
    private float speed = 1f;
    private float volume = 1f;
    private int state = PLAYBACK_STATE_STOPPED;
    private boolean prepared;
    private boolean preparing;
    private boolean released;
    private boolean playWhenPrepared;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != PLAYBACK_STATE_PLAYING) {
                return;
            }
            position = Math.min(DURATION_MS, position + Math.round(TICK_MS * speed));
            if (position >= DURATION_MS) {
                setState(PLAYBACK_STATE_STOPPED);
                if (callback != null) callback.onCompletion(TTVideoEngine.this);
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    /**
     * This stub ignores both arguments, whereas the real engine is built on the context with the
     * player type that the second argument selects.
     */
    public TTVideoEngine(Context context, int type) {
    }

    public void setStrategySource(StrategySource source) {
        this.source = source;
    }

    /**
     * The surface is ignored here, unlike the real engine, which draws the decoded frames onto it.
     */
    public void setSurface(Surface surface) {
    }

    public void setStartTime(int millis) {
        position = Math.max(0, Math.min(millis, DURATION_MS - TICK_MS));
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /** There is no sound to play; the volume is only kept. */
    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setVideoEngineCallback(VideoEngineCallback callback) {
        this.callback = callback;
    }

    public void play() {
        if (released) {
            return;
        }
        if (prepared) {
            if (state != PLAYBACK_STATE_PLAYING) {
                setState(PLAYBACK_STATE_PLAYING);
                handler.postDelayed(tick, TICK_MS);
            }
            return;
        }
        playWhenPrepared = true;
        if (!preparing) {
            prepare();
        }
    }

    public void pause() {
        playWhenPrepared = false;
        if (state == PLAYBACK_STATE_PLAYING) {
            handler.removeCallbacks(tick);
            setState(PLAYBACK_STATE_PAUSED);
        }
    }

    public void stop() {
        playWhenPrepared = false;
        handler.removeCallbacks(tick);
        setState(PLAYBACK_STATE_STOPPED);
    }

    public void releaseAsync() {
        released = true;
        callback = null;
        handler.removeCallbacks(tick);
        state = PLAYBACK_STATE_STOPPED;
    }

    public void seekTo(int millis, SeekCompletionListener listener) {
        position = Math.max(0, Math.min(millis, DURATION_MS));
        if (listener != null) listener.onCompletion(true);
    }

    public int getCurrentPlaybackTime() {
        return position;
    }

    public int getDuration() {
        return prepared ? DURATION_MS : 0;
    }

    public int getPlaybackState() {
        return state;
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            if (callback != null) callback.onPlaybackStateChanged(this, newState);
        }
    }

    private void prepare() {
        preparing = true;
        if (callback != null) callback.onLoadStateChanged(this, LOAD_STATE_STALLED);
        final String url = source instanceof DirectUrlSource ? ((DirectUrlSource) source).firstUrl() : null;
        new Thread(() -> {
            final Error error = fetch(url);
            handler.post(() -> {
                preparing = false;
                if (released) {
                    return;
                }
                if (error != null) {
                    setState(PLAYBACK_STATE_ERROR);
                    if (callback != null) callback.onError(error);
                    return;
                }
                prepared = true;
                if (callback != null) {
                    callback.onPrepared(this);
                    // A fixed 720 by 1280 is reported here, while the real engine reports the size
                    // of the decoded video.
                    callback.onVideoSizeChanged(this, 720, 1280);
                    callback.onLoadStateChanged(this, LOAD_STATE_PLAYABLE);
                    callback.onRenderStart(this);
                }
                if (playWhenPrepared) {
                    play();
                }
            });
        }, "TTVideoEngine-prepare").start();
    }

    /** Reads the start of the file: an HTTP error or a file that is no MP4 is the player's error. */
    private static Error fetch(String url) {
        if (url == null || url.isEmpty()) {
            return new Error(-499988, "empty url");
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            int code = connection.getResponseCode();
            if (code != 200) {
                connection.disconnect();
                return new Error(-499890 - code, "HTTP " + code + " for " + url);
            }
            byte[] head = new byte[8];
            int read = 0;
            try (InputStream in = connection.getInputStream()) {
                int n;
                while (read < 8 && (n = in.read(head, read, 8 - read)) > 0) {
                    read += n;
                }
            }
            if (read < 8 || head[4] != 'f' || head[5] != 't' || head[6] != 'y' || head[7] != 'p') {
                return new Error(-499897, "not an MP4 file: " + url);
            }
            return null;
        } catch (Exception e) {
            return new Error(-499894, String.valueOf(e));
        }
    }
}
