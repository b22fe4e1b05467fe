package progress

import android.content.Context
import app.Application

/** Where each episode's playback stopped, in milliseconds, kept across launches. */
abstract class PlayPositionRepo(private val name: String) {

    private fun prefs() = Application.getContext().getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getPlayPosition(episodeId: Int): Int = prefs().getInt(episodeId.toString(), 0)

    fun savePlayPosition(episodeId: Int, position: Int) {
        prefs().edit().putInt(episodeId.toString(), position).apply()
    }
}

/** Positions of episodes played outside the recommendation pool. */
object EpisodeProgressRepo : PlayPositionRepo("episode_progress")

/** Positions of the recommendation pool's episodes, and whether the feed showing them is visible. */
object RecommendPoolRepo : PlayPositionRepo("recommend_pool_progress") {

    @Volatile
    private var shortsVisible = false

    fun setShortsVisible(visible: Boolean) {
        shortsVisible = visible
    }

    fun isShortsVisible(): Boolean = shortsVisible
}
