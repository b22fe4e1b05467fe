package com.google.ads.mediation.moloco

import android.content.Context

import com.moloco.sdk.adapter.loadAd
import com.moloco.sdk.adapter.mediation.MediationType
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.FullscreenAd
import com.moloco.sdk.publisher.RewardedInterstitialAdShowListener

// Loads from the bid response when one is given, otherwise through the SDK's regular ad load.
internal fun FullscreenAd<in RewardedInterstitialAdShowListener>.loadFullscreenAd(
    adUnitId: String,
    userId: String?,
    displayManagerName: String,
    displayManagerVersion: String,
    adFormatType: AdFormatType,
    context: Context,
    loadListener: AdLoad.Listener,
    bidResponse: String?,
    bidToken: String,
    mediationType: MediationType
) {
    // Null, empty or whitespace-only bid responses all take this path.
    if (bidResponse.isNullOrBlank()) {
        loadAd(
            context = context,
            adFormatType = adFormatType,
            adUnitId = adUnitId,
            userId = userId,
            displayManagerName = displayManagerName,
            displayManagerVersion = displayManagerVersion,
            listener = loadListener,
            mediationType = mediationType,
            bidToken = bidToken
        )
    } else {
        // This bidding path uses only the bid response. The ad unit, user and display manager
        // values are not passed on.
        load(bidResponse, loadListener)
    }
}
