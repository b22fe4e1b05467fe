package com.cyrira.androidplayer.bean.shorts

/**
 * 选集列表中的一集
 */
class EpisodeDetail : BaseEpisode()
