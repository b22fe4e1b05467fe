/*
 * Holds the current episode together with lists of earlier and later episodes, each nullable.
 */
package com.cyrira.androidplayer.bean.shorts

data class QueryEpisodeDetailListResult(
    val previousEpisodesReponse: MutableList<BaseEpisode>?,
    val currentEpisodesReponse: BaseEpisode?,
    val nextEpisodesReponse: MutableList<BaseEpisode>?,
)
