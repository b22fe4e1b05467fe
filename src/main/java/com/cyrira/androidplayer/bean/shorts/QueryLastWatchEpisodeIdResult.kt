/*
 * Carries a single dramaId as the result of the last-watched-episode query.
 */
package com.cyrira.androidplayer.bean.shorts

data class QueryLastWatchEpisodeIdResult(
    val dramaId: Int
)
