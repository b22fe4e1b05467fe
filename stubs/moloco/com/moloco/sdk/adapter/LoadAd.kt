/* Stand-in for Moloco's mediation adapter core (not served): an ad unit's load for a mediation. */
package com.moloco.sdk.adapter

import android.content.Context
import com.moloco.sdk.adapter.mediation.MediationType
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdLoad

/** Loads the ad unit's next ad (no bid response) for [mediationType]'s mediator. */
fun AdLoad.loadAd(
    context: Context,
    adFormatType: AdFormatType,
    adUnitId: String,
    userId: String?,
    displayManagerName: String,
    displayManagerVersion: String,
    listener: AdLoad.Listener,
    mediationType: MediationType,
    bidToken: String,
) {
    MolocoLogger.adapter("loadAd", false,
        "$adFormatType $adUnitId for ${mediationType.mediator} ($displayManagerName $displayManagerVersion)")
    load("", listener)
}
