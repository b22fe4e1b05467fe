package com.cyrira.androidplayer.manager.campaign.provider

import com.cyrira.androidplayer.log.Logger
import com.cyrira.androidplayer.manager.campaign.CampaignType

/**
 * The sources of campaign data; a stopped source delivers no more data.
 */
object BaseCampaignProvider {

    private val stopped = mutableSetOf<CampaignType>()

    fun stop(type: CampaignType) {
        Logger.i("BaseCampaignProvider", "stop -> ${type.value}")
        synchronized(stopped) { stopped.add(type) }
    }
}
