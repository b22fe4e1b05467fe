package app

import progress.RecommendPoolRepo

/** App-wide state that decides what caches may be dropped. */
object AppState {

    /** The feed's cached episodes stay while the feed is on screen, so it is not reshuffled. */
    fun shouldKeepForYouCache(): Boolean = RecommendPoolRepo.isShortsVisible()
}
