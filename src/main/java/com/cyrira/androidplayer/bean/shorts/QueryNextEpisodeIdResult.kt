/*
 * Carries a single dramId as the result of the next-episode query.
 */
package com.cyrira.androidplayer.bean.shorts

data class QueryNextEpisodeIdResult(
    val dramId: Int
)
