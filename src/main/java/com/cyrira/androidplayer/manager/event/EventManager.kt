package com.cyrira.androidplayer.manager.event

import android.os.Bundle
import com.cyrira.androidplayer.bean.exception.ResponseException
import com.cyrira.androidplayer.bean.shorts.BaseEpisode
import com.cyrira.androidplayer.bean.shorts.RecommendShorts
import com.cyrira.androidplayer.log.Logger

/**
 * Analytics events. There is no analytics service: each event is written to the log.
 */
object EventManager {

    private const val TAG = "EventManager"

    fun logEvent(name: String, params: Bundle? = null) {
        val text = params?.keySet()?.joinToString(prefix = "{", postfix = "}") { "$it=${params.get(it)}" } ?: "{}"
        Logger.i(TAG, "$name $text")
    }

    fun reportRequestError(e: ResponseException, scene: String?) {
        logEvent("request_error", Bundle().apply {
            putString("scene", scene)
            putInt("code", e.code)
            putString("msg", e.message)
        })
    }

    /** The parameters that describe a recommended show in its events. */
    fun buildShortsParams(shorts: RecommendShorts): Bundle = Bundle().apply {
        putString("reel_id", shorts.shortPlayId.toString())
        putString("reel_code", shorts.shortPlayCode)
        putString("reel_name", shorts.shortPlayName)
        putString("episode_id", shorts.dramaId.toString())
    }

    /** The parameters that describe an episode in its events. */
    fun buildEpisodeParams(episode: BaseEpisode?): Bundle = Bundle().apply {
        episode ?: return@apply
        putString("reel_id", episode.shortPlayId.toString())
        putString("reel_code", episode.shortPlayCode)
        putString("reel_name", episode.shortPlayName)
        putString("episode_id", episode.id.toString())
        putInt("episode_num", episode.episodeNum)
    }
}
