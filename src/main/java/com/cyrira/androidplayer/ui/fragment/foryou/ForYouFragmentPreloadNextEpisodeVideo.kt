/*
 * Preloads the first 400 KiB of an episode's video, but only when the players manager allows
 * preloading for that episode id.
 */
package com.cyrira.androidplayer.ui.fragment.foryou

import com.cyrira.androidplayer.bean.shorts.BaseEpisode
import com.cyrira.androidplayer.manager.video.VideoPlayersManager

internal suspend fun ForYouFragment.preloadEpisodeVideo(episode: BaseEpisode) {
    val shouldPreload = VideoPlayersManager.isPreloadable(false, episode.id)
    if (shouldPreload) {
        val videoUrl = episode.parseVideoUrl()
        // Episodes whose video URL cannot be parsed are skipped without preloading.
        if (videoUrl != null) {
            // Preload the first 400 KiB of the video
            VideoPlayersManager.preload(
                listOf(videoUrl),
                400 * 1024L,
            )
        }
    }
}
