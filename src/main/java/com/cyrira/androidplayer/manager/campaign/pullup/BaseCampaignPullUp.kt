/*
 * Wraps each pull-up query so that any Exception thrown by a subclass's doQuery is logged under
 * that subclass's name() instead of reaching the caller.
 */
package com.cyrira.androidplayer.manager.campaign.pullup

import android.content.Context
import com.cyrira.androidplayer.log.Logger
import pullup.CampaignPullUp

abstract class BaseCampaignPullUp : CampaignPullUp {

   override suspend fun query(context: Context, requestId: String) {
        try {
            doQuery(context, requestId)
        } catch (e: Exception) {
            Logger.error(name(), "query exception -> ${e.message}")
        }
    }

    protected abstract suspend fun doQuery(context: Context, requestId: String)
}
