package pullup

import android.content.Context

/**
 * One kind of campaign data that a re-open (pull-up) of the app queries and reports; every pull-up of
 * one launch shares its request id.
 */
interface CampaignPullUp {

    suspend fun query(context: Context, requestId: String)

    fun name(): String
}
