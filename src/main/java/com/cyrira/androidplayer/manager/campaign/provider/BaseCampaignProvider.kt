package com.cyrira.androidplayer.manager.campaign.provider

import com.cyrira.androidplayer.log.Logger
import com.cyrira.androidplayer.manager.campaign.CampaignType
import java.util.concurrent.ConcurrentHashMap

/**
 * The sources of campaign data; a stopped source delivers no more data.
 */
object BaseCampaignProvider {

    private val stopped = mutableSetOf<CampaignType>()
    private val data = ConcurrentHashMap<CampaignType, String>()

    fun stop(type: CampaignType) {
        Logger.i("BaseCampaignProvider", "stop -> ${type.value}")
        synchronized(stopped) { stopped.add(type) }
    }

    /** Keeps [value] as the data of [type] for this launch; false, and nothing kept, once the source is stopped. */
    fun add(type: CampaignType, value: String): Boolean {
        if (synchronized(stopped) { type in stopped }) return false
        data[type] = value
        return true
    }

    fun getCampaignData(type: CampaignType): String? = data[type]
}
