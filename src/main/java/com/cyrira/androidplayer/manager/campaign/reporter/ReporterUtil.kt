package com.cyrira.androidplayer.manager.campaign.reporter

import com.cyrira.androidplayer.manager.campaign.CampaignType
import com.cyrira.androidplayer.manager.campaign.provider.BaseCampaignProvider

object ReporterUtil {

    /** The install's Play referrer, empty while none has come in. */
    fun getReferrer(): String = BaseCampaignProvider.getCampaignData(CampaignType.GP_INSTALL_REFERRER).orEmpty()
}
