package com.cyrira.androidplayer.repo.campaign

import android.content.Context
import app.Application
import com.cyrira.androidplayer.manager.campaign.CampaignProvider
import com.cyrira.androidplayer.manager.campaign.CampaignType
import com.cyrira.androidplayer.manager.campaign.provider.BaseCampaignProvider
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiManager
import network.ApiResponse
import network.ApiService
import network.ResultTransformer

/**
 * The campaign uploads of the app's own API, and what the campaign reports keep. Each upload ends in
 * its reply's data, or in the request's or the backend's error.
 */
object CampaignRepo {

    private val prefs get() = Application.getContext().getSharedPreferences("campaign_data", Context.MODE_PRIVATE)

    /** The install's info: its Play referrer, the clipboard and the AppsFlyer conversion data. */
    suspend fun uploadInstallInfo(): Result<Any?> {
        CampaignProvider.fetch(CampaignType.CLIPBOARD)
        val data = BaseCampaignProvider::getCampaignData
        return upload {
            it.uploadInstallInfo(data(CampaignType.GP_INSTALL_REFERRER), data(CampaignType.CLIPBOARD), data(CampaignType.AF_CONVERSION_DATA))
        }
    }

    suspend fun uploadCampaignInfo(reopen: Boolean, requestId: String, campaignData: String, googleReferrer: String) =
        upload { it.uploadCampaignInfo(reopen, requestId, campaignData, googleReferrer) }

    suspend fun uploadWebInfo(requestId: String, webInfo: String) = upload { it.uploadWebInfo(requestId, webInfo) }

    suspend fun uploadMetaInstallReferrer(reopen: Boolean, requestId: String, referrerData: String, appInstallTime: Int) =
        upload { it.uploadMetaInstallReferrer(reopen, requestId, referrerData, appInstallTime) }

    /** Keeps [data] under [key] across launches. */
    fun saveData(key: String, data: String) = prefs.edit().putString(key, data).apply()

    private suspend fun upload(call: (ApiService) -> Observable<ApiResponse<Any>>): Result<Any?> = withContext(Dispatchers.IO) {
        runCatching { call(ApiManager.getApiService()).compose(ResultTransformer.transform()).blockingFirst().data }
    }
}
