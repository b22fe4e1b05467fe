/*
 * Starts a coroutine named "allPullUp" that runs the query of each pull-up in a list, which holds
 * one WebInfoPullUp for the given web info. All queries share the application context and one
 * request id.
 */
package com.cyrira.androidplayer.manager.campaign

import app.Application
import com.cyrira.androidplayer.manager.campaign.pullup.WebInfoPullUp
import com.cyrira.androidplayer.utils.CoroutineUtil
import java.util.UUID

object CampaignPullUp {
    fun launchAllPullUp(webInfo: String) = CoroutineUtil.launch("allPullUp") {
        val context = Application.getContext()
        // A new random id is made per launch, so each query from this launch gets the same id.
        val requestId = UUID.randomUUID().toString()
        val list = listOf(
            WebInfoPullUp(webInfo)
        )
        list.forEach {
            it.query(context, requestId)
        }
    }
}
